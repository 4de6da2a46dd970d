/*
 * Shows one category's screen as a single two-column grid of sub-categories, special and
 * best-seller products, brands and an endless list of random products. Its view model, built for
 * this fragment's category id, feeds the grid by two paths: categories, products and brands arrive
 * through a LiveData watched by MainCategoryObserver, and random-product pages arrive through the
 * ProductListView callbacks. Fragment arguments are read in onCreate, views are found in
 * onViewCreated, and only then does init build the view model and start loading. A failed load
 * shows an indefinite snackbar whose retry action runs initApi again.
 */
package app.category.list

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.snackbar.Snackbar
import com.zalnorix.R
import com.zalnorix.ui.home.model.FeaturedProduct
import com.zalnorix.ui.splash.model.Category
import app.base.fragment.NavigationFragment
import app.catalog.adapter.ProductListAdapter
import app.category.adapter.BrandClickListener
import app.category.adapter.HomeCategoryAdapter
import app.category.adapter.LoadMoreListener
import home.response.MainCategoryResponse
import home.viewmodel.HomeViewModel
import app.home.adapter.ProductAdapter
import app.doctor.model.BrandData
import app.home.adapter2.CategoryAdapter
import app.product.detail.ProductDetailFragment
import app.product.detail.ProductListFragment
import app.search.ProductListView
import app.search.model.Product
import app.util.SnackbarHelper
import app.util.scroll.EndlessScrollAttacher
import app.util.scroll.OnLoadMoreListener

