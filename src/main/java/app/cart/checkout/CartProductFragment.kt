/*
 * Shows the cart held in the local ObjectBox cart-product box as a list with a running total, and
 * lets the user change counts, remove items, empty the cart or go on to checkout. onCreateView
 * inflates the view and wires it once through init, which subscribes to the box so the empty state
 * and the bottom-bar badge follow every change, and asks the availability view model which stored
 * products can still be bought. The adapter is filled, the total computed and the bonus requested
 * only when that answer arrives. A local broadcast receiver, registered between onViewCreated and
 * onDestroyView, adds products sent from elsewhere. onDetach disposes the Rx work and cancels the
 * box subscription.
 */
package app.cart.checkout

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.db.ViewIds
import app.api.ApiRepository
import app.base.fragment.NavigationFragment
import app.core.errorToast
import app.core.getColor
import app.core.logError
import app.core.successToast
import app.db.offer.AvailableProduct
import app.cart.adapter.CartBasketAdapter
import app.cart.adapter.CartBasketAdapter.CartBasketNavigator
import app.payment.viewmodel.ProductAvailabilityViewModel
import app.product.detail.ProductDetailFragment
import app.util.BoxProvider
import app.util.PriceFormatter
import app.util.UserSession
import app.ui.alertdialog.AlertDialogConfig
import app.ui.alertdialog.AlertDialogListener
import app.ui.alertdialog.CustomAlertDialog
import app.util.scroll.EndlessScrollAttacher
import app.util.scroll.OnLoadMoreListener
import com.google.gson.Gson
import com.zalnorix.R
import com.zalnorix.ui.cart.CartActivity
import com.zalnorix.ui.cart.fragment.WrapContentLinearLayoutManager
import com.zalnorix.ui.cart.model.CartProduct
import com.zalnorix.utils.bottombar.CustomBottomBar
import io.objectbox.android.AndroidScheduler
import io.objectbox.query.Query
import io.objectbox.reactive.DataObserver
import io.objectbox.reactive.DataSubscriptionList
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class CartProductFragment : NavigationFragment(), CartBasketNavigator, AlertDialogListener {

    /**
     * Sum of current_price times count over the available adapter products, set by
     * calculateTotalPrice; it is also sent to the bonus request and checked against the minimum
     * order.
     */
    var totalPrice: Long = 0

    /**
     * Stays zero, so both reads through getCartProductItems start at the first stored row.
     */
    private var offset = 0L
    /**
     * Kept across view recreation so onCreateView can return the same view without running init
     * again.
     */
    private var rootView: View? = null

    //UI
    private lateinit var rv_cartProducts: RecyclerView
    private lateinit var iv_back: AppCompatImageView
    private lateinit var iv_removeAllProducts : AppCompatImageView
    private lateinit var tv_totalPrice: TextView
    private lateinit var btn_nextStep: RelativeLayout
    private lateinit var ll_noProducts: LinearLayout
    private lateinit var ll_bottom: LinearLayout
    private lateinit var rl_bonus: RelativeLayout
    /**
     * Bonus the server returned for the current total; zero hides the bonus row.
     */
    private var bonusAmount: Int = 0

    //Rx
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    //Adapter
    private lateinit var cartBasketProductAdapter: CartBasketAdapter

    //Queries
    private lateinit var dataSubscriptionList: DataSubscriptionList

    //vars
    private val LIMIT = 100L

    /**
     * Assigned only when the remove-all dialog is built; both dialog callbacks dismiss it, so they
     * depend on that having happened first.
     */
    private lateinit var myAlertDialog: CustomAlertDialog

    /**
     * Views are looked up only when rootView is non-null; with null, the first lateinit access
     * below would throw.
     */
    private fun init(rootView: View?) {
        if (rootView != null) {
            iv_back = rootView.findViewById(R.id.fragmentCartProduct_tb_iconBack)
            iv_removeAllProducts = rootView.findViewById(R.id.fragmentCartProduct_tb_iconRemoveAllCartProducts)
            rv_cartProducts = rootView.findViewById(R.id.fragmentCartProduct_rv_cartProducts)
            tv_totalPrice = rootView.findViewById(R.id.fragmentCartProduct_tv_totalPrice)
            btn_nextStep = rootView.findViewById(R.id.fragmentCartProduct_rl_nextStep)
            ll_noProducts = rootView.findViewById(R.id.fragmentCartProduct_ll_noProducts)
            ll_bottom = rootView.findViewById(R.id.fragmentCartProduct_ll_bottom)
            rl_bonus = rootView.findViewById(R.id.fragmentCartProduct_rl_bonus)
        }

        rv_cartProducts.layoutManager = WrapContentLinearLayoutManager(requireContext())
        rv_cartProducts.recycledViewPool.clear()

        cartBasketProductAdapter = CartBasketAdapter()
        cartBasketProductAdapter.setOnCartBasketNavigator(this)

        rv_cartProducts.adapter = cartBasketProductAdapter
        //log how many products are stored in the cart
        val cartBasketProductItems: List<CartProduct> = getCartProductItems(offset)
        // The first page of up to LIMIT rows is read only to log its size; the list shown comes
        // from the availability check further down.
        logError(cartBasketProductItems.size.toString())
        val endlessScrollAttacher = EndlessScrollAttacher()
        endlessScrollAttacher.attach<RecyclerView>(rv_cartProducts, object : OnLoadMoreListener {
            override fun onLoadMore() {
            }
        })

        dataSubscriptionList = DataSubscriptionList()
        // Matches every cart product; the observer gets the full list on subscribe and again after
        // each change to the box, on the main thread.
        var query: Query<CartProduct> = BoxProvider.INSTANCE.getCartProductBox()
            .query()
            .build()
        query.subscribe(dataSubscriptionList)
            .on(AndroidScheduler.mainThread())
            .observer(object : DataObserver<List<CartProduct>> {
                override fun onData(products: List<CartProduct>) {

                    // An empty box hides the remove-all icon and bottom bar, shows the empty state
                    // and disables the next-step button; any product reverses all four.
                    if (products.isEmpty()) {
                        cartBasketProductAdapter.clear()
                        iv_removeAllProducts.visibility = View.GONE
                        ll_bottom.visibility = View.GONE
                        ll_noProducts.visibility = View.VISIBLE
                        btn_nextStep.isEnabled = false
                    } else {
                        iv_removeAllProducts.visibility = View.VISIBLE
                        ll_bottom.visibility = View.VISIBLE
                        ll_noProducts.visibility = View.GONE
                        btn_nextStep.isEnabled = true
                    }
                    // The badge is updated only while attached to an activity, and it counts every
                    // stored row, unavailable ones included.
                    activity ?: return
                    val customBottomBar = activity!!.findViewById<CustomBottomBar>(ViewIds.activityHome_bottomBar)
                    customBottomBar?.setBadgeCount(products.size.toString())

                }

            })


        //check on the server which cart products are still available
        var prodList = ArrayList<CartProduct>()

        // Reads up to LIMIT stored products once; these same objects are edited below and handed
        // to the adapter.
        val cart = getCartProductItems(0);
        logError("cart is : "+cart.toString())
        var ids = ""
        // Each id is preceded by a comma, so ids 3 and 7 give ",3,7".
        for (product in cart){
            ids += "," + product.id
        }
        // Starts the request; results come back through the LiveData observed below, which is tied
        // to the view lifecycle.
        cartViewModel.checkProductsAvailability(ids)
        cartViewModel.getProductsLiveData()
            .observe(viewLifecycleOwner, Observer<List<AvailableProduct?>?> { availableProducts ->

               availableProducts?.let { availableProducts->
                   for (prod in availableProducts) {
                       // A positive quantity keeps the product and caps max_order at the stock:
                       // max_order "5" with quantity 2 becomes "2", while quantity 8 leaves "5".
                       if (prod!!.quantity > 0) {
                           //put in adapter, limiting the max order to the available quantity

                           val cartProduct = cart.find { it.id == prod.id }
                           // The lookup is forced non-null, so every id the server returns must
                           // match a product read above.
                           if (prod.quantity < cartProduct!!.max_order.toInt()) {
                               cartProduct.max_order = prod.quantity.toString()
                           }
                           cartProduct.isAvailable = true
                           prodList.add(cartProduct)
                       } else {
                           //mark it as unavailable and save it in db
                           val cartProduct = cart.find { it.id == prod.id }
                           // Out-of-stock items stay in the list but are flagged and written back
                           // to the box, so calculateTotalPrice skips them and the flag persists.
                           cartProduct!!.isAvailable = false
                           prodList.add(cartProduct)
                           BoxProvider.INSTANCE.getCartProductBox().put(cartProduct)
                       }
                   }
                   // The loading overlay is hidden only once availability has been answered.
                   requireView().findViewById<View>(ViewIds.lyt_loading).visibility = View.GONE
                   cartBasketProductAdapter.addAll(prodList)
                   // This must run after addAll, because calculateTotalPrice reads the adapter's
                   // products, and before getBonus, which is sent that total.
                   calculateTotalPrice()
                   var getBonus = ApiRepository.getBonus(totalPrice)
                   var observer = getBonus.subscribeBy(
                       onSuccess = {
                           if (it.isSuccessful){
                               // Only successful responses are read, with the body forced
                               // non-null; an unsuccessful one leaves bonusAmount and the row as
                               // they were.
                               var response = it.body()!!
                               logError("getBonus json: ${Gson().toJson(response)}")
                               bonusAmount = response.bonus
                               if(bonusAmount ==0){
                                   rl_bonus.visibility = View.GONE
                               }else{
                                   rl_bonus.visibility = View.VISIBLE
                               }

                           }
                       },
                       onError = {
                           logError("getBonus errorToast: " + it.message)
                       }
                   )
                   // Kept so onDetach can dispose the request if the fragment goes away first.
                   compositeDisposable?.add(observer)
               }

            })



        btn_nextStep.setOnClickListener {
            // The minimum is forced non-null from the session, and both sides are divided by 10
            // before comparing; a Long total of 49995 becomes 4999. Below the minimum, an error
            // toast shows the scaled amount instead of opening CartActivity.
            val minOrder = UserSession.getInstance()?.minOrder!! / 10
            if ((totalPrice / 10) >= minOrder)
                startActivity(Intent(requireContext(), CartActivity::class.java))
            else
                errorToast("حداقل مبلغ برای سفارش $minOrder تومان میباشد")
        }

        iv_back.setOnClickListener {
            if (activity != null) activity!!.onBackPressed()
        }

        iv_removeAllProducts.setOnClickListener {

            // The dialog is built only when the box holds at least one product; this fragment is
            // its listener, so the answer comes back to onPositiveClick or onNegativeClick.
            if (BoxProvider.INSTANCE.getCartProductBox().count() > 0) {
                var alertDialogConfig: AlertDialogConfig? = AlertDialogConfig()
                    .setTitleIcon(R.drawable.ic_delete_sweep_black_24dp)
                    .setTitle("توجه")
                    .setBody("آیا میخواهید تمام محصولات موجود در سبد خرید را حذف نمایید؟")
                    .setBarColor(getColor(R.color.alertDialog_default_barColor))
                    .setPositive("بله")
                    .setNegative("خیر")
                    .setPositiveShow(true)
                    .setNegativeShow(true)
                    .setAlertDialogListener(this)
                myAlertDialog = CustomAlertDialog(requireContext(), alertDialogConfig)
                myAlertDialog.setCancelable(true)
                myAlertDialog.show()
            }
        }

    }

    /**
     * Sums current_price times count over the adapter's available products, so lines of 12000x2
     * and 5000x1 give 29000, then shows the total divided by 10 with thousand separators;
     * unavailable products add nothing.
     */
    private fun calculateTotalPrice() {
        val thousandSeparator = PriceFormatter.getThousandSeparator()
        var tempTotalPrice = 0L
        for (product in cartBasketProductAdapter.products) {
            if(product.isAvailable) {
                Log.d("price : ", product!!.previous_price.toString())
                if (product.previous_price > 0) {
                }
                tempTotalPrice += product.current_price * product.count
            }
        }
        totalPrice = tempTotalPrice
        tv_totalPrice.text = "${thousandSeparator.format(totalPrice / 10)} تومان"
    }

    /**
     * Returns at most LIMIT rows of the cart box, skipping the first offset rows.
     */
    private fun getCartProductItems(offset: Long): List<CartProduct> {
        return BoxProvider.INSTANCE.getCartProductBox()
            .query()
            .build()
            .find(offset, LIMIT)
    }

    /**
     * Inflates and initialises only on the first call; later calls reuse the cached view, so init
     * and its subscriptions run once per fragment instance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart_product_list, parent, false)
            init(rootView)
        }
        return rootView
    }

    /**
     * A KEY_ACTION extra of 1 adds the serialized KEY_PRODUCT to the adapter and recomputes the
     * total; any other or missing code is ignored.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val code = intent?.getIntExtra("KEY_ACTION", -1)
            if (code != null && code == 1) {
                val product = intent!!.getSerializableExtra("KEY_PRODUCT") as CartProduct
                cartBasketProductAdapter.addProduct(product)
                logError("new product added from broadcast reciever")
                calculateTotalPrice()
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated, so each created view holds one
        // registration.
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(broadcastReceiver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(broadcastReceiver, IntentFilter("Younit"))
    }

    override fun onDetach() {
        // The bonus requests and the box subscription are stopped on detach rather than when the
        // view is destroyed.
        if(compositeDisposable!=null && !compositeDisposable!!.isDisposed){
            compositeDisposable?.dispose()
        }
        // The check covers detaching before init has run.
        if (::dataSubscriptionList.isInitialized) {
            dataSubscriptionList.cancel()
        }
        super.onDetach()
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): CartProductFragment {
            val args = Bundle()
            val fragment = CartProductFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment through viewModels(), so it is created on first access inside init.
     */
    private val cartViewModel: ProductAvailabilityViewModel by viewModels()

    /**
     * Confirming clears the adapter and every stored cart product, then leaves the screen; the box
     * change also reaches the query observer, which shows the empty state.
     */
    override fun onPositiveClick() {
        myAlertDialog.dismiss()
        cartBasketProductAdapter.clear()
        BoxProvider.INSTANCE.getCartProductBox().removeAll()
        successToast("سبد خرید خالی شد")
        if (activity != null) activity!!.onBackPressed()
    }

    override fun onNegativeClick() {
        myAlertDialog.dismiss()
    }

    override fun onProductClick(productId: Long) {
        //open the product details
        mFragmentNavigation.pushFragment(ProductDetailFragment.newInstance(productId, false))
    }

    /**
     * Reloads the product by id, writes the new count back, then copies it onto the matching
     * adapter item so calculateTotalPrice, which reads the adapter, sees it. If the id is no
     * longer stored nothing changes, but the total is still recomputed.
     */
    override fun onProductCountChange(cartProduct: CartProduct, newCount: Long) {
        //update quantity in database
        var discProduct = BoxProvider.INSTANCE.getCartProductBox().get(cartProduct.id)
        if(discProduct !=null){
            discProduct!!.count = newCount
            BoxProvider.INSTANCE.getCartProductBox().put(discProduct)
            val adapterProduct = cartBasketProductAdapter.products.find { it.id.equals(discProduct.id) }
            if(adapterProduct !=null)
                adapterProduct.count = newCount
        }
        calculateTotalPrice()
    }

    /**
     * Deletes the stored row by id, then recomputes the total from the adapter's current products.
     */
    override fun onProductRemoved(productId: Long) {
        BoxProvider.INSTANCE.getCartProductBox().remove(productId)
        calculateTotalPrice()
    }
}
