/*
 * Shows products for one category or product name in a grid that can switch to a single column,
 * with a horizontal row of subcategories above it. onCreate copies the arguments into fields, then
 * onViewCreated binds the views and init picks one of two modes from isFeatured. Normal mode loads
 * pages through ProductsViewModel using offset and sort_query and gets results back through the
 * ProductListView callbacks. Featured mode observes one LiveData result and converts each
 * FeaturedProduct into a Product. Subcategories come from ApiRepository, and their subscription is
 * held in compositeDisposable until onDestroy.
 */
package app.product.detail

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.base.fragment.NavigationFragment
import app.catalog.adapter.ProductListAdapter
import app.core.errorToast
import app.core.logError
import app.home.adapter2.CategoryAdapter
import app.product.sort.SortDialogFragment
import app.search.ProductListView
import app.search.ProductsViewModel
import app.search.model.Product
import app.splash.db.CategoryResponse
import app.util.BoxProvider
import app.util.scroll.EndlessScrollAttacher
import app.util.scroll.OnLoadMoreListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.Gson
import com.zalnorix.R
import com.zalnorix.ui.home.model.FeaturedProduct
import com.zalnorix.ui.splash.model.Category
import com.zalnorix.utils.RtlGridLayoutManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class ProductListFragment : NavigationFragment(),
    CategoryAdapter.OnCategoryClickListener,
    ProductListView,
    ProductListAdapter.OnProductClickListener,
    OnLoadMoreListener {

    /**
     * Argument keys written by newInstance and read back in onCreate, plus the sort values that
     * are passed on as sortQuery.
     */
    companion object {
        const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        const val KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME"
        const val KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME"
        const val KEY_IS_FEATURED = "KEY_IS_FEATURED"
        const val KEY_DISTINCTION_TYPE = "KEY_DISTINCTION_TYPE"

        /**
         * Each value pairs a field with asc or desc, and onSortItemSelected maps dialog positions
         * 0 to 3 onto them.
         */
        const val SORT_LATEST_PRODUCTS = "date.desc"
        const val SORT_BEST_SELLER = "list_order.asc"
        const val SORT_DESC_PRICE = "price.desc"
        const val SORT_ASC_PRICE = "price.asc"

        /**
         * Packs every parameter into the arguments Bundle; productName defaults to null, so the
         * title falls back to categoryName.
         */
        fun newInstance(
            categoryName: String?,
            productName: String? = null,
            categoryId: Long,
            isFeatured: Boolean,
            distinctionType: Int
        ): ProductListFragment {
            val fragment = ProductListFragment()
            val bundle = Bundle()
            bundle.putLong(KEY_CATEGORY_ID, categoryId)
            bundle.putString(KEY_PRODUCT_NAME, productName)
            bundle.putString(KEY_CATEGORY_NAME, categoryName)

            bundle.putBoolean(KEY_IS_FEATURED, isFeatured)
            bundle.putInt(KEY_DISTINCTION_TYPE, distinctionType)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Copies of the arguments that stay null until onCreate runs; if arguments is null they stay
     * null, and init's isFeatured!! then throws.
     */
    private var categoryId: Long? = null
    private var productName: String? = null
    private var categoryName: String? = null
    private var isFeatured: Boolean? = null
    private var distinctionType: Int? = null

    private lateinit var viewModel: ProductsViewModel

    private lateinit var gridLayoutManager: RtlGridLayoutManager

    private lateinit var rv_subCategories: RecyclerView
    private lateinit var rv_products: RecyclerView
    private lateinit var pb_main: ProgressBar
    private lateinit var pb_footer: ProgressBar
    private lateinit var iv_back: AppCompatImageView
    private lateinit var tv_title: AppCompatTextView
    private lateinit var ll_noProducts: LinearLayout
    private lateinit var tv_noProducts: AppCompatTextView

    private lateinit var fab_sort: ExtendedFloatingActionButton

    private lateinit var tb_iconSwitchLayout: AppCompatImageView

    private lateinit var productAdapter: ProductListAdapter
    private lateinit var subCategoryListAdapter: CategoryAdapter

    /**
     * Paging position: raised by 10 in increaseOffset and reset to 0 when a new sort is chosen.
     */
    private var offset = 0
    /**
     * The default matches sort_whichItem 0, so the dialog first opens on the option that is
     * already in use.
     */
    private var sort_query = SORT_BEST_SELLER
    /**
     * Index of the chosen sort option, passed to SortDialogFragment.newInstance so the dialog
     * preselects it.
     */
    private var sort_whichItem = 0
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Filled only by receiveFeaturedProducts, which clears it first.
     */
    val productsList = ArrayList<Product>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews(view)
        init()
    }

    /**
     * Missing keys give defaults: categoryId 0, isFeatured false, distinctionType 0; the two names
     * stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            categoryId = it.getLong(KEY_CATEGORY_ID, 0)
            productName = it.getString(KEY_PRODUCT_NAME)
            categoryName = it.getString(KEY_CATEGORY_NAME)
            isFeatured = it.getBoolean(KEY_IS_FEATURED)
            distinctionType = it.getInt(KEY_DISTINCTION_TYPE)
        }
    }

    /**
     * With a null view nothing is assigned, and the first later read of any of these lateinit
     * fields throws.
     */
    private fun findViews(view: View?) {
        if (view != null) {
            fab_sort = view.findViewById(R.id.fragmentProductList_fab_sort)
            rv_subCategories = view.findViewById(R.id.fragmentProductList_rv_subCategories)
            rv_products = view.findViewById(R.id.fragmentProductList_rv_products)
            tb_iconSwitchLayout = view.findViewById(R.id.fragmentProductList_tb_iconSwitchLayout)
            pb_main = view.findViewById(R.id.fragmentProductList_pb)
            pb_footer = view.findViewById(R.id.fragmentProductList_pb_footer)
            iv_back = view.findViewById(R.id.fragmentProductList_tb_iconBack)
            tv_title = view.findViewById(R.id.fragmentProductList_tv_title)
            ll_noProducts = view.findViewById(R.id.fragmentProductList_ll_noProducts)
            tv_noProducts = view.findViewById(R.id.fragmentProductList_tv_noProducts)
        }
    }

    /**
     * Must run after findViews, because it touches rv_products, tv_title and fab_sort straight
     * away.
     */
    private fun init() {
        viewModel = ViewModelProviders.of(this).get(ProductsViewModel::class.java)
        viewModel.setProductsNavigator(this)
        // Starts with two spans; switchLayout toggles spanCount between 1 and 2 on this same
        // manager.
        gridLayoutManager = RtlGridLayoutManager(requireContext(), 2, true)
        rv_products.layoutManager = gridLayoutManager

        tv_title.text = appBarTitle()


        // Only normal mode gets the scroll listener and endless paging, so featured mode loads
        // once and never pages.
        if (!isFeatured!!) {
            rv_products.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A downward scroll (dy > 0) shrinks the sort button; any other scroll,
                    // including dy 0, extends it.
                    if (dy > 0) {
                        fab_sort.shrink()
                    } else {
                        fab_sort.extend()
                    }

                }
            })
            // Normal mode passes distinctionType 0; getProductsFromServer does not use it on this
            // branch.
            getProductsFromServer(offset, sort_query, 0)
            EndlessScrollAttacher().attach(rv_products, this)
        } else {
            getProductsFromServer(offset, sort_query, distinctionType!!)
        }

        getSubCategoriesFromServer()
        // The listener is registered through the companion before the dialog is shown, so it is in
        // place when the user picks an option.
        fab_sort.setOnClickListener {
            SortDialogFragment.Companion.setOnSortItemSelectedListener(object :
                SortDialogFragment.SortItemListener {
                override fun onSortItemSelected(which: Int) {
                    sort_whichItem = which
                    // For example, which = 2 gives price.desc; any position outside 0 to 3 gives
                    // an empty string.
                    sort_query = when (which) {
                        0 -> SORT_BEST_SELLER
                        1 -> SORT_LATEST_PRODUCTS
                        2 -> SORT_DESC_PRICE
                        3 -> SORT_ASC_PRICE
                        else -> ""
                    }
                    // Resetting to 0 makes the new sort start from the first page rather than from
                    // the page already reached.
                    offset = 0
                    getProductsFromServer(offset, sort_query, 0)
                }
            })
            SortDialogFragment.Companion.newInstance(
                sort_whichItem
            ).show(childFragmentManager, null)
        }
        iv_back.setOnClickListener { activity?.onBackPressed() }
    }

    /**
     * productName takes priority over categoryName; if both are null the title is an empty string,
     * which emptyProducts checks for.
     */
    private fun appBarTitle(): String {
        logError("categoryName: $categoryName")
        logError("productName: $productName")
        return productName ?: categoryName ?: ""
    }

    private fun getCategoryId(): Long? {
        return categoryId
    }

    /**
     * The adapter is created before the request and attached after subscribing, and the success
     * callback fills it later; the row uses a reversed horizontal layout.
     */
    private fun getSubCategoriesFromServer() {
        subCategoryListAdapter =
            CategoryAdapter(this, 0)
        rv_subCategories.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, true)
        rv_subCategories.setHasFixedSize(true)
        val disposable = ApiRepository.getCategoryList(getCategoryId())
            .subscribeBy(
                onError = {
                    logError("getSubCategoriesFromServer onError: ${it.message}")
                },
                onSuccess = {
                    if (it.isSuccessful) {
                        logError("sub_category json: ${Gson().toJson(it.body()!!)}")
                        // An empty category list hides the row; an unsuccessful response changes
                        // nothing and only the success case is logged.
                        if (it.body()!!.categories.size > 0) {
                            rv_subCategories.visibility = View.VISIBLE
                            subCategoryListAdapter.addCategories(it.body()!!.categories)
                        } else {
                            rv_subCategories.visibility = View.GONE
                        }
                    }
                }
            )
        compositeDisposable?.add(disposable)
        rv_subCategories.adapter = subCategoryListAdapter
    }

    // Replaces any stored copy of each category with a fresh one
    private fun insertCategoryIntoDb(response: CategoryResponse) {
        // The first Category argument is the position that indexOf finds in the response list; the
        // last is the first image path, or an empty string when there are no images.
        for (category in response.categories) {
            val dbCategory = Category(
                response.categories.indexOf(category).toLong(),
                category.id,
                category.categoryValue,
                category.name,
                category.previewText,
                category.parentId,
                category.children,
                category.images,
                category.files,
                if (category.images.size > 0) category.images[0].path else ""
            )
            // Existence is looked up by category.id, and put then runs whether or not a stored
            // copy was found.
            if (BoxProvider.INSTANCE.categoryBox.get(category.id) != null) {
                BoxProvider.INSTANCE.categoryBox.remove(dbCategory)
            }
            BoxProvider.INSTANCE.categoryBox.put(dbCategory)
        }
    }

    /**
     * Opens another instance of this fragment for the tapped subcategory, keeping the current
     * productName and always in normal, non-featured mode.
     */
    override fun onCategoryClick(category: Category) {
        mFragmentNavigation.pushFragment(
            newInstance(
                category.name,
                productName,
                category.id,
                isFeatured = false,
                distinctionType = 0
            )
        )
    }

    /**
     * Normal mode sends offset, categoryId, productName and sortQuery to the view model. Featured
     * mode narrows categoryId to Int and observes the result with the view lifecycle, and it
     * observes nothing if getFeaturedProducts returns null.
     */
    private fun getProductsFromServer(offset: Int, sortQuery: String, distinctionType: Int) {
        if (!isFeatured!!) {
            viewModel.getProductsApiCall(
                offset,
                categoryId,
                productName,
                sortQuery
            )
        }
        else {
            viewModel.getFeaturedProducts(distinctionType, categoryId!!.toInt())?.observe(
                viewLifecycleOwner,
                Observer { p ->
                    receiveFeaturedProducts(p.products)
                }
            )
        }
    }

    /**
     * Each call adds one page of 10, so three calls move offset from 0 to 30.
     */
    override fun increaseOffset() {
        offset += 10
    }

    /**
     * Requests the next page with the current offset and sort; featured mode never reaches this
     * because no paging is attached there.
     */
    override fun onLoadMore() {
        getProductsFromServer(offset, sort_query, 0)
    }

    override fun onProductClick(product: Product) {
        mFragmentNavigation.pushFragment(
            ProductDetailFragment.newInstance(
                product.id
            )
        )
    }

    /**
     * Builds a fresh adapter on every call, so a first page or a re-sorted result replaces the
     * list instead of appending to it.
     */
    override fun receiveProducts(products: List<Product>) {
        fab_sort.show()

        productAdapter = ProductListAdapter(
            rv_products
        )
        productAdapter.setOnProductClickListener(this)
        productAdapter.addProducts(products)
        productAdapter.setLayoutManager(gridLayoutManager)

        rv_products.adapter = productAdapter

        tb_iconSwitchLayout.setOnClickListener {
            switchLayout()
        }
    }


    /**
     * Appends to the adapter built by receiveProducts; calling it before that adapter exists
     * throws on the uninitialized lateinit.
     */
    override fun loadMoreProducts(products: List<Product>) {
        productAdapter.addMoreProducts(products)
    }

    /**
     * The icon shows the layout the next tap switches to: the list icon while in two columns, the
     * grid icon while in one.
     */
    private fun switchLayout() {
        if (gridLayoutManager.spanCount == 1) {
            gridLayoutManager.spanCount = 2
            tb_iconSwitchLayout.setImageResource(R.drawable.ic_format_list_bulleted_black_24dp)
        } else {
            tb_iconSwitchLayout.setImageResource(R.drawable.ic_grid_on_black_24dp)
            gridLayoutManager.spanCount = 1
        }
        // Rebinds every item so the existing views are laid out again for the new span count.
        productAdapter.notifyItemRangeChanged(0, productAdapter.itemCount)
    }

    /**
     * Logs the message and shows the user one fixed text, whatever the cause of the error.
     */
    override fun onError(e: Throwable) {
        logError("ProductListFragment onError: ${e.message}")
        errorToast(
            "خطا در ارتباط با سرور" +
                    "\nچند دقیقه بعد تلاش کنید"
        )
    }

    /**
     * Hides sorting and shows the empty panel; when there is a title, the message names it inside
     * parentheses, and trimIndent removes the template's shared indentation.
     */
    @SuppressLint("SetTextI18n")
    override fun emptyProducts() {
        fab_sort.hide()
        ll_noProducts.visibility = View.VISIBLE
        tv_noProducts.text = if (appBarTitle() == "") "محصولی موجود نیست" else """
            محصولی برای
            ( ${appBarTitle()} )
            درج نشده است
        """.trimIndent()
    }

    override fun hideFooter() {
        pb_footer.visibility = View.GONE
    }

    /**
     * The sort button is hidden while the main progress bar shows and comes back when it hides.
     */
    override fun hideProgress() {
        pb_main.visibility = View.GONE
        fab_sort.show()
    }

    override fun showFooter() {
        pb_footer.visibility = View.VISIBLE
    }

    override fun showProgress() {
        fab_sort.hide()
        pb_main.visibility = View.VISIBLE
    }

    /**
     * Disposing ends the subcategory request if it is still running, so its callback cannot touch
     * views after the fragment is gone.
     */
    override fun onDestroy() {
        compositeDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
        super.onDestroy()
    }

    /**
     * Looks up parent_footer in the fragment's own view, and view!! throws if no view exists at
     * that time.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (view!!.findViewById<LinearLayout>(R.id.parent_footer).isVisible) {
            view!!.findViewById<LinearLayout>(R.id.parent_footer).visibility = View.GONE
        }
    }

    /**
     * Mirrors receiveProducts for featured mode but keeps the sort button hidden and fills the
     * adapter from productsList.
     */
    fun receiveFeaturedProducts(products: List<FeaturedProduct>) {
        fab_sort.hide()

        productAdapter = ProductListAdapter(
            rv_products
        )
        productAdapter.setOnProductClickListener(this)
        // productsList is cleared here, so each call replaces what earlier calls added.
        // Fields that FeaturedProduct has no counterpart for are filled with fixed zero and empty
        // values.
        productsList.clear()
        products.forEach {
            productsList.add(
                Product(
                    it.id,
                    0f,
                    0,
                    "", it.name,
                    it.categoryId,
                    it.previewImage,
                    it.offers,
                    arrayListOf()
                )
            )
        }
        productAdapter.addProducts(productsList)
        productAdapter.setLayoutManager(gridLayoutManager)
        rv_products.adapter = productAdapter

        tb_iconSwitchLayout.setOnClickListener {
            switchLayout()
        }
    }
}
