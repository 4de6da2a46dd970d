/*
 * Hosts a five-tab bottom-bar screen in which each tab keeps its own fragment stack in a
 * FragNavController. The index constants serve at once as tab item ids, root indices and bottom
 * bar positions. onCreate builds the tabs, makes this activity the controller's root-fragment
 * listener, and initializes or restores the controller. It then routes launch data: payment return
 * URIs open a CheckPaymentDialog that cannot be dismissed, and intent extras or a deep link push
 * detail, list or web screens onto the current tab. Tab clicks, back presses, dialog results and
 * pushes from child fragments all go through that same controller, so it must be initialized
 * before any of them run.
 */
package com.zalnorix.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalnorix.R
import app.base.fragment.NavigationFragment
import app.cart.checkout.CartProductFragment
import app.checkout.CheckPaymentDialog
import app.category.list.CategoryFragment
import app.category.list.MainCategoryFragment
import app.core.logError
import app.core.successToast
import app.db.ViewIds
import app.home.categories.HomeFragment
import app.orderhistory.OrderHistoryFragment
import app.product.detail.ProductDetailFragment
import app.product.detail.ProductListFragment
import app.product.sort.WebFragment
import app.profile.AccountItemsFragment
import app.search.SearchFragment
import app.tabs.TabItem
import app.util.BoxProvider
import app.util.WebDialogFragment
import app.util.ViewUtilsKt.postDelayed
import com.zalnorix.utils.bottombar.CustomBottomBar
import androidx.appcompat.app.AppCompatActivity
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy
import java.util.Locale

