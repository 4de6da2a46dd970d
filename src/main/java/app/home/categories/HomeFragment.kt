/*
 * Builds a shopping home screen from several independent data sources and routes every tap to
 * another screen. onCreateView inflates and caches the root view once and findViews binds the
 * lateinit fields. onViewCreated then calls init, which wires the headers, the vendor or doctor
 * card and the drawer before initApis starts loading. HomeViewModel supplies LiveData for the
 * sliders and banners, a loading flag, main categories and several product rows, all observed on
 * viewLifecycleOwner; the loading flag chains two category grids, with the first grid's observer
 * issuing the second request. Links from sliders, banners and the embedded web view use prefix
 * schemes that map to product lists, product detail, shop pages or outside URLs.
 */
package app.home.categories

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rd.PageIndicatorView
import com.zalnorix.R
import com.zalnorix.ui.bonus.BonusActivity
import com.zalnorix.ui.home.HomeActivity
import com.zalnorix.ui.home.model.FeaturedProduct
import com.zalnorix.ui.splash.model.Category
import com.zalnorix.ui.vendor.VendorActivity
import com.zalnorix.utils.slider.LoopingViewPager
import app.base.fragment.NavigationFragment
import app.brand.list.BrandListFragment
import app.category.list.MainCategoryFragment
import app.core.logError
import app.db.ViewIds
import app.doctor.model.BrandData
import app.doctor.model.Slider
import app.favorite.FavoriteFragment
import app.home.adapter.BannerAdapter
import app.home.adapter.BrandAdapter
import app.home.adapter.CategoryAdapter
import app.home.adapter.DrawerAdapter
import app.home.adapter.ItemSliderAdapter
import app.home.adapter.ProductAdapter
import app.orderhistory.OrderHistoryFragment
import app.product.detail.OfferProductListFragment
import app.product.detail.ProductDetailFragment
import app.product.detail.ProductListFragment
import app.product.sort.WebFragment
import app.profile.EditProfileFragment
import app.profile.ProfileDetailFragment
import app.search.model.Product
import app.util.PageIndicatorHelper
import app.util.UserSession
import app.util.WebDialogFragment
import android.graphics.Rect
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import app.catalog.adapter.ProductAdapter as CatalogProductAdapter
import app.search.model.ProductsListResponse

class HomeFragment : NavigationFragment(), ProductAdapter.OnProductClickListener, CategoryAdapter.OnCategoryClickListener, ItemSliderAdapter.OnItemSliderClickListener, DrawerAdapter.OnDrawerItemClickListener, BannerAdapter.OnBannerItemClickListener {

