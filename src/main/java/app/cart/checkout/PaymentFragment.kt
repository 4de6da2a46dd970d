/*
 * Shows the payment step of the cart: it reads the order total, shipping code, delivery time and
 * product list from its arguments, watches the user's account balance through PaymentViewModel,
 * and shows the amount due and which payment route applies. A button press saves the order details
 * with Prefser. If the balance covers the total, the order is placed through CheckoutViewModel;
 * otherwise a reservation number is requested and the bank gateway opens in a browser. Creating it
 * through newInstance matters, since onCreate expects the product list in its arguments.
 */
package app.cart.checkout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.payment.viewmodel.PaymentViewModel
import app.checkout.CheckoutViewModel
import app.core.errorToast
import app.core.logError
import app.ui.alertdialog.ProgressDialog
import app.util.PriceFormatter
import app.util.UserSession
import com.github.pwittchen.prefser.library.rx2.Prefser
import com.github.ybq.android.spinkit.SpinKitView
import com.zalnorix.R
import com.zalnorix.ui.cart.view.StepViewIndicator
import io.reactivex.disposables.CompositeDisposable
import java.text.NumberFormat

class PaymentFragment : Fragment() {
    private lateinit var viewModel: PaymentViewModel
    private lateinit var checkPaymentViewModel: CheckoutViewModel
    private var rootView: View? = null
    private var compositeDisposable: CompositeDisposable? = null
    private lateinit var tv_title: AppCompatTextView
    private lateinit var tv_cash: AppCompatTextView
    /**
     * Read from the arguments, but in this code it is only logged.
     */
    private var absence = 0L
    private var totalPrice = 0L
    private lateinit var btn_payment: LinearLayout
    private lateinit var rlBankName: RelativeLayout
    private lateinit var txt_payment_btn: TextView
    private var bankPaymentLabel: CharSequence = ""
    /**
     * Last balance emitted by cashData; compared with totalPrice on each click to choose between
     * doPayment and goToBank.
     */
    private var cashPrice = 0L
    /**
     * Amount that goToBank sends for the reservation, worked out in getCashData.
     */
    private var payPrice = 0L
    private lateinit var SVK_payment: StepViewIndicator
    /**
     * Status of the last reservation response; stored but not read here.
     */
    private var status = 0
    private var reservationNumber: Long = 0
    private lateinit var spin_kit: SpinKitView
    val progressBar: ProgressDialog = ProgressDialog()
    private var shippingCode: String = ""
    private var deliveryTime: String = ""
    private var products = ArrayList<String>()
    /**
     * Built when the fragment is constructed, so UserSession.sharedPreferences must already be set
     * by then or the !! throws.
     */
    private var prefser: Prefser = Prefser(UserSession.sharedPreferences!!)


