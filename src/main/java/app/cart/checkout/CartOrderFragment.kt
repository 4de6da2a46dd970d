/*
 * Shows the checkout step of a cart flow. It reads the available products from the local cart box
 * and turns each into an "id=count" entry. It sends these entries, with the shipping code, to
 * ApiRepository.checkout and fills the price labels from the answer. From here the user can go on
 * to PaymentFragment, open a product's detail, or build an invoice PDF and open it through
 * FileProvider. The calls run in order: onCreate reads the arguments, onCreateView inflates once
 * and runs init, init binds the views and starts the request, and onViewCreated lights the step
 * indicators and wires the PDF button.
 */
package app.cart.checkout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.ViewIds
import app.api.ApiRepository
import app.base.fragment.NavigationFragment
import app.cart.adapter.CartBasketAdapter2
import app.cart.model.CheckoutData
import app.core.errorToast
import app.core.logError
import app.core.noInternetConnectionDialog
import app.product.detail.ProductDetailFragment
import app.util.BoxProvider as DBUtil
import app.util.InvoicePdf
import app.util.PriceFormatter
import app.util.UserSession
import com.zalnorix.R
import com.zalnorix.ui.cart.model.CartProduct
import com.zalnorix.ui.cart.view.StepViewIndicator
import com.google.gson.Gson
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.util.Calendar

/**
 * userName starts as the constructor value and is replaced in onCreate by the USER_NAME argument
 * when arguments exist.
 */
