/*
 * Shows the outcome of a checkout in a dialog. It either settles an order already paid from the
 * account balance, or sends the stored order to the server and shows the reply. newInstance puts
 * the paid flag in the arguments and onCreate reads it back. onActivityCreated runs after the view
 * exists: it wires the buttons, loads the shipping code, delivery time and product list from
 * preferences into CheckoutStore, then branches. CheckoutStore is shared state: it holds the
 * listener set in onAttach and cleared in onDetach, plus the view model, preference wrapper and
 * order fields that verifyOrder reads.
 */
package app.checkout

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.core.logError
import app.util.BoxProvider
import app.util.UserSession
import com.github.ybq.android.spinkit.SpinKitView
import com.zalnorix.R
import com.zalnorix.ui.home.HomeActivity
import com.zalnorix.utils.bottombar.CustomBottomBar
import com.github.pwittchen.prefser.library.rx2.TypeToken

class CheckPaymentDialog : DialogFragment() {
    /**
     * Set only from the "paid" argument in onCreate; it stays false when the dialog has no
     * arguments.
     */
    private var isPaid: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView() throws if no view has been created yet, so these lookups rely on
        // onActivityCreated running after onCreateView.
        requireView().findViewById<ImageView>(R.id.btnWebviewBack).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<Button>(R.id.btn_order_history).setOnClickListener {
            // When the host is detached the listener is null, and the safe call skips the
            // notification; the dialog still closes.
            CheckoutStore.mListener?.OnResult("history")
            dismiss()
        }
        CheckoutStore.viewModel = ViewModelProviders.of(this).get(CheckoutViewModel::class.java)
        // The anonymous subclass keeps the generic ArrayList<String> type at runtime, which a
        // plain class literal would lose, so the product list can be read back as a list.
        val productsType = object : TypeToken<ArrayList<String>>() {}
        // Over this application's preferences, where PaymentFragment stored the order.
        CheckoutStore.prefser = com.github.pwittchen.prefser.library.rx2.Prefser(UserSession.sharedPreferences!!)
        // Missing keys fall back to an empty string or an empty list; an empty list sends
        // verifyOrder to its no-payment message.
        CheckoutStore.shippingCode = CheckoutStore.prefser.get("KEY_SHIPPING_CODE", String::class.java, "")
        CheckoutStore.deliveryTime = CheckoutStore.prefser.get("KEY_DELIVERY_TIME", String::class.java, "")
        CheckoutStore.products = CheckoutStore.prefser.get("KEY_PRODUCTS", productsType, arrayListOf())

        // Paid from balance: no server call is made. The fixed success text is shown and the
        // stored order keys and the cart box are cleared.
        if (isPaid) {
            requireView().findViewById<SpinKitView>(R.id.spinKitView).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.lyt_payment_details).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_result).text = "پرداخت از موجودی حساب شما انجام شد"
            UserSession.instance?.clearKey("KEY_URL")
            UserSession.instance?.clearKey("KEY_SHIPPING_CODE")
            UserSession.instance?.clearKey("KEY_DELIVERY_TIME")
            UserSession.instance?.clearKey("KEY_PRODUCTS")
            BoxProvider.INSTANCE.cartProductBox.removeAll()
        } else {
            verifyOrder()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // The host activity must implement OnResultListener; a failed cast is rethrown with
            // the activity named in the message.
            CheckoutStore.mListener = activity as OnResultListener
        } catch (e: ClassCastException) {
            throw ClassCastException(activity.toString() + " must implement OnCompleteListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isPaid = it.getBoolean("paid")
        }
    }

    override fun onDetach() {
        super.onDetach()
        CheckoutStore.mListener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_check_payment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog window exists: full width, with the height following
        // the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * With at least one product, sends the stored order and fills the result card once the
     * LiveData emits; observing with viewLifecycleOwner stops updates after the view is destroyed.
     * With no products it shows a fixed message on a red card at once.
     */
    fun verifyOrder() {
        if (CheckoutStore.products.size > 0) {
            CheckoutStore.viewModel.orderFromServer(
                CheckoutStore.shippingCode,
                CheckoutStore.deliveryTime,
                CheckoutStore.products
            )
                .observe(viewLifecycleOwner, androidx.lifecycle.Observer { response ->
                    logError(response.toString())
                    // Any status other than 1 counts as failure: the server's message is shown on
                    // a red card and the order-history button is hidden. The response must be
                    // non-null here, or this throws.
                    if (response!!.body()?.status != 1) {

                        requireView().findViewById<Button>(R.id.btn_order_history).visibility = View.GONE
                        requireView().findViewById<SpinKitView>(R.id.spinKitView).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.lyt_payment_details).visibility =
                            View.VISIBLE
                        logError(response.body().toString())
                        requireView().findViewById<TextView>(R.id.txt_result).text = response.body()?.message.toString()
                        requireView().findViewById<CardView>(R.id.crd_result).setCardBackgroundColor(Color.RED)
                    } else {
                        // Status 1 shows the details layout with its default text and clears the
                        // stored order keys and the cart. It then resets the bottom bar badge to
                        // "0"; that cast requires the host to be HomeActivity.
                        requireView().findViewById<SpinKitView>(R.id.spinKitView).visibility = View.GONE
                        requireView().findViewById<ConstraintLayout>(R.id.lyt_payment_details).visibility =
                            View.VISIBLE
                        logError(response.body()!!.data.orders.toString())
                        UserSession.instance?.clearKey("KEY_URL")
                        UserSession.instance?.clearKey("KEY_SHIPPING_CODE")
                        UserSession.instance?.clearKey("KEY_DELIVERY_TIME")
                        UserSession.instance?.clearKey("KEY_PRODUCTS")
                        BoxProvider.INSTANCE.cartProductBox.removeAll()
                        (activity as HomeActivity).findViewById<CustomBottomBar>(R.id.activityHome_bottomBar)
                            .setBadgeCount("0")


                    }
                })
        } else {
            requireView().findViewById<SpinKitView>(R.id.spinKitView).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.lyt_payment_details).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_result).text = "پرداختی وجود ندارد"
            requireView().findViewById<CardView>(R.id.crd_result).setCardBackgroundColor(Color.RED)

        }

    }

    /**
     * Implemented by the host activity; this dialog calls it with "history" when the order-history
     * button is tapped.
     */
    interface OnResultListener {
        fun OnResult(Result: String)
    }



    companion object {
        /**
         * Preference key names. The calls above pass the same strings as literals, so renaming a
         * constant here does not change those calls.
         */
        const val KEY_URL = "KEY_URL"
        const val KEY_URL_CHARGE = "KEY_URL_CHARGE"
        const val KEY_SHIPPING_CODE = "KEY_SHIPPING_CODE"
        const val KEY_DELIVERY_TIME = "KEY_DELIVERY_TIME"
        const val KEY_PRODUCTS = "KEY_PRODUCTS"
        const val KEY_CHARGE_ID = "KEY_CHARGE_ID"
        const val KEY_ABSENCE = "KEY_ABSENCE"

        /**
         * The flag goes into the arguments bundle, which the framework restores with the fragment,
         * so onCreate reads it again after recreation.
         */
        @JvmStatic
        fun newInstance(paid: Boolean): CheckPaymentDialog {
            val fragment = CheckPaymentDialog()
            val args = Bundle()
            args.putBoolean("paid", paid)
            fragment.arguments = args
            return fragment
        }
    }

}