    companion object {
        const val KEY_TOTAL_PRICE = "KEY_TOTAL_PRICE"
        const val KEY_ABSENCE = "KEY_ABSENCE"
        const val KEY_SHIPPING_CODE = "KEY_SHIPPING_CODE"
        const val KEY_DELIVERY_TIME = "KEY_DELIVERY_TIME"
        const val KEY_PRODUCTS = "KEY_PRODUCTS"

        // Packs every value that onCreate reads back under the same keys, including the product
        // list, which onCreate requires to be non-null.
        fun newInstance(
            totalPrice: Long,
            absence: Long,
            shippingCode: String,
            deliveryTime: String,
            products: ArrayList<String>
        ): PaymentFragment {
            val fragment = PaymentFragment()
            val args = Bundle()
            args.putLong(
                KEY_TOTAL_PRICE,
                totalPrice
            ) // this key for get data in payment fragment
            args.putLong(KEY_ABSENCE, absence)
            args.putString(KEY_SHIPPING_CODE, shippingCode)
            args.putString(KEY_DELIVERY_TIME, deliveryTime)
            args.putStringArrayList(KEY_PRODUCTS, products)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Runs only when the balance is at least the total; the progress dialog shown by the click
     * listener is dismissed as soon as any response arrives.
     */
    private fun doPayment() {
        logError("do payment")

            checkPaymentViewModel.orderFromServer(
                shippingCode,
                deliveryTime,
                products
            ).observe(viewLifecycleOwner,
                        Observer { response ->
                           logError(products.toString())
                            progressBar.dialog.dismiss()
                            // A null body is only logged, so the user sees no message in that
                            // case.
                            if (response?.body() != null) {
                                val orderResponse = response.body()!!
                                // Any status other than 1 is treated as a failure and shown to the
                                // user as a numbered error toast.
                                if (orderResponse.status != 1) {
                                    logError(orderResponse.toString())

                                    errorToast("کد خطا :\u200c " + orderResponse.status)

                                } else {
                                    // order placed from the account balance; open the paid deep link
                                    val intent =
                                        Intent(Intent.ACTION_VIEW, Uri.parse("paid://com.zalnorix.app"))
                                    context?.startActivity(intent)

                                }
                            } else {
                                logError("it is null")
                            }
                        })
    }

    /**
     * Does nothing on a null view, which would leave the lateinit views unset and make init throw.
     */
    private fun findViews(view: View?) {
        view?.let {
            tv_cash = view.findViewById(R.id.fragmentCartPayment_tv_cache)
            tv_title = view.findViewById(R.id.fragmentCartPayment_tv_title)
            btn_payment = view.findViewById(R.id.fragmentCartPayment_btn_payment)
            txt_payment_btn = view.findViewById(R.id.txt_payment_btn)
            // Keeps the layout's original button text so getCashData can restore it after
            // switching to the balance label.
            bankPaymentLabel = txt_payment_btn.text
            spin_kit = view.findViewById(R.id.spin_kit)
            rlBankName = view.findViewById(R.id.bank_name_container)

        }
    }

    /**
     * Each balance emission hides the spinner and shows the button. For example, with a total of
     * 100000 and a balance of 30000, payPrice is 70000, the bank row shows and the bank label is
     * used. With a balance of 150000, payPrice is 100000, the bank row hides and the balance label
     * is shown.
     */
    private fun getCashData() {
        val decimalFormat: NumberFormat = PriceFormatter.getThousandSeparator()
        viewModel.cashData.observe(viewLifecycleOwner, {
            spin_kit.visibility = View.GONE
            btn_payment.visibility = View.VISIBLE
            tv_cash.text = getString(R.string.cache).replace("P", decimalFormat.format(it), false)
            cashPrice = it
            // a partial balance is taken off the total; the rest is paid through the bank
            payPrice = if (it == 0L || it >= totalPrice) totalPrice else totalPrice - it
            // Same threshold as the click listener, so a hidden bank row always goes with the
            // balance route.
            if (it >= totalPrice) rlBankName.visibility = View.GONE
            else rlBankName.visibility = View.VISIBLE
            tv_title.text = decimalFormat.format(payPrice) + " تومان"
            if (cashPrice >= totalPrice) {
                txt_payment_btn.text = "پرداخت از طریق موجودی حساب شما"
            } else {
                txt_payment_btn.text = bankPaymentLabel
            }
        })
    }


    /**
     * Asks for a reservation number for payPrice, not the full total, so a partial balance lowers
     * the bank charge.
     */
    private fun goToBank() {
        logError("go bank")
        viewModel.getReservationNumber(payPrice)
            .observe(viewLifecycleOwner, {
                progressBar.dialog.dismiss()
                logError("payment response: status  is " + it.status)
                logError("payment response: message is " + it.message)
                logError("payment response: res_num is " + it.data.reservationNumber)
                status = it.status
                if (it.status == 1) {
                    reservationNumber = it.data.reservationNumber

                    // The gateway host comes from the zalnorix.host system property, with a fixed
                    // default, and the reservation number is appended to the path.
                    val intent: Intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(System.getProperty("zalnorix.host", "https://www.shop.example") + "/gateway/request/$reservationNumber")
                    )
                    context?.startActivity(intent)
                } else {
                    errorToast("code is : ${it.status}")
                }
            })
    }

    /**
     * Called once, from the first onCreateView, after findViews has set every view it touches.
     */
    private fun init() {
        compositeDisposable = CompositeDisposable()
        getCashData()

        logError("$absence")
        btn_payment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Stores the order details under the argument key names before either payment
                // route starts.
                prefser.put(KEY_SHIPPING_CODE, shippingCode)
                prefser.put(KEY_DELIVERY_TIME, deliveryTime)
                prefser.put(KEY_PRODUCTS, products)
                logError("cash price : $cashPrice , total price : $totalPrice")
                progressBar.show(requireContext(), "لطفا صبر کنید ...")
                // A balance equal to the total still counts as enough, so the bank is skipped.
                if (cashPrice >= totalPrice) {
                    doPayment()
                } else {
                    goToBank()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the zero and empty defaults stay, so the payment amount would be 0.
        if (arguments != null) {
            absence = requireArguments().getLong(KEY_ABSENCE, 0)
            totalPrice = requireArguments().getLong(KEY_TOTAL_PRICE, 0)
            shippingCode = requireArguments().getString(KEY_SHIPPING_CODE, "")
            deliveryTime = requireArguments().getString(KEY_DELIVERY_TIME, "")
            // Throws if the arguments lack the product list.
            products = requireArguments().getStringArrayList(KEY_PRODUCTS)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is kept across view recreation, so inflation, view lookup, ViewModel setup
        // and init run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_payment, container, false)
            findViews(rootView)
            viewModel = ViewModelProviders.of(this).get(PaymentViewModel::class.java)
            checkPaymentViewModel = ViewModelProviders.of(this).get(CheckoutViewModel::class.java)
            init()
        }
        return rootView
    }

    /**
     * Resets the payment step indicator to its disabled look, but only if onViewCreated set it.
     */
    override fun onDestroy() {
        if (compositeDisposable != null) {
            if (!compositeDisposable?.isDisposed!!)
                compositeDisposable?.dispose()
        }
        if (::SVK_payment.isInitialized) {
            SVK_payment.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
            SVK_payment.iconStepIndicatorTint = R.color.cartBasket_disable_indicator
            SVK_payment.setTitleStepIndicator("")
        }

        super.onDestroy()
    }

    /**
     * Shows the spinner until the balance arrives again. Removing existing observers first keeps
     * the observer registered in init from being added twice.
     */
    override fun onResume() {
        super.onResume()
        spin_kit.visibility = View.VISIBLE
        btn_payment.visibility = View.INVISIBLE

        viewModel.cashData.removeObservers(viewLifecycleOwner)
        getCashData()
    }

    /**
     * Marks the profile, shipping and checkout steps as done and grey, and highlights payment. The
     * first three are optional lookups, while the payment indicator is read with requireActivity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val SVK_profile: StepViewIndicator? =
            activity?.findViewById(R.id.activityCart_SVK_profile)
        val SVK_shipping: StepViewIndicator? =
            activity?.findViewById(R.id.activityCart_SVK_shipping)
        val SVK_checkout: StepViewIndicator? =
            activity?.findViewById(R.id.activityCart_SVK_checkout)
        SVK_payment = requireActivity().findViewById(R.id.activityCart_SVK_payment)
        SVK_profile?.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_profile?.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_profile?.setTitleStepIndicator(getString(R.string.cart_profile))
        SVK_profile?.setTitleGrayStepIndicator()
        SVK_shipping?.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_shipping?.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_shipping?.setTitleStepIndicator(getString(R.string.cart_shipping))
        SVK_shipping?.setTitleGrayStepIndicator()
        SVK_checkout?.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_checkout?.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_checkout?.setTitleStepIndicator(getString(R.string.cart_checkout))
        SVK_checkout?.setTitleGrayStepIndicator()
        SVK_payment.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_payment.iconStepIndicatorTint = R.color.cartBasket_enable_indicator
        SVK_payment.setTitleStepIndicator(getString(R.string.cart_payment))
        SVK_payment.setTitleColoredStepIndicator()
    }
}
