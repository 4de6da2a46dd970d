/*
 * Supplies a ViewPager with fixed pages: position n gives fragments[n] and the tab title
 * titles[n], and the page count is the fragment count, so titles needs at least as many entries.
 * Only the current page is resumed.
 */
package app.account.list

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The pages of the profile editor, paired by index with their tab titles. */
class ProfilePagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
