/*
 * Runs the shipping step of the cart flow. It loads shipping methods from ApiRepository into a
 * ShippingAdapter list and lets the user pick one. It then opens CartOrderFragment with the chosen
 * code and delivery time. A method whose preview text contains a fixed word, or whose code is 113,
 * first goes through AcceptRuleDialog and then ShippingTimeBottomSheet; the sheet calls back
 * onInformationShipping, which fills deliveryTime and enables checkout. shipping_code and
 * deliveryTime are the state shared by these callbacks and the checkout click; onDetach clears the
 * selection, hides the panels, disables checkout and grays the activity's shipping step indicator.
 */
package app.cart.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiRepository
import app.base.fragment.NavigationFragment
import app.cart.adapter.ShippingAdapter
import app.cart.model.Shipping
import app.ui.shipping.ShippingTimeBottomSheet
import app.core.errorToast
import app.core.logError
import app.util.BoxProvider
import com.zalnorix.R
import com.zalnorix.ui.cart.view.StepViewIndicator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Acts as the listener for both adapter clicks and the time sheet; the constructor userName is
 * only a fallback, since onCreate replaces it from the arguments when that key is present.
 */
class ShippingFragment(var userName: String = "") : NavigationFragment(), ShippingAdapter.ShippingClickListener,
        ShippingTimeBottomSheet.ShippingInfoListener {

    companion object {
        private const val KEY_PROVINCE_ID = "KEY_PROVINCE_ID"
        private const val KEY_CITY_ID = "KEY_CITY_ID"
        private const val KEY_USER_NAME = "KEY_USER_NAME"

        /**
         * Stores the ids and userName in the arguments, because onCreate reads them from there
         * with requireArguments.
         */
        fun newInstance(provinceId: Long, cityId: Long, userName: String): ShippingFragment {
            val f = ShippingFragment(userName)
            val bundle = Bundle()
            bundle.putLong(KEY_PROVINCE_ID, provinceId)
            bundle.putLong(KEY_CITY_ID, cityId)
            bundle.putString(KEY_USER_NAME, userName)
            f.arguments = bundle
            return f
        }
    }

    /**
     * Cached so that later onCreateView calls return the same view, with its already loaded list,
     * instead of inflating and fetching again.
     */
    private var rootView: View? = null
    private lateinit var viewLoading: View
    private lateinit var rv_shipping: RecyclerView
    private lateinit var rl_checkout: RelativeLayout
    private lateinit var tv_date: AppCompatTextView
    private lateinit var tv_time: AppCompatTextView
    private lateinit var SVK_shipping: StepViewIndicator
    lateinit var rl_peyk: RelativeLayout
    lateinit var ll_peyk: LinearLayout

    /**
     * -1 means no method chosen yet; the checkout click refuses to continue while it holds this
     * value.
     */
    private var shipping_code: Int = -1
    /**
     * "none" marks that no time slot was picked; CartOrderFragment receives deliveryTime != "none"
     * as its flag.
     */
    private var deliveryTime: String = "none"
    /**
     * Both stay 0 until onCreate reads them; together they decide whether code 113 is filtered out
     * of the list.
     */
    private var cityId: Long = 0
    private var provinceId: Long = 0

    // api
    private var compositeDisposable: CompositeDisposable? = null

    // adapter
    private lateinit var shippingListAdapter: ShippingAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        provinceId = requireArguments().getLong(KEY_PROVINCE_ID)
        cityId = requireArguments().getLong(KEY_CITY_ID)
        // The default argument keeps the constructor value when the bundle has no KEY_USER_NAME.
        userName = requireArguments().getString(KEY_USER_NAME, userName)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        // init starts the network request and adds items to the adapter, so running it only once
        // avoids a second fetch appending duplicates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shipping, group, false)
            init(rootView)
        }

        return rootView
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Safe here because ll_peyk was assigned by init during onCreateView, which runs before
        // onViewCreated.
        ll_peyk.setOnClickListener(PeykClickListener())

        // The step indicators belong to the activity layout; the shipping one is required and
        // throws if absent, while the others are skipped through safe calls.
        val SVK_profile = activity?.findViewById<StepViewIndicator>(R.id.activityCart_SVK_profile)
        SVK_shipping = requireActivity().findViewById(R.id.activityCart_SVK_shipping)
        val SVK_checkout = activity?.findViewById<StepViewIndicator>(R.id.activityCart_SVK_checkout)
        val SVK_payment = activity?.findViewById<StepViewIndicator>(R.id.activityCart_SVK_payment)

        SVK_profile?.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_profile?.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_profile?.setTitleStepIndicator(getString(R.string.cart_profile))
        SVK_profile?.setTitleGrayStepIndicator()

        // Only this step gets the enabled tint and colored title; the other three are grayed.
        SVK_shipping.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_shipping.setIconStepIndicatorTint(R.color.cartBasket_enable_indicator)
        SVK_shipping.setTitleStepIndicator(getString(R.string.cart_shipping))
        SVK_shipping.setTitleColoredStepIndicator()

        SVK_checkout?.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_checkout?.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_checkout?.setTitleStepIndicator(getString(R.string.cart_checkout))
        SVK_checkout?.setTitleGrayStepIndicator()

        SVK_payment?.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_payment?.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_payment?.setTitleStepIndicator(getString(R.string.cart_payment))
        SVK_payment?.setTitleGrayStepIndicator()
    }

    override fun onDetach() {
        // Disposing first stops a pending list request from touching the views after detach.
        if (compositeDisposable != null && !compositeDisposable!!.isDisposed() ) {
            compositeDisposable!!.dispose()
        }
        // A fragment brought back in a rebuilt back stack without its view has nothing to reset.
        if (rootView == null) return super.onDetach()

        if (viewLoading.visibility == View.VISIBLE) viewLoading.visibility = View.GONE

        // Clears the chosen item, hides both panels and disables checkout, so the screen holds no
        // leftover choice the next time it is shown.
        shippingListAdapter.unselectedItem()
        rl_peyk.visibility = View.GONE
        ll_peyk.visibility = View.GONE

        disableLayoutCheckout()

        SVK_shipping.setIconStepIndicator(R.drawable.ic_check_circle_black_24dp)
        SVK_shipping.setIconStepIndicatorTint(R.color.cartBasket_disable_indicator)
        SVK_shipping.setTitleStepIndicator("")

        super.onDetach()
    }

    // interface
    override fun onItemClickListener(shipping: Shipping) {
        // Runs before the branch, so the item is marked selected even if the rules are later
        // rejected.
        shippingListAdapter.selectedItem()

        // Either condition routes to the rule dialog; any other method enables checkout at once
        // and needs no time slot.
        if (shipping.preview_text.contains("پیک") || shipping.code == 113) {
            val dialog = AcceptRuleDialog.Companion.newInstance()
            dialog.show(this@ShippingFragment.childFragmentManager, null)
            // The listener is registered on the dialog's companion right after show; accepting
            // keeps checkout disabled until ShippingTimeBottomSheet reports a time through
            // onInformationShipping.
            AcceptRuleDialog.Companion.setOnAcceptRuleListener(object : AcceptRuleDialog.AcceptRuleListener {
                override fun onAcceptRuleChange(accept_rule: Boolean) {
                    if (accept_rule) {
                        disableLayoutCheckout()
                        rl_peyk.visibility = View.VISIBLE
                        ll_peyk.visibility = View.VISIBLE

                        ShippingTimeBottomSheet(this@ShippingFragment)
                                .also {
                                    // The !! throws if the fragment has lost its fragment manager
                                    // by the time the answer arrives.
                                    it.show(fragmentManager!!, it.tag)
                                }

                    } else {
                        rl_peyk.visibility = View.GONE
                        ll_peyk.visibility = View.GONE
                        disableLayoutCheckout()
                    }
                }
            })
        } else {
            enableLayoutCheckout()
            rl_peyk.visibility = View.GONE
            ll_peyk.visibility = View.GONE
            // Clears a slot picked for an earlier method, so it is not sent with a method that
            // does not use one.
            deliveryTime = "none"
        }

        // Set in both branches right away, before the rule dialog answers.
        shipping_code = shipping.code
        logError("shipping_code: $shipping_code")
    }

    override fun onInformationShipping(date: String, time: String, server_date: String, server_time: String) {
        // Joins the server values with one space, e.g. server_date "X" and server_time "Y" give "X
        // Y"; the display fields below use date and time instead.
        deliveryTime = server_date + " " + server_time
        rl_peyk.visibility = View.VISIBLE
        ll_peyk.visibility = View.VISIBLE
        // The placeholder text inside the resource string is replaced by the picked value; if the
        // resource lacks that exact text, it is shown unchanged.
        tv_date.text = getString(R.string.shipping_date).replace("مشخص نشده", date)
        tv_time.text = getString(R.string.shipping_time).replace("مشخص نشده", time)
        enableLayoutCheckout()
    }

    private fun init(view: View?) {
        if (view != null) {
            viewLoading = view.findViewById(R.id.fragmentShipping_loading)
            rv_shipping = view.findViewById(R.id.fragmentShipping_rv_shippingList)
            rl_checkout = view.findViewById(R.id.fragmentShipping_rl_checkout)
            tv_date = view.findViewById(R.id.fragmentShipping_tv_date)
            tv_time = view.findViewById(R.id.fragmentShipping_tv_time)
            rl_peyk = view.findViewById(R.id.fragmentShipping_rl_peyk)
            ll_peyk = view.findViewById(R.id.fragmentShipping_ll_peyk)
        }

        // A fresh container on each init; onDetach disposes it.
        compositeDisposable = CompositeDisposable()

        shippingListAdapter = ShippingAdapter(this@ShippingFragment)

        // A grid with span count 1 lays the items out as a single column.
        rv_shipping.layoutManager = GridLayoutManager(context, 1)
        rv_shipping.adapter = shippingListAdapter

        // Stays visible until the error or success callback hides it.
        viewLoading.visibility = View.VISIBLE
        compositeDisposable?.add(ApiRepository.getShippingList()
                .subscribeBy(
                        onError = {
                            viewLoading.visibility = View.GONE
                            logError("Shipping Fragment onError: " + it.message)
                        },
                        onSuccess = {
                            viewLoading.visibility = View.GONE
                            if (it.isSuccessful && it.body()!!.status == 1 && it.body()!!.shippingList.size > 0) {
                                // Code 113 is kept only for province 7 with city 85; e.g. province
                                // 7 with city 40 drops every code-113 item, while the exact pair
                                // adds the whole list unchanged.
                                if (provinceId != 7L || cityId != 85L) {
                                    logError("listShipCode " + it.body()!!.shippingList)
                                    for (item in it.body()!!.shippingList) {
                                        if (item.code != 113) {
                                            shippingListAdapter.addItem(item)
                                        }
                                    }
                                } else {
                                    shippingListAdapter.addItems(it.body()!!.shippingList)
                                }
                            }
                        }
                ))

        rl_checkout.setOnClickListener {
            val listProductId: MutableList<String> = arrayListOf()
            for (product in BoxProvider.INSTANCE.cartProductBox.all)
                listProductId.add("${product.id}=${product.count}")

            // With no method chosen, a toast is shown; otherwise the container is replaced and the
            // transaction is added to the back stack, so Back returns to this fragment.
            if (shipping_code == -1) {
                errorToast("لطفا نحوه ارسال را مشخص کنید")
            } else {
                activity?.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.activityCart_fl_container, CartOrderFragment.newInstance(shipping_code.toString(), deliveryTime, deliveryTime != "none", userName))
                        ?.addToBackStack("Younit")
                        ?.commit()
            }
        }
    }

    /**
     * Enabled state and background change together so the button's look matches whether it can be
     * clicked.
     */
    private fun enableLayoutCheckout() {
        rl_checkout.isEnabled = true
        rl_checkout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_layout_next_level)
    }

    /**
     * Public and called from several paths, including onDetach; requireContext throws if the
     * fragment is not attached.
     */
    fun disableLayoutCheckout() {
        rl_checkout.isEnabled = false
        rl_checkout.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_layout_next_level_disable)
    }

    /**
     * Tapping the peyk panel reopens the rule dialog, so the user can go through acceptance and
     * pick a time again.
     */
    inner class PeykClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            AcceptRuleDialog.Companion.newInstance().show(childFragmentManager, null)
            AcceptRuleDialog.Companion.setOnAcceptRuleListener(PeykRuleListener())
        }

        /**
         * Handles accept and reject the same way as the listener in onItemClickListener: accept
         * shows the panels and opens the time sheet with checkout disabled; reject hides them and
         * keeps checkout disabled.
         */
        inner class PeykRuleListener : AcceptRuleDialog.AcceptRuleListener {
            override fun onAcceptRuleChange(accept_rule: Boolean) {
                if (accept_rule) {
                    disableLayoutCheckout()
                    rl_peyk.visibility = View.VISIBLE
                    ll_peyk.visibility = View.VISIBLE
                    ShippingTimeBottomSheet(this@ShippingFragment)
                            .also {
                                it.show(fragmentManager!!, it.tag)
                            }
                } else {
                    rl_peyk.visibility = View.GONE
                    ll_peyk.visibility = View.GONE
                    disableLayoutCheckout()
                }
            }
        }
    }
}
