/*
 * Hosts a two-page tab screen for editing profile data. A ViewPager backed by ProfilePagerAdapter
 * holds EditDoctorProfileFragment on page 0 and EditProfileFragment2 on page 1, and a TabLayout is
 * bound to it. The page to open travels in the "defaultPage" argument: onCreate reads it before
 * any view exists, and initViewPager applies it after onViewCreated has found the views. The back
 * icon hands control to the activity's back handling.
 */
package app.profile

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.account.list.ProfilePagerAdapter
import app.base.fragment.NavigationFragment
import com.google.android.material.tabs.TabLayout
import com.zalnorix.R

/**
 * The constructor value is only a fallback, because onCreate replaces it with the "defaultPage"
 * argument, so instances should come from newInstance.
 */
class EditProfileFragment(
    private var defaultPage: String = "PROFILE"
) : NavigationFragment() {

    companion object {
        /**
         * Stores defaultPage in the arguments Bundle as well as the constructor so onCreate can
         * read it back. "DOCTOR" opens page 0, and any other value, including the default
         * "PROFILE", opens page 1.
         */
        fun newInstance(defaultPage: String = "PROFILE") =
            EditProfileFragment(defaultPage).apply {
                arguments = Bundle().apply {
                    putString("defaultPage", defaultPage)
                }
            }
    }


    private lateinit var iv_back:AppCompatImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var viewPagerAdapter: ProfilePagerAdapter

    /**
     * Fragments and titles are parallel lists: index i of each describes the same page, and
     * initViewPager fills both in the same order.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    private var titles: MutableList<String> = mutableListOf()


    /**
     * When view is null, no field is assigned, and later access to these lateinit fields would
     * throw.
     */
    private fun findViews(view: View?) {
        if (view != null) {
            iv_back = view.findViewById(R.id.fragmentEditProfile_iv_back)

            tabLayout = view.findViewById(R.id.tab_layout)
            viewPager = view.findViewById(R.id.view_pager)
        }
    }



    private fun initViewPager() {
        fragments.add(EditDoctorProfileFragment.newInstance())
        fragments.add(EditProfileFragment2.Companion.newInstance())

        titles.add("اطلاعات پزشک")
        titles.add("اطلاعات کاربری")

        // The adapter gets childFragmentManager because the pages are nested inside this fragment.
        viewPagerAdapter = ProfilePagerAdapter(
            requireContext(),
            childFragmentManager, fragments, titles
        )
        viewPager.adapter = viewPagerAdapter
        // Binding rebuilds the tabs from the adapter, so the icons and texts below must be set
        // after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewPager)

        tabLayout.getTabAt(0)?.setIcon(R.drawable.ic_doctor)
        tabLayout.getTabAt(1)?.setIcon(R.drawable.ic_businessman)

        tabLayout.getTabAt(0)?.text = "اطلاعات پزشک"
        tabLayout.getTabAt(1)?.text = "اطلاعات کاربری"


        // Walk the tab views to disable all-caps and apply the custom font to their labels
        val vg = tabLayout.getChildAt(0) as ViewGroup
        // Child 0 of the TabLayout is cast as the strip holding one view per tab, and each tab
        // view's TextView children are the labels changed below.
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount
            for (i in 0 until tabChildCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.isAllCaps = false

                    // A new Typeface is loaded from the bold font asset for each label found.
                    tabViewChild.setTypeface(
                        Typeface.createFromAsset(
                            requireContext().assets,
                            "font/iran_sans_bold.ttf"
                        )
                    )
                }
            }
        }

        // For example, newInstance("DOCTOR") shows index 0 and newInstance() shows index 1.
        // Passing false switches page without the scroll animation.
        if (defaultPage == "DOCTOR") {
            viewPager.setCurrentItem(0, false)
        } else {
            viewPager.setCurrentItem(1, false)
        }
    }

    private fun popFragment() {
        activity?.onBackPressed()
        getMFragmentNavigation().pushFragment(
            ProfileDetailFragment.newInstance()
        )
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set. getString falls back to the
        // constructor value only when the key is missing.
        defaultPage = requireArguments().getString("defaultPage", defaultPage)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_edit_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be found first, because initViewPager and the click listener use the lateinit
        // fields.
        findViews(view)

        initViewPager()
        iv_back.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                requireActivity().onBackPressed()
            }

        })

    }

}