    /**
     * Observes the loading flag. True shows the spinner and hides the error view; false reads the
     * comma-separated main-page category ids and requests products for the first one. For "12,34"
     * the ids are ["12","34"] and the request uses 12. The flag must be non-null and the session
     * string present, with at least two numeric ids, since the chain later reads index 1; toLong
     * throws on anything else.
     */
    inner class CategoryLoadingObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            if (t!!) {
                view_loading.visibility = View.VISIBLE
                view_error.visibility = View.GONE
            } else {
                val categories = UserSession.instance?.getMainPageCategories()!!.split(",")

                // Nine products are requested, which fills the three-column grid as three rows.
                viewModel.getProductsByCategory(categories[0].toLong(), 9).observe(viewLifecycleOwner,
                    FirstCategoryObserver(categories))
            }
        }

        /**
         * Keeps the id list so the header click and the second request can reach it. On status 1
         * it lays out the first grid in three columns with dividers and an adapter; any other
         * reply leaves the grid as it was.
         */
        inner class FirstCategoryObserver(private val categories: List<String>) :
            Observer<ProductsListResponse> {
            override fun onChanged(response: ProductsListResponse?) {
                if (response != null && response.status == 1) {
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).layoutManager =
                        GridLayoutManager(requireContext(), 3)
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).setHasFixedSize(true)
                    // Existing decorations are removed first, so a repeated reply, as after a
                    // retry, does not stack a second set of dividers.
                    while (requireView().findViewById<RecyclerView>(R.id.rv_first_category).itemDecorationCount > 0)
                        requireView().findViewById<RecyclerView>(R.id.rv_first_category).removeItemDecorationAt(0)
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).addItemDecoration(
                        object :
                            DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL) {
                            override fun getItemOffsets(
                                outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State
                            ) {
                                // With the nine items requested, itemCount minus 1, 4 and 7 are
                                // positions 8, 5 and 2, the last column of the three-column grid,
                                // so those cells get no divider offset. Other item counts shift
                                // which cells are skipped.
                                val position = parent.getChildAdapterPosition(view)

                                if (position == state.itemCount - 1 || position == state.itemCount - 4 || position == state.itemCount - 7)
                                    outRect.setEmpty()
                                else
                                    super.getItemOffsets(outRect, view, parent, state)

                            }
                        }.apply {
                            setDrawable(
                                requireContext().getDrawable(
                                    R.drawable.item_divider
                                )!!
                            )
                        }
                    )
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).addItemDecoration(
                        object :
                            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL) {
                            override fun getItemOffsets(
                                outRect: Rect, view: View,
                                parent: RecyclerView, state: RecyclerView.State
                            ) {
                                // Minus 1, 2 and 3 are the last three positions, 6, 7 and 8 for
                                // nine items, so the bottom row gets no divider offset.
                                val position = parent.getChildAdapterPosition(view)

                                if (position == state.itemCount - 1 || position == state.itemCount - 2 || position == state.itemCount - 3)
                                    outRect.setEmpty()
                                else
                                    super.getItemOffsets(outRect, view, parent, state)

                            }
                        }.apply {
                            setDrawable(
                                requireContext().getDrawable(
                                    R.drawable.item_divider
                                )!!
                            )
                        }
                    )
                    // this@HomeFragment names the outer fragment, not this observer, as the
                    // adapter's second argument.
                    requireView().findViewById<RecyclerView>(R.id.rv_first_category).adapter =
                        CatalogProductAdapter(
                            response!!.products,
                            this@HomeFragment
                        )
                    // Opens the full product list for the first category id.
                    requireView().findViewById<TextView>(R.id.txt_first_category).setOnClickListener {
                        mFragmentNavigation.pushFragment(
                            ProductListFragment.newInstance(
                                categoryName = "",
                                productName = "",
                                categoryId = categories[0].toLong(), isFeatured = false, distinctionType = 0
                            )
                        )
                    }

                }

                // The second category is loaded whether or not the first one succeeded
                viewModel.getProductsByCategory(categories[1].toLong(), 9).observe(viewLifecycleOwner,
                    SecondCategoryObserver())
            }

            /**
             * Repeats the first grid's setup for the second category, using the named decoration
             * classes below. Only this observer ends loading: success hides the spinner, while a
             * null reply or any status other than 1 also shows the error view, whose retry button
             * runs initApis again.
             */
            inner class SecondCategoryObserver : Observer<ProductsListResponse> {
                override fun onChanged(response: ProductsListResponse?) {
                    if (response != null && response.status == 1) {
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).layoutManager =
                            GridLayoutManager(requireContext(), 3)
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).setHasFixedSize(true)
                        while (requireView().findViewById<RecyclerView>(R.id.rv_second_category).itemDecorationCount > 0)
                            requireView().findViewById<RecyclerView>(R.id.rv_second_category).removeItemDecorationAt(0)
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).addItemDecoration(
                            SecondCategoryDividerSkipSeven(
                                requireContext(),
                                DividerItemDecoration.HORIZONTAL
                            ).apply {
                                setDrawable(requireContext().getDrawable(R.drawable.item_divider)!!)
                            }
                        )
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).addItemDecoration(
                            SecondCategoryDividerSkipThree(
                                requireContext(),
                                DividerItemDecoration.VERTICAL
                            ).apply {
                                setDrawable(
                                    requireContext().getDrawable(
                                        R.drawable.item_divider
                                    )!!
                                )
                            }
                        )
                        requireView().findViewById<RecyclerView>(R.id.rv_second_category).adapter =
                            CatalogProductAdapter(
                                response!!.products,
                                this@HomeFragment
                            )
                        requireView().findViewById<TextView>(R.id.txt_second_category)
                            .setOnClickListener(SecondCategoryClickListener())

                        view_loading.visibility = View.GONE
                    } else {
                        view_loading.visibility = View.GONE
                        view_error.visibility = View.VISIBLE
                    }
                }

                /**
                 * As an inner class it reads categories from the enclosing FirstCategoryObserver
                 * and opens the list for the second id.
                 */
                inner class SecondCategoryClickListener : View.OnClickListener {
                    override fun onClick(view: View) {
                        mFragmentNavigation.pushFragment(ProductListFragment.newInstance("", "", categories[1].toLong(), false, 0))
                    }
                }

                /**
                 * Same rule as the first grid's horizontal divider: positions itemCount-1, -4 and
                 * -7 get an empty offset.
                 */
                inner class SecondCategoryDividerSkipSeven(context: Context, orientation: Int) :
                    DividerItemDecoration(context, orientation) {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)

                        if (position == state.itemCount - 1 || position == state.itemCount - 4 || position == state.itemCount - 7)
                            outRect.setEmpty()
                        else
                            super.getItemOffsets(outRect, view, parent, state)
                    }
                }

                /**
                 * Same rule as the first grid's vertical divider: the last three positions get an
                 * empty offset.
                 */
                inner class SecondCategoryDividerSkipThree(context: Context, orientation: Int) :
                    DividerItemDecoration(context, orientation) {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)

                        if (position == state.itemCount - 1 || position == state.itemCount - 2 || position == state.itemCount - 3)
                            outRect.setEmpty()
                        else
                            super.getItemOffsets(outRect, view, parent, state)
                    }
                }
            }
        }
    }


    /**
     * Kept across view recreations, so onCreateView returns the same tree and findViews runs only
     * once; init still runs on every onViewCreated.
     */
    private var rootView: View? = null
    /**
     * Created in init; the inner category observers read it as well.
     */
    lateinit var viewModel: HomeViewModel
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var productBestSellerAdapter: ProductAdapter
    private lateinit var productSpecialOffersAdapter: ProductAdapter
    private lateinit var productOfferSellerAdapter: ProductAdapter
    private lateinit var productInstallmentsSellerAdapter: ProductAdapter
    private lateinit var productNewestAdapter: ProductAdapter
    private lateinit var sliderAdapter: ItemSliderAdapter
    private lateinit var drawerAdapter: DrawerAdapter

    /**
     * Backing lists for the three sliders. Each slider reply clears and refills its list before a
     * new adapter is built over it.
     */
    private val main_slider_list = ArrayList<Slider>()
    private val first_sub_slider_list = ArrayList<Slider>()
    private val second_sub_slider_list = ArrayList<Slider>()

    private var sort_query: String = "list_order.asc"

    private lateinit var iv_openDrawer: AppCompatImageView
    private var txt_title: TextView? = null

    private lateinit var rv_products_best_seller: RecyclerView
    private lateinit var rv_products_offer_seller: RecyclerView
    private lateinit var rv_products_installments_seller: RecyclerView
    private lateinit var rv_products_newest: RecyclerView
    private lateinit var rv_products_advertisements: RecyclerView
    private lateinit var rv_categories: RecyclerView
    private lateinit var rv_banners: RecyclerView
    private lateinit var vp_mainSlider: LoopingViewPager
    private lateinit var vp_advbox1Slider: LoopingViewPager
    private lateinit var vp_advbox2Slider: LoopingViewPager
    private lateinit var piv_mainSlider: PageIndicatorView
    private lateinit var piv_advbox1Slider: PageIndicatorView
    private lateinit var piv_advbox2Slider: PageIndicatorView
    /**
     * Toggled by the category observers: the spinner while loading, the error view when the second
     * grid fails.
     */
    lateinit var view_loading: View
    lateinit var view_error: View

    private lateinit var crd_vendors: CardView
    private lateinit var crd_doctor: CardView
    private lateinit var btn_close_vendor: ImageView
    private lateinit var btn_close_doctor: ImageView
    private lateinit var bannerImageAdapter: BannerAdapter

    private var offset = 0

    private lateinit var webView: WebView


    /**
     * Binds every view field from the inflated root. It must run before init, which reads these
     * fields without checks. The drawer button opens the activity's drawer from Gravity.RIGHT, and
     * DrawerLayout throws if no drawer sits on that side.
     */
    private fun findViews(view: View?) {
        view?.let {
            txt_title = it.findViewById(R.id.txt_title)
            iv_openDrawer = it.findViewById(ViewIds.fragmentHome_tb_iconDrawer)
            iv_openDrawer.setOnClickListener { (activity as HomeActivity).findViewById<DrawerLayout>(ViewIds.activityHome_drawerLayout).openDrawer(Gravity.RIGHT) }
            view_loading = it.findViewById(R.id.fragmentHome_loading)
            view_error = it.findViewById(R.id.fragmentHome_error)
            rv_products_best_seller = it.findViewById(R.id.fragmentHome_rv_featuredProduct_best_seller)
            rv_products_offer_seller = it.findViewById(R.id.fragmentHome_rv_featuredProduct_offer_seller)

            rv_products_installments_seller = it.findViewById(R.id.fragmentHome_rv_featuredProduct_installments_seller)
            rv_products_newest = it.findViewById(R.id.fragmentHome_rv_featuredProduct_newest)
            rv_products_advertisements = it.findViewById(R.id.fragmentHome_rv_featuredProduct_advertisements)
            rv_categories = it.findViewById(R.id.fragmentHome_rv_categories)
            vp_mainSlider = it.findViewById(R.id.fragmentHome_vp_mainSlider)
            vp_advbox1Slider = it.findViewById(R.id.fragmentHome_vp_advbox1_Slider)
            vp_advbox2Slider = it.findViewById(R.id.fragmentHome_vp_advbox2_Slider)
            piv_mainSlider = it.findViewById(R.id.fragmentHome_tl_mainSlider)
            piv_advbox1Slider = it.findViewById(R.id.fragmentHome_tl_advbox1_Slider)
            piv_advbox2Slider = it.findViewById(R.id.fragmentHome_tl_advbox2_Slider)
            rv_banners = it.findViewById(R.id.fragmentHome_rv_banners)
            crd_vendors = it.findViewById(R.id.crd_vendors)
            crd_doctor = it.findViewById(R.id.crd_doctor)
            btn_close_vendor = it.findViewById(R.id.btn_close_vendor)
            btn_close_doctor = it.findViewById(R.id.btn_close_doctor)
            webView = it.findViewById(R.id.webView)
            btn_close_doctor = it.findViewById(R.id.btn_close_doctor)
        }
    }

    /**
     * Uses the system resources, so the value is the whole display height in pixels, independent
     * of this fragment's window.
     */
    private fun getScreenHeight(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Looks up the platform dimension by name. getIdentifier returns 0 when the name does not
     * exist, and the method then returns 0.
     */
    private fun getStatusBarHeight(context: Context): Int {
        var statusBarHeight = 0
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    /**
     * Runs on every onViewCreated. initClick needs the view and goes first, and the view model
     * must exist before initApis uses it. The card choice reads the host activity's intent:
     * is_vendor wins over is_doctor, so with both true only the vendor card shows, and with
     * neither both cards are hidden.
     */
    private fun init() {
        initClick()
        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)

        if ((activity as HomeActivity).intent.getBooleanExtra("is_vendor", false)) {
            crd_vendors.visibility = View.VISIBLE
            crd_doctor.visibility = View.GONE
            btn_close_vendor.setOnClickListener {
                crd_vendors.visibility = View.GONE

            }
            crd_vendors.setOnClickListener {
                startActivity(Intent(requireContext(), VendorActivity::class.java))


            }
        } else {
            crd_vendors.visibility = View.GONE
            if ((activity as HomeActivity).intent.getBooleanExtra("is_doctor", false)) {
                crd_vendors.visibility = View.GONE
                crd_doctor.visibility = View.VISIBLE
                btn_close_doctor.setOnClickListener {
                    crd_doctor.visibility = View.GONE
                }
            } else {
                crd_vendors.visibility = View.GONE
                crd_doctor.visibility = View.GONE

            }
        }


        setupDrawerLayout()
        initApis()
    }

    /**
     * Starts all loading, and is also called from the retry button. Old observers on liveData and
     * loading are removed before new ones are added, so a retry does not deliver each value twice.
     * The fetch starts before observing; LiveData still hands its latest value to an observer when
     * it starts observing.
     */
    private fun initApis() {
        initWebView()
        viewModel.getAllSlidersAndBannersApiCall()
        viewModel.liveData?.removeObservers(viewLifecycleOwner)
        viewModel.loading?.removeObservers(viewLifecycleOwner)
        viewModel.liveData?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null) {

                // A non-empty reply is read as four lists in order: main slider, first and second
                // advertising sliders, then banners. Fewer than four entries throws
                // IndexOutOfBoundsException.
                if (it.isNotEmpty()) {
                    setDataIntoMainSlider(it.get(0))
                    setDataIntoFirstSlider(it.get(1))
                    setDataIntoSecondSlider(it.get(2))
                    setDataIntoBanners(it.get(3))


                }
            }
        })
        // The category grids start only once this flag turns false.
        viewModel.loading?.observe(viewLifecycleOwner, CategoryLoadingObserver())
        setupRecyclerView()
    }

    /**
     * view!! assumes the view exists, which holds because init is called from onViewCreated. Each
     * section header opens the offer list with its own title string and a distinct integer, 1 to 5
     * in the order below.
     */
    private fun initClick() {
        view!!.findViewById<Button>(ViewIds.retryBtn).setOnClickListener {
            initApis()
        }

        view!!.findViewById<RelativeLayout>(ViewIds.fragmentHome_rl_best_seller_products).setOnClickListener {
            mFragmentNavigation.pushFragment(
                    OfferProductListFragment.newInstance(requireContext().resources.getString(R.string.best_seller), 1)
            )
        }

        view!!.findViewById<RelativeLayout>(ViewIds.fragmentHome_rl_special_products).setOnClickListener {
            mFragmentNavigation.pushFragment(
                    OfferProductListFragment.newInstance(requireContext().resources.getString(R.string.spesial_seller), 2)
            )
        }

        view!!.findViewById<RelativeLayout>(ViewIds.fragmentHome_rl_best_offer_products).setOnClickListener {
            mFragmentNavigation.pushFragment(
                    OfferProductListFragment.newInstance(requireContext().resources.getString(R.string.offer_seller), 3)
            )
        }

        view!!.findViewById<RelativeLayout>(ViewIds.fragmentHome_rl_best_installments_products).setOnClickListener {
            mFragmentNavigation.pushFragment(
                    OfferProductListFragment.newInstance(requireContext().resources.getString(R.string.installments_seller), 4)
            )
        }

        view!!.findViewById<RelativeLayout>(ViewIds.fragmentHome_rl_newest_products).setOnClickListener {
            mFragmentNavigation.pushFragment(
                    OfferProductListFragment.newInstance(requireContext().resources.getString(R.string.newest), 5)
            )
        }

    }

    /**
     * Shows the session's web view URL, or hides the view when that URL is null or empty. The
     * client overrides every navigation and always returns true, so the WebView never follows a
     * tapped link itself. younit: links open screens in the app, and any other non-null URL leaves
     * through openUrl.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {

        if (UserSession.instance!!.webViewUrl.isNullOrEmpty()) {
            webView.visibility = View.GONE
        } else {
            // JavaScript is enabled for the page, zoom is off, and loadWithOverviewMode fits the
            // page to the view's width.
            webView.settings.setSupportZoom(false)
            webView.settings.javaScriptEnabled = true
            webView.settings.loadWithOverviewMode = true


            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    val actualUrl = (if (url != null) {
                        url.replace("http://", "")
                        url.replace("https://", "")
                        url.replace("www.", "")
                    } else {
                        ""
                    }).split("//")
                    // Only links whose first part contains "younit:" are routed inside the app;
                    // the test is a substring match.
                    if (actualUrl[0].contains("younit:")) {
                        val activity = (activity as HomeActivity)
                        when {
                            actualUrl[1].contains("product/") -> {
                                // A segment that is not a number makes toLong throw; the catch
                                // prints the trace and the tap does nothing.
                                try {
                                    activity.openProduct(actualUrl[1].split("/")[1].toLong())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            actualUrl[1].contains("category/") -> {
                                try {
                                    activity.openCategory(actualUrl[1].split("/")[1].toLong())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // The text after "search/" is passed to the product list with category
                            // id 0; a bare "search/" passes an empty string.
                            actualUrl[1].contains("search/") -> {
                                mFragmentNavigation.pushFragment(
                                        ProductListFragment.newInstance("", actualUrl[1].split("/")[1], 0L, false, 0)
                                )
                            }
                            // The page names match those in sliderItemClick, and an unknown name
                            // does nothing.
                            actualUrl[1].contains("app-shop-page") -> {
                                try {
                                    when (actualUrl[1].split("/")[1]) {
                                        "orders" -> {
                                            mFragmentNavigation.pushFragment(
                                                    OrderHistoryFragment.Companion.newInstance()
                                            )
                                        }
                                        "profile_tab_1" -> {
                                            mFragmentNavigation.pushFragment(
                                                    EditProfileFragment.newInstance()
                                            )
                                        }

                                        "profile_tab_2" -> {
                                            mFragmentNavigation.pushFragment(
                                                    EditProfileFragment.newInstance("DOCTOR")
                                            )
                                        }
                                        "profile" -> {
                                            mFragmentNavigation.pushFragment(
                                                    ProfileDetailFragment.newInstance()
                                            )
                                        }
                                        "bonus" -> {

                                            startActivity(Intent(requireContext(), BonusActivity::class.java))

                                        }
                                        else -> {

                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                        }
                    } else if (url != null) {
                        openUrl(url)
                    }
                    return true
                }

            }
            UserSession.instance!!.webViewUrl?.let { webView.loadUrl(it) }
        }

    }

    /**
     * Hands the URL to any app that handles ACTION_VIEW; startActivity throws
     * ActivityNotFoundException when none does.
     */
    private fun openUrl(url: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Copies each item, filling imageUrl from the preview image path, which is null when there is
     * no preview image, and adds the copies to the best-seller adapter. Nested scrolling is
     * switched off so the row does not take part in nested scrolling with its parent, and the row
     * is scrolled back to the start.
     */
    private fun receiveBestSellerProducts(products: List<FeaturedProduct>) {
        val list = ArrayList<FeaturedProduct>()
        for (product in products) {
            list.add(
                    FeaturedProduct(
                            id = product.id,
                            name = product.name,
                            previewImage = product.previewImage,
                            offers = product.offers,
                            categoryId = product.categoryId,
                            imageUrl = product.previewImage?.path,
                            product_type = product.product_type
                    )
            )
        }
        productBestSellerAdapter.addProducts(list)
        productBestSellerAdapter.setOnProductClickListener(this)
        rv_products_best_seller.isNestedScrollingEnabled = false
        rv_products_best_seller.adapter = productBestSellerAdapter
        rv_products_best_seller.scrollToPosition(0)

    }

    /**
     * Sets up the brand row as a horizontal list with reverseLayout true, so items start from the
     * end side. Tapping a brand opens the product list with the trimmed brand name as its second
     * argument, and the header opens the full brand list. The adapter is read back from the view
     * and cast to fill it.
     */
    private fun receiveBrandsProducts(products: List<BrandData>) {
        view!!.findViewById<RecyclerView>(ViewIds.fragmentHome_rv_brands).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, true)
            adapter = BrandAdapter {
                mFragmentNavigation.pushFragment(ProductListFragment.newInstance(
                        "", it.brand.name.trim(), 0L, false, 0
                ))
            }
        }
        view!!.findViewById<RelativeLayout>(ViewIds.fragmentHome_rl_brands).setOnClickListener {
            mFragmentNavigation.pushFragment(
                    BrandListFragment.newInstance()
            )
        }
        (view!!.findViewById<RecyclerView>(ViewIds.fragmentHome_rv_brands).adapter as BrandAdapter).let {
            it.setBrands(products)
        }

    }

    /**
     * Same copy-and-attach steps as the best-seller row, for the installments adapter.
     */
    private fun receiveInstallmentsSellerProducts(products: List<FeaturedProduct>) {
        val list = ArrayList<FeaturedProduct>()
        for (product in products) {
            list.add(
                    FeaturedProduct(
                            id = product.id,
                            name = product.name,
                            previewImage = product.previewImage,
                            offers = product.offers,
                            categoryId = product.categoryId,
                            imageUrl = product.previewImage?.path,
                            product_type = product.product_type
                    )
            )
        }
        productInstallmentsSellerAdapter.addProducts(list)
        productInstallmentsSellerAdapter.setOnProductClickListener(this)
        rv_products_installments_seller.isNestedScrollingEnabled = false
        rv_products_installments_seller.adapter = productInstallmentsSellerAdapter
        rv_products_installments_seller.scrollToPosition(0)

    }

    /**
     * Builds featured items from search products; product_type is always 0 here instead of being
     * copied.
     */
    private fun receiveNewestProducts(products: List<Product>) {
        val list = ArrayList<FeaturedProduct>()
        for (product in products) {
            list.add(
                    FeaturedProduct(
                            id = product.id,
                            name = product.name,
                            previewImage = product.previewImage,
                            offers = product.offers,
                            categoryId = product.categoryId,
                            imageUrl = product.previewImage?.path,
                            product_type = 0
                    )
            )
        }
        productNewestAdapter.addProducts(list)
        productNewestAdapter.setOnProductClickListener(this)
        rv_products_newest.isNestedScrollingEnabled = false
        rv_products_newest.adapter = productNewestAdapter
        rv_products_newest.scrollToPosition(0)

    }

    /**
     * Same copy-and-attach steps, for the offer row.
     */
    private fun receiveOfferSellerProducts(products: List<FeaturedProduct>) {
        val list = ArrayList<FeaturedProduct>()
        for (product in products) {
            list.add(
                    FeaturedProduct(
                            id = product.id,
                            name = product.name,
                            previewImage = product.previewImage,
                            offers = product.offers,
                            categoryId = product.categoryId,
                            imageUrl = product.previewImage?.path,
                            product_type = product.product_type
                    )
            )
        }
        productOfferSellerAdapter.addProducts(list)
        productOfferSellerAdapter.setOnProductClickListener(this)
        rv_products_offer_seller.isNestedScrollingEnabled = false
        rv_products_offer_seller.adapter = productOfferSellerAdapter
        rv_products_offer_seller.scrollToPosition(0)

    }

    /**
     * Same steps; the special-offers adapter is shown in rv_products_advertisements.
     */
    private fun receiveSpecialOffersProducts(products: List<FeaturedProduct>) {

        val list = ArrayList<FeaturedProduct>()
        for (product in products) {
            list.add(
                    FeaturedProduct(
                            id = product.id,
                            name = product.name,
                            previewImage = product.previewImage,
                            offers = product.offers,
                            categoryId = product.categoryId,
                            imageUrl = product.previewImage?.path,
                            product_type = product.product_type
                    )
            )
        }
        productSpecialOffersAdapter.addProducts(list)
        productSpecialOffersAdapter.setOnProductClickListener(this)
        rv_products_advertisements.isNestedScrollingEnabled = false
        rv_products_advertisements.adapter = productSpecialOffersAdapter
        rv_products_advertisements.scrollToPosition(0)

    }

    /**
     * Builds a two-column grid with a new adapter on every reply. The fragment is the banner
     * listener, so taps reach sliderItemClick through onBannerItemClick.
     */
    private fun setDataIntoBanners(sliders: List<Slider>) {
        logError("setDataIntoBanners, sliders of size: " + sliders.size)
        rv_banners.layoutManager = GridLayoutManager(context, 2)
        bannerImageAdapter = BannerAdapter(sliders, this)
        rv_banners.adapter = bannerImageAdapter
        rv_banners.isNestedScrollingEnabled = false
    }

    /**
     * The list is cleared and refilled in place before a new adapter is built over it, and the
     * indicator count is read from the pager after the adapter is set. sliderAdapter is
     * overwritten by each slider setup, so after initApis it holds the second advertising slider's
     * adapter.
     */
    private fun setDataIntoFirstSlider(sliders: List<Slider>) {
        first_sub_slider_list.clear()
        first_sub_slider_list.addAll(sliders)
        sliderAdapter = ItemSliderAdapter(context, first_sub_slider_list, true, this)
        vp_advbox1Slider.adapter = sliderAdapter
        piv_advbox1Slider.count = vp_advbox1Slider.indicatorCount
        PageIndicatorHelper.setupPageIndicator(vp_advbox1Slider, piv_advbox1Slider)

    }

    /**
     * Unlike the other two sliders, this indicator is driven by a listener that forwards scroll
     * progress. The listener is attached only when a context exists and the list has entries, and
     * page-change events are ignored.
     */
    private fun setDataIntoMainSlider(sliders: List<Slider>) {
        main_slider_list.clear()
        main_slider_list.addAll(sliders)
        sliderAdapter = ItemSliderAdapter(context, main_slider_list, true, this)
        vp_mainSlider.adapter = sliderAdapter
        piv_mainSlider.count = vp_mainSlider.indicatorCount
        if (context != null && main_slider_list.size > 0) {
            vp_mainSlider.setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {
                override fun onIndicatorPageChange(newIndicatorPosition: Int) {

                }

                override fun onIndicatorProgress(selectingPosition: Int, progress: Float) {
                    piv_mainSlider.setProgress(selectingPosition, progress)
                }

            })
        }
    }

    /**
     * Same steps as the first advertising slider, for the second pager and indicator.
     */
    private fun setDataIntoSecondSlider(sliders: List<Slider>) {
        second_sub_slider_list.clear()
        second_sub_slider_list.addAll(sliders)
        sliderAdapter = ItemSliderAdapter(context, second_sub_slider_list, true, this)
        vp_advbox2Slider.adapter = sliderAdapter
        piv_advbox2Slider.count = vp_advbox2Slider.indicatorCount
        PageIndicatorHelper.setupPageIndicator(vp_advbox2Slider, piv_advbox2Slider)

    }

    /**
     * Each entry pairs an icon resource with a title resource. The list order gives the positions
     * 0 to 5 that onDrawerItemClick switches on, so adding or reordering items means changing that
     * when as well.
     */
    private fun setupDrawerLayout() {
        val drawerItems = ArrayList<IntArray>()
        drawerItems.add(intArrayOf(R.drawable.ic_history_black_24dp, R.string.drawer_history_list))
        drawerItems.add(intArrayOf(R.drawable.ic_favorite_black_24dp, R.string.drawer_favorite_list))
        drawerItems.add(intArrayOf(R.drawable.ic_info_black_24dp, R.string.drawer_about_us))
        drawerItems.add(intArrayOf(R.drawable.ic_contact_phone_black_24dp, R.string.drawer_contact_us))


        drawerItems.add(intArrayOf(R.drawable.ic_attach_money_black_24dp, R.string.drawer_bonus_code))
        drawerItems.add(intArrayOf(R.drawable.ic_cooperation, R.string.drawer_seller))

        drawerAdapter = DrawerAdapter(drawerItems, this)
        (activity as HomeActivity).findViewById<RecyclerView>(ViewIds.activityHome_rv_drawer).adapter = drawerAdapter

    }

    /**
     * Creates each row's adapter before observing its source, so the receive methods find it set.
     * The category list from the database call fills the category adapter as it emits.
     */
    private fun setupRecyclerView() {
        categoryAdapter = CategoryAdapter(this)
        viewModel.getAllMainCategoriesDbCall()?.removeObservers(viewLifecycleOwner)
        viewModel.getAllMainCategoriesDbCall()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer { categories ->
            categoryAdapter.addCategories(categories)
        })
        rv_categories.isNestedScrollingEnabled = false
        rv_categories.adapter = categoryAdapter

        productBestSellerAdapter = ProductAdapter(true, true)
        viewModel.getBestSellerProductsServerCall()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            receiveBestSellerProducts(it.products)
        })

        productSpecialOffersAdapter = ProductAdapter(true, true)
        viewModel.getSpecialOffersProductsServerCall()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            receiveSpecialOffersProducts(it.products)
        })

        productOfferSellerAdapter = ProductAdapter(true, true)
        viewModel.getOfferSellerProductsServerCall()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            // An empty list hides the whole section instead of showing an empty row; the
            // installments and newest rows do the same.
            if (it.products.isNotEmpty())
                receiveOfferSellerProducts(it.products)
            else {
                (view!!.findViewById<LinearLayout>(ViewIds.lyt_offers)).visibility = View.GONE
            }
        })

        productInstallmentsSellerAdapter = ProductAdapter(true, true)
        viewModel.getInstallmentsSellerProductsServerCall()?.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it.products.isNotEmpty())
                receiveInstallmentsSellerProducts(it.products)
            else {
                (view!!.findViewById<LinearLayout>(ViewIds.lyt_installment)).visibility = View.GONE
            }
        })

        productNewestAdapter = ProductAdapter(true, true)
        viewModel.getNewestProductsServerCall().observe(viewLifecycleOwner, androidx.lifecycle.Observer {

            if (it.isNotEmpty())
                receiveNewestProducts(it!!)
            else
                (view!!.findViewById<LinearLayout>(ViewIds.lyt_newest)).visibility = View.GONE
        })

        productNewestAdapter = ProductAdapter(true, true)
        viewModel.getBrandsServerCall().observe(viewLifecycleOwner, androidx.lifecycle.Observer {

            // The brand section is only ever made visible here, on a non-empty reply, and nothing
            // in this file hides it.
            if (it.isNotEmpty()) {
                (view!!.findViewById<LinearLayout>(ViewIds.lyt_brands)).visibility = View.VISIBLE
                receiveBrandsProducts(it)
            }
        })

    }

    /**
     * Dispatches on the link prefix; a null link or an unknown prefix does nothing. For "cat=12"
     * the prefix is removed and 12 opens that category's product list, titled with the slider's
     * target name. cat= and prd= need a numeric remainder, since toLong throws otherwise.
     */
    private fun sliderItemClick(slider: Slider) {
        logError(slider.slideLink.toString())
        when {
            slider.slideLink?.startsWith("cat=") == true -> {
                val categoryId = slider.slideLink!!.replace("cat=", "").toLong()
                mFragmentNavigation.pushFragment(
                        ProductListFragment.newInstance(categoryName = slider.targetName, categoryId = categoryId, isFeatured = false, distinctionType = 0)
                )
            }
            slider.slideLink?.startsWith("prd=") == true -> {
                val productId = slider.slideLink!!.replace("prd=", "").toLong()
                mFragmentNavigation.pushFragment(
                        ProductDetailFragment.newInstance(productId = productId)
                )
            }
            slider.slideLink?.startsWith("search=") == true -> {
                val keyword = slider.slideLink!!.replace("search=", "")
                mFragmentNavigation.pushFragment(
                        ProductListFragment.newInstance("", keyword, 0L, false, 0)
                )

            }

            // Same page names as the web view's app-shop-page links; an unknown name does nothing.
            slider.slideLink?.startsWith("app-shop-page=") == true -> {
                when (slider.slideLink!!.replace("app-shop-page=", "")) {
                    "orders" -> {
                        mFragmentNavigation.pushFragment(
                                OrderHistoryFragment.Companion.newInstance()
                        )
                    }

                    "profile_tab_2" -> {
                        mFragmentNavigation.pushFragment(
                                EditProfileFragment.newInstance("DOCTOR")
                        )
                    }
                    "profile_tab_1" -> {
                        mFragmentNavigation.pushFragment(
                                EditProfileFragment.newInstance()
                        )
                    }
                    "profile" -> {
                        mFragmentNavigation.pushFragment(
                                ProfileDetailFragment.newInstance()
                        )
                    }
                    "bonus" -> {

                        startActivity(Intent(requireContext(), BonusActivity::class.java))

                    }
                    else -> {

                    }
                }
            }

            // elink= leaves the app through ACTION_VIEW, link= opens the address in an in-app
            // WebFragment, and dlink= shows it in a dialog.
            slider.slideLink?.startsWith("elink=") == true -> {

                val link = slider.slideLink!!.replace("elink=", "")

                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(link)
                requireContext().startActivity(intent)


            }
            slider.slideLink?.startsWith("link=") == true -> {

                val link = slider.slideLink!!.replace("link=", "")
                mFragmentNavigation.pushFragment(
                        WebFragment.newInstance(link)
                )

            }
            slider.slideLink?.startsWith("dlink=") == true -> {

                val link = slider.slideLink!!.replace("dlink=", "")

                // Not cancelable, so back and outside taps do not close it; the child fragment
                // manager ties the dialog to this fragment.
                WebDialogFragment.newInstance(link, "").apply {
                    isCancelable = false
                }.show(childFragmentManager, "webview")
            }

            else -> Unit
        }
    }

    override fun onBannerItemClick(slider: Slider) {
        sliderItemClick(slider)
    }

    /**
     * Categories with no children open their product list directly; others open the sub-category
     * screen.
     */
    override fun onCategoryClick(category: Category) {
        Log.i("HomeFragment", "onCategoryClick: " + category.code)
        mFragmentNavigation.pushFragment(
                if (category.children == 0)
                    ProductListFragment.newInstance(categoryName = category.name, categoryId = category.code, isFeatured = false, distinctionType = 0)
                else
                    MainCategoryFragment.newInstance(categoryId = category.code, categoryName = category.name)
        )
    }

    /**
     * Inflates only the first time and later returns the cached root, so findViews is not
     * repeated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home, container, false)
            findViews(rootView)
        }
        return rootView
    }

    /**
     * Closes the drawer, then acts on the position from setupDrawerLayout's order: history,
     * favourites, about, contact, bonus, seller link. Positions outside 0 to 5 only close the
     * drawer.
     */
    override fun onDrawerItemClick(position: Int) {
        (activity as HomeActivity).findViewById<DrawerLayout>(ViewIds.activityHome_drawerLayout)?.closeDrawer(Gravity.RIGHT)
        when (position) {
            0 -> {

                mFragmentNavigation.pushFragment(
                        OrderHistoryFragment.Companion.newInstance()
                )
            }
            1 -> {
                mFragmentNavigation.pushFragment(
                        FavoriteFragment.Companion.newInstance()
                )
            }
            2 -> {
                // About and contact are URLs from string resources shown in WebFragment, while the
                // seller link leaves the app through openUrl.
                mFragmentNavigation.pushFragment(WebFragment.newInstance(getString(R.string.aboutus_link)))
            }
            3 -> {
                mFragmentNavigation.pushFragment(WebFragment.newInstance(getString(R.string.appcontact_link)))
            }
            4 -> {

                BonusActivity.Companion.start(requireContext())

            }
            5 -> {

                openUrl(getString(R.string.seller_link))

            }
        }
    }

    override fun onItemSliderClick(slider: Slider) {
        sliderItemClick(slider)
    }

    /**
     * Opens product detail for the tapped item's id.
     */
    override fun onProductClick(product: FeaturedProduct) {
        mFragmentNavigation.pushFragment(
                ProductDetailFragment.newInstance(productId = product.id)
        )
    }

    /**
     * Calls init on every view creation, including when onCreateView returned the cached root.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        init()
    }


    /**
     * Creates the fragment with an empty arguments bundle.
     */
    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment().apply {
                arguments = Bundle()
            }
        }
    }


}
