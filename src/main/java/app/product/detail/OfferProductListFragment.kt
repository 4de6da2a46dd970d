package app.product.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.zalnorix.R
import com.zalnorix.ui.home.model.FeaturedProduct
import com.zalnorix.utils.RtlGridLayoutManager

import app.base.fragment.NavigationFragment
import app.catalog.adapter.ProductListAdapter2
import app.doctor.model.FeaturedProductsResponse
import app.home.adapter2.CategoryAdapter
import app.product.actions.ProductListViewModel
import app.search.model.Product
import app.util.SnackbarHelper

/**
 * Screen that shows one product list, picked by the category id in its arguments, in a grid that
 * the user can switch between two columns and one. Nested observer classes receive the list
 * results, and their retry callbacks re-issue failed loads.
 */
class OfferProductListFragment : NavigationFragment(), ProductListAdapter2.OnProductClickListener {
    lateinit var productAdapter: ProductListAdapter2
    lateinit var viewModel: ProductListViewModel
    /**
     * Set in onCreateView and used by the observers as the view that anchors their error snackbar.
     */
    lateinit var fragmentView: View
    /**
     * Holds the most recent error snackbar so that onDetach can dismiss it; it stays null until a
     * load fails.
     */
    var snackbar: Snackbar? = null
    private lateinit var iv_back: AppCompatImageView
    private lateinit var tv_title: AppCompatTextView
    private lateinit var rv_subCategories: RecyclerView
    private lateinit var rv_products: RecyclerView
    private lateinit var tb_iconSwitchLayout: AppCompatImageView
    private lateinit var pb_footer: ProgressBar
    /**
     * Not private, because the nested observers and retry callbacks reach it through their
     * fragment reference to hide or show the main loading indicator.
     */
    lateinit var pb_main: ProgressBar
    private lateinit var gridLayoutManager: RtlGridLayoutManager
    private var subCategoryListAdapter: CategoryAdapter? = null
    private lateinit var ll_noProducts: LinearLayout
    private lateinit var tv_noProducts: AppCompatTextView