class MainCategoryFragment : NavigationFragment(), CategoryAdapter.OnCategoryClickListener, ProductAdapter.OnProductClickListener,
    ProductListView, OnLoadMoreListener, ProductListAdapter.OnProductClickListener, BrandClickListener, LoadMoreListener {

    private lateinit var fragmentView: View
    private var allcontent: NestedScrollView? = null
    private var rl_bestSeller: RelativeLayout? = null
    private var rv_categories : RecyclerView? = null
    private var subCategoryListAdapter : CategoryAdapter? = null
    private var rv_products_special : RecyclerView? = null
    private var rv_products_bestSeller : RecyclerView? = null
    private var productAdapter : ProductAdapter? = null
    private var btn_special_showall : RelativeLayout? = null
    private var btn_mostseller_showall : RelativeLayout? = null
    private lateinit var viewModel: HomeViewModel
    /**
     * Holds the indefinite error snackbar so onDetach can dismiss it.
     */
    var snackbar: Snackbar? = null
    private var randomProductAdapter: ProductListAdapter? = null
    /**
     * Page offset for random products; starts at 0 and is passed unchanged to every request, both
     * the first load and each load-more.
     */
    private var productsRandomOffset = 0
    private lateinit var  spin_kit: SpinKitView
    /**
     * Stays 0 when the fragment has no arguments; it is the id the view model factory receives.
     */
    private var categoryId: Long = 0
    private lateinit var toolbar_text: AppCompatTextView
    private var categoryName : String? = ""
    private lateinit var iv_back: AppCompatImageView

    /**
     * Lazy, so the context is read only on first use in init, after the fragment is attached; span
     * count 2 matches MainSpanSizeLookup.
     */
    val gridLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 2)
    }

    /**
     * Created on first use, which needs an attached context; the fragment itself is passed four
     * times as the listener for each kind of item.
     */
    val mainAdapter: HomeCategoryAdapter by lazy {
        HomeCategoryAdapter(
            requireContext(),
            this,
            this,
            this,
            this
        )
    }

    companion object{
        const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        const val KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME"


        /**
         * The id and name go through the arguments bundle, so they are read back in onCreate.
         */
        fun newInstance(categoryId: Long, categoryName: String): MainCategoryFragment{
            val mainCategoryFragment = MainCategoryFragment()
            val args = Bundle()
            args.putLong(KEY_CATEGORY_ID,categoryId)
            args.putString(KEY_CATEGORY_NAME,categoryName)
            mainCategoryFragment.arguments = args
            return mainCategoryFragment
        }
    }

    /**
     * Must run before init, which uses the lateinit toolbar_text and iv_back.
     */
    private fun findViews(view: View?) {
        if (view != null) {
            spin_kit = view.findViewById(R.id.spin_kit)
            toolbar_text = view.findViewById(R.id.toolbar_text)
            iv_back = view.findViewById(R.id.fragmentMainCategory_iv_back)
        }
    }


    private  fun init() {
        // The factory receives categoryId, so onCreate has to have read the arguments before this
        // line runs.
        viewModel =
            ViewModelProviders.of(this, HomeViewModel.Factory(categoryId)).get(HomeViewModel::class.java)

        viewModel.setProductsNavigator(this)

        toolbar_text.text = categoryName

        requireView().findViewById<RecyclerView>(R.id.rv_main_category).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rv_main_category).adapter = mainAdapter
        // Nested scrolling is turned off on the grid.
        requireView().findViewById<RecyclerView>(R.id.rv_main_category).isNestedScrollingEnabled = false

        // Set after the layout manager is attached; positions 0 to 8 fill the whole row and later
        // items take one column each.
        gridLayoutManager.spanSizeLookup = MainSpanSizeLookup()
        initApi()


        // From API 28 up, back goes through the activity; below that, it pushes a fresh
        // CategoryFragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            iv_back.setOnClickListener {
                activity?.onBackPressed()
            }
        }else{
            iv_back.setOnClickListener{
                mFragmentNavigation.pushFragment(CategoryFragment.newInstance())
            }
        }

    }

    /**
     * Runs on first load and again on each snackbar retry; each run shows the spinner, requests
     * random products at the current offset, and observes the category data for the view's
     * lifetime.
     */
    fun initApi(){
        spin_kit.visibility =  View.VISIBLE;
        viewModel.getRandomProducts(productsRandomOffset)
        viewModel.getCategoriesAndProducts()?.observe(viewLifecycleOwner, MainCategoryObserver(this))
    }

    override fun onCategoryClick(category: Category) {

        // A category with no children is a leaf and opens its product list; any other category
        // opens another MainCategoryFragment with an empty name, so that screen's toolbar is
        // blank.
        if (category.children == 0){
            mFragmentNavigation.pushFragment(ProductListFragment.newInstance(category.name, categoryId = category.id, isFeatured = false, distinctionType = 0))
        }else {
            mFragmentNavigation.pushFragment(newInstance(category.id, ""))
        }

    }
    override fun onProductClick(product: FeaturedProduct) {
        // Only the product id is passed to the detail screen.
        mFragmentNavigation.pushFragment(ProductDetailFragment.newInstance(product.id))
    }

    override fun onProductClick(product: Product) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments!=null){
            // A missing id defaults to 0; a missing name gives null.
            categoryId = requireArguments().getLong(KEY_CATEGORY_ID, 0)
            categoryName = requireArguments().getString(KEY_CATEGORY_NAME)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.fragment_main_category, container, false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews(view)
        init()
    }


    override fun onDetach() {
        super.onDetach()
        // The snackbar is indefinite, so it is dismissed here so it does not stay on screen after
        // the fragment detaches.
        if (snackbar != null && snackbar!!.isShown){
            snackbar?.dismiss()
        }

    }

    override fun onBrandClick(brandData: BrandData) {
        // The trimmed brand name goes in as the second argument; the first argument is empty and
        // the remaining three are fixed.
        mFragmentNavigation.pushFragment(ProductListFragment.newInstance("", brandData.brand.name.trim(), 0, false, 0))
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    /** show the *progress bar* in the list footer */
    override fun showFooter() {
        requireView().findViewById<ProgressBar>(R.id.fragmentProductList_pb_footer).visibility = View.VISIBLE
    }

    /** hide the *progress bar* in the list footer */
    override fun hideFooter() {
        requireView().findViewById<ProgressBar>(R.id.fragmentProductList_pb_footer).visibility = View.GONE
    }

    /** increase the random-products offset */
    override fun increaseOffset() {
        // One step per page of 20 (HomeViewModel.getRandomProducts), so offsets run 0, 20, 40 and
        // so on. This is the only place the offset changes.
        productsRandomOffset += 20
    }

    /** populate the list with products */
    override fun receiveProducts(products: List<Product>){
        // The scroll attacher is attached each time a product list is received, with this fragment
        // as the load-more listener.
        EndlessScrollAttacher().attach(requireView().findViewById(R.id.rv_main_category),this)

        mainAdapter.addRandomProducts(products)

    }

    /** append the next page of random products */
    override fun loadMoreProducts(products: List<Product>) {
        mainAdapter.addMoreRandomProducts(products)
    }


    override fun onError(it: Throwable){
    }

    override fun emptyProducts() {
    }

    override fun onLoadMore() {
        // Asks for the page at the current offset; for example, after two calls to increaseOffset
        // it requests offset 40.
        viewModel.getRandomProducts(productsRandomOffset)
    }

    override fun onLoadMoreRandom() {
    }




    /**
     * Holds the observer rather than the fragment and reaches the fragment through
     * observer.fragment to retry.
     */
    private class ConfigRetryListener(private val observer: MainCategoryObserver) :
        SnackbarHelper.ActionCallback {

        override fun setConfigAction() {
            // Retrying reruns the whole initial load, including the random-products request at the
            // current offset.
            observer.fragment.initApi()
        }

        override fun setCancelAction() {
        }
    }


    /** Fills the main adapter with the loaded categories, products and brands, or offers a retry on failure. */
    private class MainCategoryObserver(val fragment: MainCategoryFragment) : Observer<MainCategoryResponse?>{
        override fun onChanged(mainCategoryResponse: MainCategoryResponse?) {
            // A null response is treated as a failed load.
            if (mainCategoryResponse != null) {

                val categories = mainCategoryResponse.categories
                val products_special = mainCategoryResponse.products_special
                val products_bestSeller = mainCategoryResponse.products_bestSeller
                val brands = mainCategoryResponse.brands

                // All four sections are added before one notifyDataSetChanged call, so the grid is
                // redrawn only once.
                fragment.mainAdapter.addSubCategories(categories)
                fragment.mainAdapter.addProductsSpecial(products_special)
                fragment.mainAdapter.addProductsBestseller(products_bestSeller)
                fragment.mainAdapter.addBrands(brands)

                fragment.mainAdapter.notifyDataSetChanged()

                fragment.spin_kit.visibility = View.GONE
                // The grid becomes visible only after its data is in place.
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_main_category).visibility = View.VISIBLE
            } else {
                fragment.spin_kit.visibility = View.GONE
                // The snackbar is stored on the fragment so onDetach can dismiss it; its message
                // and button text are fixed strings, and its retry action goes to
                // ConfigRetryListener.
                fragment.snackbar = SnackbarHelper.make(
                    fragment.requireContext(),
                    fragment.fragmentView,
                    "خطا! لطفا مجددا تلاش کنید",
                    "تلاش مجدد",
                    false
                ).showIndefinite(ConfigRetryListener(this))
            }
        }
    }

}