class HomeActivity : AppCompatActivity(), FragNavController.RootFragmentListener,
    NavigationFragment.FragmentNavigationListener,
    CustomBottomBar.OnTabItemClickListener, CheckPaymentDialog.OnResultListener {

    /**
     * Each value is both the bottom bar item id and the FragNav root index, and onTabClicked and
     * getRootFragment rely on the two matching. Together the constants must cover 0 until
     * numberOfRootFragments.
     */
    companion object {
        const val INDEX_PROFILE = 0

        const val INDEX_CART = 1

        const val INDEX_CATEGORY = 2

        const val INDEX_SEARCH = 3

        const val INDEX_HOME = 4
    }

    /**
     * Holds one fragment stack per tab inside the home container, but cannot push or switch until
     * initialize runs in onCreate.
     */
    private var fragNavController: FragNavController
    private val numberOfRootFragments: Int
    /**
     * True during the 1500 ms window after a first back press at the root; a second press inside
     * that window closes the task.
     */
    private var backPressed = false

    private var tabs = ArrayList<TabItem>()

    init {
        fragNavController = FragNavController(supportFragmentManager, R.id.activityHome_container)
        numberOfRootFragments = 5
    }

    override fun getNumberOfRootFragments(): Int {
        return numberOfRootFragments
    }

    /**
     * The controller calls this for a tab index when it needs that tab's root. Any index outside
     * 0..4 throws, so a new tab needs a new constant, a branch here and a larger
     * numberOfRootFragments.
     */
    override fun getRootFragment(index: Int): Fragment {
        return when (index) {
            INDEX_HOME -> HomeFragment.newInstance()
            INDEX_SEARCH -> SearchFragment.newInstance()
            INDEX_CATEGORY -> CategoryFragment.newInstance()
            INDEX_CART -> CartProductFragment.newInstance()
            INDEX_PROFILE -> AccountItemsFragment.newInstance()
            else -> throw IllegalStateException("Need to send an index that we know")
        }
    }

    /**
     * Only the "history" result acts, pushing order history onto the current tab's stack; any
     * other string is ignored.
     */
    override fun OnResult(result: String) {
        when (result) {
            "history" -> {
                fragNavController.pushFragment(OrderHistoryFragment.Companion.newInstance())

            }
        }
    }

    /**
     * Back is handled in order. An open drawer is closed first. Otherwise the controller pops the
     * current stack, and with the unique tab history strategy it may return to an earlier tab. The
     * exit confirmation applies only when nothing was popped.
     */
    override fun onBackPressed() {
        when {
            findViewById<DrawerLayout>(ViewIds.activityHome_drawerLayout).isDrawerOpen(
                5
            ) -> {
                findViewById<DrawerLayout>(ViewIds.activityHome_drawerLayout).closeDrawer(
                    5
                )
            }
            // If we have have fragments in the stack
            fragNavController.popFragment() -> {

            }
            else -> {
                // The first press shows a toast and sets the flag, and postDelayed clears it after
                // 1500 ms. For example, two presses 800 ms apart exit, while presses 2 s apart
                // just show the toast again.
                if (!backPressed) {
                    backPressed = true
                    successToast("""برای خروج، مجدد دکمه بازکشت را فشار دهید""")
                    postDelayed(1500) {
                        backPressed = false
                    }
                } else {
                    finishAffinity()
                }
            }
        }


    }

    /**
     * Runs when the already running activity receives a new intent. Only product_id is handled
     * here; the other extras and deep links are read only from onCreate.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // product_id is put as a String (as handleNotificationIntents reads it); 0 if it is no number.
            if (intent.hasExtra("product_id")) {
                val productId = intent.getStringExtra("product_id")?.toLongOrNull() ?: 0L
                logError("product_id: $productId")
                fragNavController.pushFragment(
                    ProductDetailFragment.newInstance(
                        productId
                    )
                )
                // The "notify me" entry for this product (the back-in-stock notice opens it here)
                // is removed after its detail screen is pushed; favorites stay.
                if (BoxProvider.INSTANCE.productAvailableBox.get(productId) != null) {
                    BoxProvider.INSTANCE.productAvailableBox.remove(productId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("EXIT", false)) {
            finish()
        }
        setContentView(R.layout.activity_home)

        // The launch URI decides below whether a payment dialog or the cart badge is shown.
        val data: Uri? = intent.data
        // Tabs are added in display order from home to profile, each tagged with its INDEX
        // constant so a click can report it back.
        tabs.add(TabItem(INDEX_HOME, R.drawable.ic_home_selector, "خانه", false, "0"))
        tabs.add(TabItem(INDEX_SEARCH, R.drawable.ic_search_selector, "جستجو", false, "0"))
        tabs.add(TabItem(INDEX_CATEGORY, R.drawable.ic_category_selector, "دسته بندی", false, "0"))
        tabs.add(TabItem(INDEX_CART, R.drawable.ic_cart_selector, "سبد", true, "0"))
        tabs.add(TabItem(INDEX_PROFILE, R.drawable.ic_profile_selector, "پروفایل", false, "0"))

        findViewById<CustomBottomBar>(ViewIds.activityHome_bottomBar).setTabs(tabs)
        findViewById<CustomBottomBar>(ViewIds.activityHome_bottomBar).setOnTabItemClickListener(
            this
        )

        // The listener and the navigation strategy are set before initialize, because initialize
        // asks the listener for the first root fragment and restores saved stacks from
        // savedInstanceState.
        fragNavController.rootFragmentListener = this
        fragNavController.fragmentHideStrategy = 1
        // When the strategy returns to a previous tab during a pop, this callback keeps the bottom
        // bar's highlighted item in step with the tab shown.
        fragNavController.navigationStrategy = UniqueTabHistoryStrategy(object : FragNavSwitchController {
            override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
                findViewById<CustomBottomBar>(ViewIds.activityHome_bottomBar).setSelectedTab(index)
            }
        })
        fragNavController.initialize(INDEX_HOME, savedInstanceState)

        // A URI with host com.zalnorix.app and scheme com.zalnorix or paid clears the fragment
        // back stack and shows a CheckPaymentDialog that cannot be dismissed. The two schemes
        // differ only in the flag passed to newInstance and in the dialog tag. The cart badge is
        // set from the cartProductBox count only when neither scheme matches.
        if (data?.scheme == "com.zalnorix" && data.host == "com.zalnorix.app") {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val checkPaymentDialog = CheckPaymentDialog.newInstance(false)
            checkPaymentDialog.isCancelable = false
            checkPaymentDialog.show(supportFragmentManager, "pay")
        } else if (data?.scheme == "paid" && data.host == "com.zalnorix.app") {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            CheckPaymentDialog.newInstance(true).also {
                it.isCancelable = false
                it.show(supportFragmentManager, "paid")
            }
        } else {
            findViewById<CustomBottomBar>(ViewIds.activityHome_bottomBar).setBadgeCount(
                BoxProvider.INSTANCE.cartProductBox.count().toString()
            )
        }

        handleNotificationIntents()
        handleDeepLink()
    }

    /**
     * Saving the controller state here is what lets initialize rebuild every tab stack after the
     * activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        fragNavController.onSaveInstanceState(outState)
    }

    /**
     * Reselecting the current tab clears its stack back to the root. Otherwise the item is cast to
     * Int and switches to the tab with the same index, so for example 3 switches to INDEX_SEARCH.
     * Values outside 0..4 do nothing.
     */
    override fun onTabClicked(item: Any?, reselected: Boolean) {
        if (reselected) {
            fragNavController.clearStack()
        } else {
            when (item as Int) {
                0 -> {
                    fragNavController.switchTab(INDEX_PROFILE)
                }
                1 -> {
                    fragNavController.switchTab(INDEX_CART)
                }
                2 -> {
                    fragNavController.switchTab(INDEX_CATEGORY)
                }
                3 -> {
                    fragNavController.switchTab(INDEX_SEARCH)
                }
                4 -> {
                    fragNavController.switchTab(INDEX_HOME)
                }
            }
        }
    }

    /**
     * Child fragments push onto the current tab's stack through this listener method.
     */
    override fun pushFragment(fragment: Fragment) {
        fragNavController.pushFragment(fragment)
    }

    fun openCategory(categoryId: Long) {
        fragNavController.pushFragment(
            MainCategoryFragment.newInstance(categoryId, "")
        )
    }

    fun openProduct(productId: Long) {
        fragNavController.pushFragment(ProductDetailFragment.newInstance(productId))
    }

    /**
     * Each extra is checked on its own, so several can apply in one launch, and empty strings are
     * skipped. They are pushed in the order product, category, internal URL, search, each on top
     * of the last. A dialog_link opens a web dialog over them that cannot be dismissed.
     */
    private fun handleNotificationIntents() {
        if (intent.getStringExtra("product_id") != null) {
            if (intent.getStringExtra("product_id")!!.isNotEmpty()) {
                fragNavController.pushFragment(
                    ProductDetailFragment.newInstance(
                        intent.getStringExtra("product_id")!!.toLong()
                    )
                )
            }
        }
        if (intent.getStringExtra("category_id") != null) {
            if (intent.getStringExtra("category_id")!!.isNotEmpty()) {
                fragNavController.pushFragment(
                    ProductListFragment.newInstance(
                        "",
                        categoryId = intent.getStringExtra("category_id")!!.toLong(),
                        isFeatured = false,
                        distinctionType = 0
                    )
                )
            }
        }
        if (intent.getStringExtra("internal_url") != null) {
            if (intent.getStringExtra("internal_url")!!.isNotEmpty()) {
                fragNavController.pushFragment(
                    WebFragment.newInstance(
                        intent.getStringExtra("internal_url")!!
                    )
                )
            }
        }
        if (intent.getStringExtra("dialog_link") != null) {
            if (intent.getStringExtra("dialog_link")!!.isNotEmpty()) {
                val webDialog = WebDialogFragment.newInstance(
                    intent.getStringExtra("dialog_link")!!, ""
                )
                webDialog.isCancelable = false
                webDialog.show(supportFragmentManager, "webview")
            }
        }
        if (intent.getStringExtra("search") != null) {
            if (intent.getStringExtra("search")!!.isNotEmpty()) {
                fragNavController.pushFragment(
                    ProductListFragment.newInstance("", intent.getStringExtra("search"), 0L, false, 0)
                )
            }
        }
    }

    /**
     * Only deep links containing /surl/ or /gurl/, in any letter case, act. The marker is removed
     * ignoring case and the rest is read as a Long. For example, "/SURL/123" opens product 123 and
     * "/gurl/45" opens the product list of category 45; other links are ignored.
     */
    private fun handleDeepLink() {
        val deepLink = intent.getStringExtra("deep_link")
        if (deepLink != null) {
            if (deepLink.isNotEmpty()) {
                if (deepLink.toLowerCase(Locale.getDefault()).contains("/surl/")) {
                    fragNavController.pushFragment(
                        ProductDetailFragment.newInstance(
                            deepLink.replace("/surl/", "", true).toLong()
                        )
                    )
                } else if (deepLink.toLowerCase(Locale.getDefault()).contains("/gurl/")) {
                    fragNavController.pushFragment(
                        ProductListFragment.newInstance(
                            "",
                            categoryId = deepLink.replace("/gurl/", "", true).toLong(),
                            isFeatured = false,
                            distinctionType = 0
                        )
                    )
                }
            }
        }
    }
}
