/*
 * Shows one past order and lets the user put its offers back in the cart. newInstance packs the
 * order into the arguments, onCreate reads it back, and onViewCreated binds the views and fills
 * the list, total, shipping and discount rows from it. Tapping a line opens its product page,
 * while the more-options sheet calls reorderClick, which hands each line to OrderHistoryViewModel.
 * The view model reports through the ProductActionsView callbacks, and only the added and
 * already-in-cart callbacks give feedback. A tap-target hint on the more button is shown until a
 * stored preference says it was seen.
 */
package app.orderhistory

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.db.ViewIds
import app.base.fragment.NavigationFragment
import app.core.errorToast
import app.core.logError
import app.core.successToast
import app.product.detail.ProductDetailFragment
import app.preview.model.ProductDetail
import app.util.BoxProvider
import app.util.PreferenceHelper
import app.util.PriceFormatter
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.zalnorix.R
import com.zalnorix.model.Offer
import com.zalnorix.ui.home.HomeActivity
import com.zalnorix.utils.bottombar.CustomBottomBar

class OrderHistoryDetailFragment : NavigationFragment(),
    OrderHistoryDetailAdapter.OnOrderHistoryDetailClickListener,
    OrderHistoryMoreOptionsDialog.ReorderListener, ProductActionsView {
    private lateinit var viewModel: OrderHistoryViewModel
    private lateinit var rv_orders: RecyclerView
    private lateinit var iv_back: AppCompatImageView
    private lateinit var iv_more: AppCompatImageView
    private lateinit var tv_totalPrice: AppCompatTextView
    private lateinit var tv_shippingPrice: AppCompatTextView

    /**
     * Read from the arguments in onCreate; init asserts it is non-null.
     */
    private var order: OrderHistory? = null


    companion object {
        private const val KEY_ORDER = "KEY_ORDER"
        fun newInstance(order: OrderHistory): OrderHistoryDetailFragment {
            val fragment = OrderHistoryDetailFragment()
            val args = Bundle()
            args.putSerializable(KEY_ORDER, order)
            fragment.arguments = args
            return fragment
        }
    }


    override fun showProgress() {

    }

    override fun retry() {

    }

    override fun hideProgress() {
    }

    /**
     * Must run before init, which reads these lateinit views; a null view leaves them unassigned,
     * and init then throws.
     */
    private fun findViews(view: View?) {
        view?.apply {
            rv_orders = findViewById(R.id.fragmentOrderHistoryDetail_rv_orders)
            iv_back = findViewById(R.id.fragmentOrderHistoryDetail_iv_back)
            iv_more = findViewById(R.id.fragmentOrderHistoryDetail_iv_more)
            tv_totalPrice = findViewById(R.id.fragmentOrderHistoryDetail_tv_totalPrice)
            tv_shippingPrice = findViewById(R.id.fragmentOrderHistoryDetail_tv_shippingPrice)
        }
    }


    private fun init() {
        // showHelp stores true before the hint starts, so the hint appears only on the first
        // opening that finds the flag missing or false.
        if (!PreferenceHelper.getBooleanPreference(requireContext(), "ORDER_HISTORY_HELP", false)) {
            showHelp()
        }
        orderHistoryDetailAdapter = OrderHistoryDetailAdapter(order!!.order_offer, this)
        rv_orders.adapter = orderHistoryDetailAdapter
        logError(order!!.order_offer.toString())
        // The total adds each unit's price over 10, then subtracts the discount over 10. For
        // example, price 25000 with quantity 3 adds 2500 three times for 7500, and a discount of
        // 1000 leaves 7400. Integer division drops the last digit, and a quantity below 1 adds
        // nothing.
        var totalPrice: Long = 0

        // Prices are divided by 10 to be shown in tomans
        order!!.order_offer.forEach { cart ->
            for (i in 1..cart.quantity) {
                totalPrice += cart.price / 10
            }
        }
        totalPrice -= order!!.discountPrice / 10

        tv_totalPrice.text = "${PriceFormatter.getThousandSeparator().format(totalPrice)} تومان"
        // Shipping is shown on its own and is not part of the total above.
        tv_shippingPrice.text =
            "${PriceFormatter.getThousandSeparator().format(order!!.shippingPrice / 10)} تومان"

        iv_back.setOnClickListener {
            activity?.onBackPressed()
        }

        // The sheet calls back into reorderClick, with this fragment as its listener.
        iv_more.setOnClickListener {
            val bottomSheet = OrderHistoryMoreOptionsDialog.Companion.newInstance()
            bottomSheet.setOnItemClickListener(this)
            bottomSheet.show(childFragmentManager, "OrderHistoryMoreOptionsDialog")
        }

        // The row is shown only when the scaled discount is at least 1, so a discount under 10
        // leaves the row as the layout sets it.
        if (order!!.discountPrice / 10 > 0) {
            requireView().findViewById<RelativeLayout>(ViewIds.lyt_discount).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(ViewIds.fragmentOrderHistoryDetail_tv_discount_price)
                .text =
                "${PriceFormatter.getThousandSeparator().format(order!!.discountPrice / 10)} تومان"
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null)
            order = arguments?.getSerializable(KEY_ORDER) as OrderHistory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_history_detail, container, false)
    }

    private lateinit var orderHistoryDetailAdapter: OrderHistoryDetailAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering as navigator lets the view model report cart results here; this must happen
        // before any reorder.
        viewModel = ViewModelProviders.of(this).get(OrderHistoryViewModel::class.java)
        viewModel.orderHistoryNavigator = this
        findViews(view)
        init()
    }

    /**
     * Opens the product page by the line's product id.
     */
    override fun onOrderHistoryDetailClick(orderOfferHistory: OrderOfferHistory) {
        mFragmentNavigation.pushFragment(ProductDetailFragment.newInstance(orderOfferHistory.productId))
    }

    // Puts every offer of this order into the cart again
    override fun reorderClick() {
        // Each line becomes a ProductDetail with a one-element offer list and placeholder values
        // elsewhere. It is added with its ordered quantity as the basket amount. Lines are added
        // one at a time, so each one triggers its own success or already-in-cart toast.
        order?.order_offer?.forEach {
            val imageUrl = mutableListOf<Offer>()
            imageUrl.add(
                Offer(
                    it.offerHistory.id.toLong(),
                    it.offerHistory.name,
                    it.offerHistory.currentPrice,
                    it.offerHistory.previousPrice,
                    it.offerHistory.productId.toLong(),
                    it.offerHistory.quantity,
                    it.offerHistory.previewText,
                    null,
                    null,
                    it.offerHistory.description,
                    it.offerHistory.product.previewImage,
                    it.offerHistory.product.previewImage?.path
                )
            )
            val product = ProductDetail(
                it.productId,
                it.productName,
                0,
                "",
                "",
                0L,
                0L,
                0.0f,
                it.offerHistory.product.previewImage,
                null,
                null,
                imageUrl,
                null,
                null,
                ""
            )
            viewModel.addProductToCartBasket(
                product = product,
                productId = it.productId.toLong(),
                offerId = it.offerHistory.id.toLong(),
                offerName = it.offerHistory.name,
                minBasket = it.quantity.toLong()
            )
        }
    }

    /**
     * Called by the view model when the offer id is already in the cart; nothing is stored then.
     */
    override fun removeProductFromCart() {
        errorToast("این محصول قبلا به سبد اضافه شده است")
    }

    /**
     * The badge shows the count of stored cart entries; the cast requires the host to be
     * HomeActivity.
     */
    override fun addProductToCart() {
        successToast("محصول به سبد اضافه شد")
        val bottomBar =
            (activity as HomeActivity).findViewById<CustomBottomBar>(ViewIds.activityHome_bottomBar)
        bottomBar?.setBadgeCount(BoxProvider.INSTANCE.cartProductBox.count().toString())
    }

    override fun receiveProduct(product: ProductDetail) {

    }

    override fun productNotAvailable() {

    }

    override fun removeProductFromAvailables() {

    }

    override fun addProductToAvailables() {

    }

    override fun removeProductFromFavorites() {

    }

    override fun addProductToFavorites() {

    }

     /**
      * The flag is saved before the sequence starts, so cancelling it still counts as seen. The
      * target is iv_more, which findViews must have bound.
      */
     fun showHelp() {
        PreferenceHelper.setBooleanPreference(
            requireContext(),
            "ORDER_HISTORY_HELP",
            true
        )
        val typeFace =
            Typeface.createFromAsset(requireActivity().assets, "font/iran_sans_bold.ttf")
        val sequence = TapTargetSequence(requireActivity())
        sequence.targets(
            TapTarget.forView(
                iv_more,
                "برای ثبت مجدد سفارش اینجا کلیک کنید"
            )
                .textTypeface(typeFace)
                .dimColor(R.color.white)
                .outerCircleColor(R.color.title_blue)
                .targetCircleColor(R.color.white)
                .textColor(android.R.color.white)
        )
            .listener(TutorialListener()).start()
    }

    /**
     * All callbacks are empty, so ending or cancelling the hint does nothing further.
     */
    class TutorialListener : TapTargetSequence.Listener {
        override fun onSequenceFinish() {
        }

        override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {

        }

        override fun onSequenceCanceled(lastTarget: TapTarget?) {
        }
    }
}