    companion object {
        const val KEY_CATEGORY_ID = "KEY_CATEGORY_ID"
        const val KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME"

        /**
         * Builds the fragment with its arguments; init later reads the name as the title and the
         * id to choose which list to load.
         */
        fun newInstance(categoryName: String, categoryId: Int): OfferProductListFragment {
            val fragment = OfferProductListFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_CATEGORY_ID, categoryId)
            bundle.putString(KEY_CATEGORY_NAME, categoryName)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * With a null view nothing is assigned, and init would then throw on its first access to a
     * lateinit view, so this must run first with the real view.
     */
    private fun findViews(view: View?) {
        view?.let {
            rv_products = it.findViewById(R.id.fragmentProductList_rv_products)
            tb_iconSwitchLayout = it.findViewById(R.id.fragmentProductList_tb_iconSwitchLayout)
            pb_main = it.findViewById(R.id.fragmentProductList_pb)
            pb_footer = it.findViewById(R.id.fragmentProductList_pb_footer)
            iv_back = it.findViewById(R.id.fragmentProductList_tb_iconBack)
            tv_title = it.findViewById(R.id.fragmentProductList_tv_title)
            ll_noProducts = it.findViewById(R.id.fragmentProductList_ll_noProducts)
            tv_noProducts = it.findViewById(R.id.fragmentProductList_tv_noProducts)

        }
    }

    /**
     * Starts the request before observing; the observer is bound to viewLifecycleOwner, so it is
     * removed when the view is destroyed and never touches dead views.
     */
    private fun getBestSeller() {
        viewModel.getBestSellerProductsServerCall()
        viewModel.bestSellerProductLiveData.observe(viewLifecycleOwner, BestSellerObserver(this))
    }

    /**
     * Same pattern as getBestSeller for the installments list, with its own LiveData and observer.
     */
    private fun getInstallment() {
        viewModel.getInstallmentsSellerProductsServerCall()
        viewModel.installmentsSellerProductLiveData.observe(
            viewLifecycleOwner,
            InstallmentObserver(this)
        )
    }

    /**
     * Same pattern for the newest list; its LiveData carries plain Product items, which
     * NewestObserver converts.
     */
    private fun getNewest() {
        viewModel.getNewestProductsServerCall()
        viewModel.newestProductLiveData.observe(viewLifecycleOwner, NewestObserver(this))
    }

    /**
     * Same pattern for the offer list.
     */
    private fun getOffer() {
        viewModel.getOfferSellerProductsServerCall()
        viewModel.offerSellerProductLiveData.observe(viewLifecycleOwner, OfferObserver(this))
    }


    /**
     * Same pattern for the special-offers list.
     */
    private fun getSpesial() {
        viewModel.getSpecialOffersProductsServerCall()
        viewModel.specialOffersProductLiveData.observe(
            viewLifecycleOwner,
            SpecialObserver(this)
        )
    }

    /**
     * Expects findViews to have run already. It wires the adapter, the grid and the listeners,
     * shows the main progress bar and then starts exactly one list load.
     */
    private fun init() {
        productAdapter = ProductListAdapter2(rv_products)
        // The ViewModel is scoped to this fragment, so every load and every retry below goes
        // through this one instance and its LiveData fields.
        viewModel = ViewModelProviders.of(this)[ProductListViewModel::class.java]
        gridLayoutManager = RtlGridLayoutManager(requireContext() , 2, true)
        // The adapter and the RecyclerView share this one manager, so a span change in
        // switchLayout is seen by both.
        productAdapter.layoutManager = gridLayoutManager
        rv_products.layoutManager = gridLayoutManager
        rv_products.adapter = productAdapter
        productAdapter.setOnProductClickListener(this)
        tv_title.text = arguments?.getString(KEY_CATEGORY_NAME)
        // Stays visible until an observer's onChanged hides it.
        pb_main.visibility = View.VISIBLE


        // The category id selects which product list is loaded
        val categoryId = arguments?.getInt(KEY_CATEGORY_ID,0)

        // With null arguments categoryId is null, and with no key it is 0; any value outside 1 to
        // 5 starts no load and leaves the progress bar showing. For example, 3 calls getOffer.
        if (categoryId == 1) {
            getBestSeller()
        } else if (categoryId == 2) {
            getSpesial()
        } else if (categoryId == 3) {
            getOffer()
        } else if (categoryId == 4) {
            getInstallment()
        } else if (categoryId==5){
            getNewest()
        }


        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.onBackPressed()
            }
        })
        tb_iconSwitchLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                switchLayout()
            }
        })
    }

    /**
     * Toggles between two columns and one. The icon is set to the other layout, so in the grid it
     * shows the grid icon (tapping goes to one column) and in one column it shows the list icon
     * (tapping goes back to the grid).
     */
    private fun switchLayout() {
        if (gridLayoutManager.spanCount == 1) {
            gridLayoutManager.spanCount = 2
            tb_iconSwitchLayout.setImageResource(R.drawable.ic_format_list_bulleted_black_24dp)
        } else {
            tb_iconSwitchLayout.setImageResource(R.drawable.ic_grid_on_black_24dp)
            gridLayoutManager.spanCount = 1
        }
        // Rebinds every item across the full item count after the span change.
        productAdapter.notifyItemRangeChanged(0, productAdapter.itemCount)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_offer_product_list, container, false)
            .apply { fragmentView = this }
    }

    override fun onDetach() {
        super.onDetach()
        // The error snackbar is shown indefinitely, so it is dismissed here rather than left on
        // screen after the fragment detaches.
        if (snackbar != null && snackbar!!.isShown) {
            snackbar!!.dismiss()
        }
    }

    override fun onProductClick(product: FeaturedProduct) {
        // Opens the detail screen for the clicked product through the navigation stack.
        mFragmentNavigation.pushFragment(ProductDetailFragment.newInstance(product.id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews(view)
        // findViews must come before init, because init reads the lateinit views.
        init()
    }

    /**
     * Handles best-seller results: a null value counts as failure, and a non-null one is added to
     * the adapter.
     */
    class BestSellerObserver(val fragment: OfferProductListFragment) :
        Observer<FeaturedProductsResponse> {
        override fun onChanged(productsResponse: FeaturedProductsResponse?) {
            fragment.pb_main.visibility = View.GONE
            if (productsResponse != null) {
                // Products are added to what the adapter already holds, so a later value from the
                // same LiveData adds further items.
                fragment.productAdapter.addProducts(productsResponse.products)
                fragment.productAdapter.notifyDataSetChanged()
            } else {
                // Shows an indefinite snackbar with the error text and a retry action, and stores
                // it in the fragment for onDetach.
                fragment.snackbar = SnackbarHelper.make(
                    fragment.requireContext(),
                    fragment.fragmentView, "خطا! لطفا مجددا تلاش کنید", "تلاش مجدد", false
                ).showIndefinite(BestSellerObserver.BestSellerRetryCallback(this))
            }
        }

        /**
         * Retry action for the best-seller load. The original observer is still attached, so the
         * new result arrives through its onChanged again.
         */
        class BestSellerRetryCallback(val observer: BestSellerObserver) :
            SnackbarHelper.ActionCallback {
            override fun setConfigAction() {
                observer.fragment.viewModel.getBestSellerProductsServerCall()
                // Shows progress again; onChanged hides it when the retried result arrives.
                observer.fragment.pb_main.visibility = View.VISIBLE
            }

            /**
             * Nothing happens on cancel: the snackbar closes, and the list stays as it was until
             * the user leaves the screen.
             */
            override fun setCancelAction() {}
        }
    }

    /**
     * Same flow as BestSellerObserver for the special-offers list.
     */
    class SpecialObserver(val fragment: OfferProductListFragment) : Observer<FeaturedProductsResponse> {
        override fun onChanged(productsResponse: FeaturedProductsResponse?) {
            fragment.pb_main.visibility = View.GONE
            if (productsResponse != null) {
                fragment.productAdapter.addProducts(productsResponse.products)
                fragment.productAdapter.notifyDataSetChanged()
            } else {
                fragment.snackbar = SnackbarHelper.make(
                    fragment.requireContext(),
                    fragment.fragmentView, "خطا! لطفا مجددا تلاش کنید", "تلاش مجدد", false
                ).showIndefinite(SpecialRetryCallback(this))
            }
        }

        /**
         * Re-issues the special-offers request; SpecialObserver stays attached and receives the
         * result.
         */
        class SpecialRetryCallback(val observer: SpecialObserver) : SnackbarHelper.ActionCallback {
            override fun setConfigAction() {
                observer.fragment.viewModel.getSpecialOffersProductsServerCall()
                observer.fragment.pb_main.visibility = View.VISIBLE
            }

            override fun setCancelAction() {}
        }
    }
    /**
     * Receives the newest list as Product items, which must be mapped to the FeaturedProduct type
     * that the adapter takes.
     */
    class NewestObserver(val fragment: OfferProductListFragment) : Observer<List<Product>> {
        override fun onChanged(productsResponse: List<Product>?) {
            fragment.pb_main.visibility = View.GONE
            if (productsResponse != null) {
                var list = ArrayList<FeaturedProduct>()
                productsResponse.forEach {
                    // Copies the fields one to one, takes the image path only when previewImage is
                    // non-null, and sets the last argument to 0 for every item.
                    val product = FeaturedProduct(
                        it.id,
                        it.name,
                        it.categoryId,
                        it.previewImage,
                        it.offers,
                        it.previewImage?.path,
                        0
                    )
                    list.add(product)

                }

                // An empty list produces no items, and the progress bar is already hidden.
                fragment.productAdapter.addProducts(list)
                fragment.productAdapter.notifyDataSetChanged()
            } else {
                fragment.snackbar = SnackbarHelper.make(
                    fragment.requireContext(),
                    fragment.fragmentView, "خطا! لطفا مجددا تلاش کنید", "تلاش مجدد", false
                ).showIndefinite(NewestRetryCallback(this))
            }
        }

        /**
         * Re-issues the newest-products request; NewestObserver maps and adds the new result.
         */
        class NewestRetryCallback(val observer: NewestObserver) : SnackbarHelper.ActionCallback {
            override fun setConfigAction() {
                observer.fragment.viewModel.getNewestProductsServerCall()
                observer.fragment.pb_main.visibility = View.VISIBLE
            }

            override fun setCancelAction() {}
        }
    }

    /**
     * Same flow as BestSellerObserver for the installments list.
     */
    class InstallmentObserver(val fragment: OfferProductListFragment) : Observer<FeaturedProductsResponse> {
        override fun onChanged(productsResponse: FeaturedProductsResponse?) {
            fragment.pb_main.visibility = View.GONE
            if (productsResponse != null) {
                fragment.productAdapter.addProducts(productsResponse.products)
                fragment.productAdapter.notifyDataSetChanged()
            } else {
                fragment.snackbar = SnackbarHelper.make(
                    fragment.requireContext(),
                    fragment.fragmentView, "خطا! لطفا مجددا تلاش کنید", "تلاش مجدد", false
                ).showIndefinite(InstallmentRetryCallback(this))
            }
        }

        /**
         * Re-issues the installments request through the same ViewModel.
         */
        class InstallmentRetryCallback(val observer: InstallmentObserver) : SnackbarHelper.ActionCallback {
            override fun setConfigAction() {
                observer.fragment.viewModel.getInstallmentsSellerProductsServerCall()
                observer.fragment.pb_main.visibility = View.VISIBLE
            }

            override fun setCancelAction() {}
        }
    }
    /**
     * Same flow as BestSellerObserver for the offer list.
     */
    class OfferObserver(val fragment: OfferProductListFragment) : Observer<FeaturedProductsResponse> {
        override fun onChanged(productsResponse: FeaturedProductsResponse?) {
            fragment.pb_main.visibility = View.GONE
            if (productsResponse != null) {
                fragment.productAdapter.addProducts(productsResponse.products)
                fragment.productAdapter.notifyDataSetChanged()
            } else {
                fragment.snackbar = SnackbarHelper.make(
                    fragment.requireContext(),
                    fragment.fragmentView, "خطا! لطفا مجددا تلاش کنید", "تلاش مجدد", false
                ).showIndefinite(OfferRetryCallback(this))
            }
        }

        /**
         * Re-issues the offer request; OfferObserver stays attached for the result.
         */
        class OfferRetryCallback(val observer: OfferObserver) : SnackbarHelper.ActionCallback {
            override fun setConfigAction() {
                observer.fragment.viewModel.getOfferSellerProductsServerCall()
                observer.fragment.pb_main.visibility = View.VISIBLE
            }

            override fun setCancelAction() {}
        }
    }
}
