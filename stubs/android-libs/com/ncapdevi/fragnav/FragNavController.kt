// Stand-in for the FragNav library (a fragment navigation controller; not served by any
// registry), written for this app from its callers: one back stack of fragments per tab in one
// container, switching and stacking fragments for real.
package com.ncapdevi.fragnav

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ncapdevi.fragnav.tabhistory.NavigationStrategy
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy

class FragNavController(private val fragmentManager: FragmentManager, private val containerId: Int) {

    interface RootFragmentListener {
        fun getNumberOfRootFragments(): Int
        fun getRootFragment(index: Int): Fragment
    }

    var rootFragmentListener: RootFragmentListener? = null

    /** How a fragment leaves the screen; this controller always hides it and shows it again. */
    var fragmentHideStrategy = HIDE

    var navigationStrategy: NavigationStrategy = UniqueTabHistoryStrategy(null)

    private val stacks = ArrayList<ArrayList<Fragment>>()
    private val tabHistory = ArrayList<Int>()

    var currentStackIndex = NO_TAB
        private set

    val currentFrag: Fragment?
        get() = stacks.getOrNull(currentStackIndex)?.lastOrNull()

    /** Starts on the tab, or on the tab saved in the bundle. */
    fun initialize(index: Int, savedInstanceState: Bundle?) {
        val listener = rootFragmentListener ?: throw IllegalStateException("No root fragment listener")
        stacks.clear()
        repeat(listener.getNumberOfRootFragments()) { stacks.add(ArrayList()) }
        switchTab(savedInstanceState?.getInt(KEY_CURRENT_TAB, index) ?: index)
    }

    fun switchTab(index: Int) {
        if (index == currentStackIndex) return
        val transaction = fragmentManager.beginTransaction()
        currentFrag?.let { transaction.hide(it) }
        val stack = stacks[index]
        if (stack.isEmpty()) {
            val root = rootFragmentListener!!.getRootFragment(index)
            stack.add(root)
            transaction.add(containerId, root)
        } else {
            transaction.show(stack.last())
        }
        transaction.commitNow()
        currentStackIndex = index
        tabHistory.remove(index)
        tabHistory.add(index)
    }

    fun pushFragment(fragment: Fragment) {
        val transaction = fragmentManager.beginTransaction()
        currentFrag?.let { transaction.hide(it) }
        transaction.add(containerId, fragment).commitNow()
        stacks[currentStackIndex].add(fragment)
    }

    /**
     * Pops the current tab's top fragment; at a tab's root, goes back to the tab visited before
     * it, if any. False when there is nothing to go back to.
     */
    fun popFragment(): Boolean {
        val stack = stacks[currentStackIndex]
        if (stack.size > 1) {
            fragmentManager.beginTransaction().remove(stack.removeAt(stack.size - 1)).show(stack.last()).commitNow()
            return true
        }
        if (tabHistory.size > 1) {
            tabHistory.removeAt(tabHistory.size - 1)
            val previous = tabHistory.last()
            switchTab(previous)
            (navigationStrategy as? UniqueTabHistoryStrategy)?.switchController?.switchTab(previous, null)
            return true
        }
        return false
    }

    /** Leaves only the current tab's root fragment. */
    fun clearStack() {
        val stack = stacks[currentStackIndex]
        if (stack.size <= 1) return
        val transaction = fragmentManager.beginTransaction()
        while (stack.size > 1) transaction.remove(stack.removeAt(stack.size - 1))
        transaction.show(stack.last()).commitNow()
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(KEY_CURRENT_TAB, currentStackIndex)
    }

    companion object {
        const val HIDE = 1
        const val NO_TAB = -1
        private const val KEY_CURRENT_TAB = "fragnav_current_tab"
    }
}