class CartOrderFragment(
    var userName: String = ""
) : NavigationFragment(), CartBasketAdapter2.ProductClickListener {

    /**
     * Created in init and holding the checkout subscription; it stays null until then, so the
     * `?.add` after the request is skipped if init has not run, and onDestroy disposes it.
     */
    private var compositeDisposable: CompositeDisposable? = null
    /**
     * Both are set only from a checkout answer with status 1 and passed to PaymentFragment; if
     * payment is tapped before that answer, they go over as 0.
     */
    private var totalPrice: Long = 0
    private var absence: Long = 0


    /**
     * Read from the arguments in onCreate; getString falls back to "" when the stored value is
     * null, as newInstance stores it when called without a code.
     */
    private var shippingCode: String =  ""
    private var deliveryTime: String = ""

    private var shipping_price: Long? = 0

    /**
     * Kept across view recreation so that onCreateView inflates the layout and runs init only once
     * for each fragment instance.
     */
    private var rootView: View? = null
    private lateinit var viewLoading: View
    private lateinit var cartOrderProductAdapter: CartBasketAdapter2
    private lateinit var rv_products: RecyclerView
    private lateinit var rl_payment: RelativeLayout
    private lateinit var tv_orderPrice: AppCompatTextView
    private lateinit var tv_shippingPrice: AppCompatTextView
    private lateinit var tv_totalPrice: AppCompatTextView
    private lateinit var tv_shipping_PriceHolder: AppCompatTextView
    private lateinit var btn_createPdf: LinearLayout

    private lateinit var tv_bonusPrice: AppCompatTextView
    private lateinit var rl_bonusPrice: RelativeLayout


    private lateinit var SVK_checkout: StepViewIndicator

    /**
     * Each entry has the form "id=count", so a product with id 42 and count 3 gives "42=3". The
     * list is filled once in init, so retries resend the same list without duplicates.
     */
    private val products = ArrayList<String>()
    /**
     * Shows the loading view, then sends the checkout request. On error, a no-internet dialog
     * offers a retry that calls this method again. On success, the loading view is hidden and the
     * labels are filled only when the HTTP call succeeded and the body status is 1.
     */
    fun getCheckOutDetails() {

        logError("prods is : ${products.toString()}")

        viewLoading.visibility = View.VISIBLE

        // Inside `with`, `this.format` refers to the thousand-separator formatter. The block's
        // result is the subscription, which `also` adds to compositeDisposable.
        with(PriceFormatter.getThousandSeparator()) {
            // The shipping code is sent only when the session's shippingActive is 1; otherwise
            // shippingType is null.
            ApiRepository.checkout(
                shippingType = if (UserSession.getInstance()?.shippingActive == 1) shippingCode else null,
                productIds = products
            )
                .subscribeBy(
                    onError = {
                        logError("order-fragment errorToast code: ${it.localizedMessage}")
                        noInternetConnectionDialog(requireContext()) { getCheckOutDetails() }
                    },
                    onSuccess = {
                        viewLoading.visibility = View.GONE
                        if (it.isSuccessful) {
                            logError("checkout json: ${Gson().toJson(it.body()!!)}")
                            if (it.body()!!.status == 1) {
                                // checkoutData is assigned only here, after a status of 1. Until
                                // then, reading it throws UninitializedPropertyAccessException;
                                // the PDF button waits for it.
                                checkoutData = it.body()!!.data

                                // Integer division drops the remainder: a total_price of 125005
                                // becomes 12500, and this value is what PaymentFragment receives.
                                totalPrice = checkoutData.total_price / 10
                                absence = checkoutData.absence / 10

                                // When isPeyk is true, a fixed label replaces the shipping price.
                                // Otherwise, a shipping price under 10 (for example 9 / 10 = 0)
                                // hides both the shipping holder and its row.
                                if(!isPeyk) {
                                    if ((checkoutData.shipping_price / 10).toInt() == 0) {
                                        tv_shipping_PriceHolder.visibility = View.GONE
                                        rootView!!.findViewById<LinearLayout>(ViewIds.fragmentCartOrder_ll_shippingPrice).visibility = View.GONE
                                    }else
                                    tv_shippingPrice.text = "${this.format((checkoutData.shipping_price / 10))} تومان"
                                }else{tv_shippingPrice.text = "به عهده مشتری"}

                                // With no bonus, the bonus row is hidden. With a bonus, the bonus
                                // row is shown and the total row is hidden, although the total
                                // text is still written in both cases.
                                if(checkoutData.bonus_price == 0L){
                                    rl_bonusPrice.visibility = View.GONE
                                    tv_orderPrice.text = "${this.format((checkoutData.order_price / 10))} تومان"
                                    tv_totalPrice.text = "${this.format(totalPrice)} تومان"
                                }else {
                                    rl_bonusPrice.visibility = View.VISIBLE
                                    rootView!!.findViewById<RelativeLayout>(ViewIds.fragmentCartOrder_ll_totalPrice).visibility = View.GONE
                                    tv_orderPrice.text = "${this.format((checkoutData.order_price / 10))} تومان"
                                    tv_totalPrice.text = "${this.format(totalPrice)} تومان"
                                    tv_bonusPrice.text = "مقدار کارت تخفیف: ${this.format(checkoutData.bonus_price /10)} تومان"
                                }
                                // The tax label is written for every status-1 answer, whatever the
                                // bonus and shipping branches chose.
                                rootView!!.findViewById<AppCompatTextView>(ViewIds.fragmentCartOrder_tv_taxPrice).text = "${this.format((checkoutData.total_tax / 10))} تومان"

                            } else errorToast(it.body()!!.message)
                        } else errorToast("کد خطا :\u200c " + it.code())
                    })
        }?.also { compositeDisposable?.add(it) }
    }

    /**
     * The view arguments are bound only when a view is passed; onCreateView passes the freshly
     * inflated root, so the lateinit fields used below are set.
     */
    private fun init(view: View? = null) {

        view?.run {
            viewLoading = findViewById(R.id.fragmentCartOrder_loading)
            rv_products = findViewById(R.id.fragmentCartOrder_rv_products)
            rl_payment = findViewById(R.id.fragmentCartOrder_rl_payment)
            tv_orderPrice = findViewById(R.id.fragmentCartOrder_tv_orderPrice)
            tv_shippingPrice = findViewById(R.id.fragmentCartOrder_tv_shippingPrice)
            tv_shipping_PriceHolder = findViewById(R.id.tv_shipping_PriceHolder)
            tv_totalPrice = findViewById(R.id.fragmentCartOrder_tv_totalPrice)
            tv_bonusPrice = findViewById(R.id.fragmentCartOrder_tv_bonusPrice)
            rl_bonusPrice = findViewById(R.id.fragmentCartOrder_rl_bonusPrice)

            btn_createPdf = findViewById(R.id.fragmentCartOrder_rl_pdf_factor)
        }

        compositeDisposable = CompositeDisposable()

        // Only products marked available go into the request and, below, into the adapter, so the
        // list and the priced order match.
        DBUtil.INSTANCE.getCartProductBox().all.forEach { if (it.isAvailable) products += "${it.id}=${it.count}" }

        rv_products.layoutManager = GridLayoutManager(activity, 1)
        cartOrderProductAdapter = CartBasketAdapter2()
        // This fragment receives product clicks from the adapter through onProductClick.
        cartOrderProductAdapter.setOnCartBasketNavigator(this)
        cartOrderProductAdapter.addProducts(DBUtil.INSTANCE.getCartProductBox().all.filter { it.isAvailable }
            .toMutableList())
        rv_products.adapter = cartOrderProductAdapter

        getCheckOutDetails()

        // This reads totalPrice, absence and products at click time, so it sends whatever the
        // latest successful answer set.
        rl_payment.setOnClickListener {
            activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(
                    R.id.activityCart_fl_container,
                    PaymentFragment.newInstance(totalPrice,absence,shippingCode,deliveryTime, products)
                )
                ?.addToBackStack("Younit")
                ?.commit()
        }

    }

    lateinit var checkoutData: CheckoutData
    var isPeyk: Boolean  = false

    /**
     * The arguments take priority over constructor values, so a fragment rebuilt by the system
     * without its constructor arguments still gets its name and shipping data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            isPeyk = requireArguments().getBoolean(KEY_IS_PEYK, false)
            userName = requireArguments().getString(USER_NAME, userName)
            shippingCode = requireArguments().getString(KEY_SHIPPING_CODE, "")
            deliveryTime = requireArguments().getString(KEY_DELIVERY_TIME, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // A view that is already inflated is returned as it is; init is not repeated, so returning
        // from the back stack sends no new checkout request.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order, container, false)
            init(rootView)
        }
        return rootView
    }

    /**
     * SVK_checkout is assigned in onViewCreated; a fragment brought back in a rebuilt back stack
     * without its view has no indicator to reset.
     */
    override fun onDestroy() {
        if (compositeDisposable?.isDisposed == false) compositeDisposable?.dispose()
        if (!::SVK_checkout.isInitialized) return super.onDestroy()

        // Puts the checkout indicator back to the disabled tint with an empty title, so the step
        // no longer looks current after this fragment goes away.
        SVK_checkout.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_checkout.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_checkout.setTitleStepIndicator("")

        super.onDestroy()
    }

    /**
     * Called by CartBasketAdapter2. It replaces the cart container with the product detail and
     * adds the change to the back stack, so Back returns here.
     */
    override fun onProductClick(productId: Long) {
        activity
            ?.supportFragmentManager
            ?.beginTransaction()
            ?.replace(
                R.id.activityCart_fl_container,
                ProductDetailFragment.newInstance(
                    productId,
                    false,
                    true
                )
            )
            ?.addToBackStack("Younit")
            ?.commit()
    }

    /**
     * Wraps the file in a content URI under the app's provider authority. The read-grant flag lets
     * the viewing app open a file it could not reach by path.
     */
    fun openPDF(file: File) {
        val contentUri = FileProvider.getUriForFile(
            requireContext(),
            "com.zalnorix.provider",
            file
        )
        val openIntent = Intent(Intent.ACTION_VIEW)
        openIntent.data = contentUri
        openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        startActivity(openIntent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The other indicators are looked up as nullable and skipped if missing. SVK_checkout uses
        // requireActivity and is stored in a field because onDestroy resets it later.
        val SVK_profile = activity?.findViewById<StepViewIndicator>(R.id.activityCart_SVK_profile)
        val SVK_shipping = activity?.findViewById<StepViewIndicator>(R.id.activityCart_SVK_shipping)

        SVK_checkout = requireActivity().findViewById(R.id.activityCart_SVK_checkout)
        val SVK_cartPayment = activity?.findViewById<StepViewIndicator>(R.id.activityCart_SVK_payment)

        SVK_profile?.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_profile?.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_profile?.setTitleStepIndicator(getString(R.string.cart_profile))
        SVK_profile?.setTitleGrayStepIndicator()

        SVK_shipping?.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_shipping?.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_shipping?.setTitleStepIndicator(getString(R.string.cart_shipping))
        SVK_shipping?.setTitleGrayStepIndicator()

        // Only the checkout step gets the enabled tint and a colored title; profile, shipping and
        // payment are grayed out.
        SVK_checkout.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_checkout.setIconStepIndicatorTint(R.color.cartBasket_enable_indicator)
        SVK_checkout.setTitleStepIndicator(getString(R.string.cart_checkout))
        SVK_checkout.setTitleColoredStepIndicator()

        SVK_cartPayment?.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_cartPayment?.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_cartPayment?.setTitleStepIndicator(getString(R.string.cart_payment))
        SVK_cartPayment?.setTitleGrayStepIndicator()

        // This is a snapshot of the available cart products taken when the view is created; the
        // PDF uses it, even if the cart changes afterwards.
        val productList = ArrayList<CartProduct>()
        val products = DBUtil.INSTANCE.getCartProductBox().all.filter { it.isAvailable }.toMutableList()
        productList.addAll(products)

        btn_createPdf.setOnClickListener {
            // Until a checkout answer with status 1 arrives there is no invoice to write.
            if (!::checkoutData.isInitialized) return@setOnClickListener
            // The file name includes the current time in Date.toString form. The `!!` on
            // shippingActive throws if there is no user session.
            InvoicePdf.getInstance(
                "example_app_invoice_${Calendar.getInstance().time}",
                userName,
                requireActivity(),
                checkoutData,
                isPeyk,
                UserSession.getInstance()?.shippingActive!!
            ).SavePdfFile(productList, object : InvoicePdf.PdfCallback {
                override fun onError() {
                    errorToast("خطا در ساخت")
                }

                // The `!!` on filePath throws if the callback reports success with a null file.
                override fun onResult(filePath: File?, fileName: String) {
                    openPDF(filePath!!)
                }
            })

        }

        // When shipping is inactive, the total row is hidden and the customer price row is shown
        // in its place.
        if (UserSession.getInstance()?.shippingActive == 0){
            requireView().findViewById<RelativeLayout>(ViewIds.fragmentCartOrder_ll_totalPrice).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.fragmentCartOrder_ll_customerPrice).visibility = View.VISIBLE
        }



    }

    /**
     * These are the Bundle keys that newInstance writes and onCreate reads back.
     */
    companion object {
        const val USER_NAME = "USER_NAME"
        const val KEY_IS_PEYK     = "KEY_IS_PEYK"
        const val KEY_SHIPPING_CODE     = "KEY_SHIPPING_CODE"
        const val KEY_DELIVERY_TIME     = "KEY_DELIVERY_TIME"

        fun newInstance(
            shippingCode: String? = null,
            deliveryTime: String? = null,
            isPeyk: Boolean? = false,
            userName: String
        ): CartOrderFragment {
            // The name, shipping code, delivery time and isPeyk go into the arguments Bundle, from
            // which onCreate reads them again when the fragment is recreated.
            val fragment = CartOrderFragment(
                userName = userName,

            )

            val args = Bundle()
            args.putString(KEY_SHIPPING_CODE,shippingCode)
            args.putString(KEY_DELIVERY_TIME,deliveryTime)
            args.putString(USER_NAME, userName)
            // A null isPeyk leaves the key out, and onCreate then reads the default of false.
            isPeyk?.let {
                args.putBoolean(KEY_IS_PEYK, it)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
