/*
 * Shows one product's detail screen and works with a ProductDetailViewModel, which init gives this
 * fragment as its navigator. onCreate reads the product id and flags from arguments. onViewCreated
 * reads the doctor preference, binds views, and then init wires listeners and requests the
 * product. receiveProduct stores productDetail, derives tag flags, picks a default offer and
 * renders price, stock, timer, order range, images, properties, breadcrumbs and files. Tapping an
 * offer reruns the price rendering. offer_id, offerName and product_count_value carry the user's
 * choice into the cart call, and Rx requests collect in compositeDisposable until onDestroy.
 */
package app.product.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.NavigationFragment
import app.catalog.adapter.BreadCrumbAdapter
import app.api.ApiRepository
import app.product.counter.CounterDialogFragment
import app.core.dialog.preview.ImagePreviewDialog
import app.core.calculateDiscountPercent
import app.core.errorToast
import app.core.getColor
import app.core.logError
import app.core.noInternetConnectionDialog
import app.core.successToast
import app.db.offer.ProductFile
import app.db.offer.Tag
import app.category.list.MainCategoryFragment
import app.productdetail.ProductDescriptionFragment
import app.home.adapter2.OfferAdapter
import app.home.adapter2.ProductPropertyGroupAdapter
import app.home.adapter2.ProductSliderAdapter
import app.home.adapter2.RelatedProductAdapter
import app.home.adapter2.TagAdapter
import app.preview.model.BreadCrumb
import app.preview.model.PreviewImage
import app.product.model.ProductProperties as ProductAttribute
import app.preview.model.ProductDetail
import app.product.model.ProductProperty as ProductPropertyGroup
import app.product.actions.ProductActionView
import app.product.actions.ProductDetailViewModel
import app.profile.ProfileDetailFragment
import app.util.BoxProvider
import app.util.PreferenceHelper
import app.util.PriceFormatter
import app.util.SnackbarHelper
import app.util.isConnected
import app.util.PageIndicatorHelper
import com.andrognito.flashbar.Flashbar
import com.andrognito.flashbar.anim.FlashAnim
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.rd.PageIndicatorView
import com.zalnorix.R
import com.zalnorix.model.Offer
import com.zalnorix.ui.home.HomeActivity
import com.zalnorix.ui.home.model.FeaturedProduct
import com.zalnorix.ui.product.ProductPhotoViewerActivity
import com.zalnorix.ui.product.files.FilesActivity
import com.zalnorix.ui.rate.RateActivity
import com.zalnorix.utils.bottombar.CustomBottomBar
import com.zalnorix.utils.scrollview.ParallaxScrollView
import com.zalnorix.utils.slider.LoopingViewPager
import com.zalnorix.utils.wrappingviewpager.WrappingViewPager
import io.objectbox.reactive.DataSubscriptionList
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import android.content.DialogInterface

@SuppressLint("SetTextI18n", "DefaultLocale")
class ProductDetailFragment : NavigationFragment(),
    BreadCrumbAdapter.OnBreadCrumbItemClickListener,
    RelatedProductAdapter.OnProductClickListener,
    TagAdapter.OnTagClickListener,
    ProductActionView,
    ProductSliderAdapter.OnItemSliderClickListener,
    OfferAdapter.OnOfferClickListener {
    /**
     * An error callback that drops the throwable without logging it.
     */
    private object IgnoreErrorLambda : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            // The error is ignored.
        }
    }

    /**
     * Prints only the throwable's message to standard output, with no stack trace.
     */
    private object ErrorLogLambda : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            println("onError cat: " + e.message)
        }
    }

    // Asks for confirmation before adding the product to the availability list; otherwise removes it.
    private class AvailabilityClickListener(private val fragment: ProductDetailFragment) :
        View.OnClickListener {

        /**
         * Positive-button handler. It asks the view model to add productDetail to the availability
         * list, then updates the bell icon through addProductToAvailables.
         */
        class AddProductConfirmListener(private val availabilityListener: AvailabilityClickListener) :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                availabilityListener.fragment.viewModel.addProductToAvailableList(availabilityListener.fragment.productDetail)
                availabilityListener.fragment.addProductToAvailables()
            }
        }

        /**
         * Negative-button handler that only closes the dialog.
         */
        private object DismissDialogListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

        /**
         * A lookup by productId in productAvailableBox decides the path. No stored entry shows a
         * confirmation dialog. An existing entry skips the dialog, calls addProductToAvailableList
         * directly, then calls removeProductFromAvailables.
         */
        override fun onClick(view: View) {
            // ObjectBox's Box.get returns null when no object has this id, and that null is what
            // selects the dialog branch.
            val item = BoxProvider.INSTANCE.productAvailableBox.get(fragment.productId)
            if (item == null) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle("\u0628\u0647 \u0645\u0646 \u0627\u0637\u0644\u0627\u0639 \u0628\u062f\u0647").setMessage("\u062f\u0631 \u0635\u0648\u0631\u062a \u0645\u0648\u062c\u0648\u062f \u0634\u062f\u0646 \u0627\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644 \u0628\u0647 \u0645\u0646 \u0627\u0637\u0644\u0627\u0639 \u0628\u062f\u0647")
                    .setPositiveButton("\u0628\u0644\u0647", AddProductConfirmListener(this))
                    .setNegativeButton("\u062e\u06cc\u0631", DismissDialogListener).show()
            } else {
                // The same view-model call is used for both paths. Only the UI callback that
                // follows differs, removeProductFromAvailables here and addProductToAvailables in
                // the dialog.
                fragment.viewModel.addProductToAvailableList(fragment.productDetail)
                fragment.removeProductFromAvailables()
            }
        }
    }

    /**
     * A SnackbarHelper.ActionCallback in which both actions do nothing.
     */
    private class NoOpActionListener : SnackbarHelper.ActionCallback {
        override fun setConfigAction() {
            //no-op
        }

        override fun setCancelAction() {
            // no-op
        }
    }

    /**
     * Closes the dialog it is attached to and does nothing else.
     */
    private object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Makes the same decision as AvailabilityClickListener: a confirmation dialog when
     * productAvailableBox has no entry for productId, otherwise a direct view-model call followed
     * by removeProductFromAvailables.
     */
    private class ProductAvailabilityClickListener(private val fragment: ProductDetailFragment) :
        View.OnClickListener {

        /**
         * Confirm handler that adds productDetail to the availability list through the view model,
         * then tints the bell through addProductToAvailables.
         */
        class ConfirmAddProductListener(private val productAvailabilityListener: ProductAvailabilityClickListener) :
            DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                productAvailabilityListener.fragment.viewModel.addProductToAvailableList(productAvailabilityListener.fragment.productDetail)
                productAvailabilityListener.fragment.addProductToAvailables()
            }
        }

        /**
         * Closes the dialog without touching the availability list.
         */
        private object CloseDialogListener : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }

        override fun onClick(view: View) {
            val item = BoxProvider.INSTANCE.productAvailableBox.get(fragment.productId)
            if (item == null) {
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle("\u0628\u0647 \u0645\u0646 \u0627\u0637\u0644\u0627\u0639 \u0628\u062f\u0647").setMessage(
                        "\u062f\u0631 \u0635\u0648\u0631\u062a \u0645\u0648\u062c\u0648\u062f \u0634\u062f\u0646 \u0627\u06cc\u0646 \u0645\u062d\u0635\u0648\u0644 \u0628\u0647 \u0645\u0646 \u0627\u0637\u0644\u0627\u0639 \u0628\u062f\u0647"
                    )
                    .setPositiveButton(
                        "\u0628\u0644\u0647",
                        ConfirmAddProductListener(this)
                    )
                    .setNegativeButton("\u062e\u06cc\u0631", CloseDialogListener).show()
            } else {
                fragment.viewModel.addProductToAvailableList(fragment.productDetail)
                fragment.removeProductFromAvailables()
            }
        }
    }


    /**
     * Collects the related-products and breadcrumbs subscriptions. It is disposed in onDestroy
     * rather than when the view is destroyed.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private lateinit var breadCrumbAdapter: BreadCrumbAdapter

    /**
     * Set to true in receiveProduct when any offer has a quantity other than 0, negative values
     * included. Together with the offer count, it picks which of the three offer layouts is
     * rendered.
     */
    private var hasQuantity = false
    /**
     * True when any tag slug is exactly "gmoney" or "only-doctors". It is set in receiveProduct
     * before the price rendering runs, so both price functions see the final value. Non-doctors
     * then do not get the cart or notify buttons from them.
     */
    private var onlyDoctorOrGMoney = false
    /**
     * Read from the "is_doctor" boolean preference in onViewCreated, before init and any price
     * rendering.
     */
    private var isDoctor = false
    private var comeFromCart = false
    /**
     * Quantity sent with addProductToCartBasket. receiveProduct sets it to the minimum order, and
     * the counter dialog replaces it.
     */
    private var product_count_value: Long? = 0

    /**
     * Assigned only in receiveProduct. The cart, rate, favorite, availability and slider handlers
     * all read it, so they depend on a product having arrived first.
     */
    private lateinit var productDetail: ProductDetail
    private lateinit var relatedProductAdapter: RelatedProductAdapter
    /**
     * Created in init through ViewModelProviders, so it is scoped to this fragment instance.
     */
    private lateinit var viewModel: ProductDetailViewModel
    /**
     * Created in init. onItemClickListener and receiveProduct drive its selection, and onDetach
     * clears it.
     */
    private lateinit var productOfferAdapter: OfferAdapter
    private lateinit var pageIndicatorView: PageIndicatorView

    private var isShowIconCartInToolbar = false

    private lateinit var dataSubscriptionList: DataSubscriptionList

    /**
     * Product to load, read from arguments in onCreate. It stays 0 when the key or the arguments
     * are missing.
     */
    private var productId: Long = 0

    /**
     * Set when a tag slug is exactly "Installment" (capital I). The cart click compares it with
     * the lowercase offer name "installment". init passes its current value to OfferAdapter, which
     * happens before receiveProduct can set it.
     */
    private var isInstallment: Boolean = false

    private var hasPrice: Boolean = false

    /**
     * Id of the offer the purchase and price requests refer to. It is set by receiveProduct's
     * default choice and by offer taps.
     */
    private var offer_id: Long = 0

    /**
     * Name of the chosen offer. The cart click compares it with "installment".
     */
    private var offerName: String? = null

    /**
     * Number of offers in the last received product, copied from offer_size in receiveProduct.
     */
    private var offers_size: Int = 0

    /**
     * These views are bound in findViews, which onViewCreated calls before init. Any method that
     * touches them before that throws for an uninitialized lateinit.
     */
    private lateinit var viewLoading: View
    private lateinit var iv_back: AppCompatImageView
    private lateinit var vp_slider: LoopingViewPager
    private lateinit var iv_share: AppCompatImageView
    private lateinit var iv_files: AppCompatImageView
    private lateinit var iv_favorite: AppCompatImageView
    private lateinit var iv_available_product: AppCompatImageView
    private lateinit var tv_productName: AppCompatTextView
    private lateinit var rl_slider: View
    private lateinit var viewPager: WrappingViewPager
    private lateinit var tabLayout: TabLayout
    private lateinit var tb_tv_productName: AppCompatTextView
    private lateinit var tv_previousPrice: AppCompatTextView
    private lateinit var tv_currentPrice: AppCompatTextView
    private lateinit var tv_discountPercent: AppCompatTextView
    private lateinit var btn_addToCartBasket: LinearLayout
    private lateinit var rv_offers: RecyclerView
    private lateinit var rv_breadcrumb: RecyclerView
    private lateinit var rv_relatedProducts: RecyclerView
    private lateinit var tv_relatedProducts: AppCompatTextView
    private lateinit var tv_deliveryTime: AppCompatTextView
    private lateinit var fragmentProductDetail_tv_tax: AppCompatTextView
    private lateinit var ll_deliveryTime: View
    private lateinit var iv_editCounter: RelativeLayout
    private lateinit var tv_productCount: AppCompatTextView
    private lateinit var tv_productTotalRate: AppCompatTextView
    private lateinit var view_productRate: View
    private lateinit var ll_noProduct: LinearLayout
    private lateinit var ll_retry: LinearLayout
    private lateinit var btn_retry: AppCompatButton
    private lateinit var rb_productRatingBar: AppCompatRatingBar
    private lateinit var ll_onlyDoctor: LinearLayout
    private lateinit var sliderAdapter: ProductSliderAdapter


    // A price of -200 marks an unavailable offer, -100 or 0 a missing price.
    private fun calculateJustPreviousPrice(offer: Offer, currentPrice: Long = 0, previousPrice: Long = 0) {


        // An offer whose expiration_at is earlier than now skips all price logic. Its current
        // price and cart button are hidden and the price-notify button is shown. The string must
        // match "yyyy-MM-dd HH:mm:ss", or SimpleDateFormat.parse throws ParseException. It is
        // parsed in the device's default time zone.
        if (offer.expiration_at != null) {

            val expDate =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(offer.expiration_at)


            if (expDate.time < Date().time) {
                tv_currentPrice.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.btn_notify_price).visibility = View.VISIBLE
                btn_addToCartBasket.visibility = View.GONE
                return
            }


        }

        // Formatter for every price string this method writes.
        val numberFormat = PriceFormatter.getThousandSeparator()

        // Either price equal to -200 selects this branch. Of all the cases in this method, this is
        // the only one that can show btn_add_to_notify.
        if (previousPrice == -200L || currentPrice == -200L) {

            tv_previousPrice.visibility = View.GONE
            tv_discountPercent.visibility = View.GONE
            tv_currentPrice.text = "این محصول موجود نمی باشد"

            // The notify button is shown only when the product is unrestricted or the user is a
            // doctor. Otherwise it keeps its current visibility.
            if (!onlyDoctorOrGMoney || isDoctor) {
                requireView().findViewById<LinearLayout>(R.id.btn_add_to_notify).visibility = View.VISIBLE
            }

            requireView().findViewById<LinearLayout>(R.id.btn_notify_price).visibility = View.GONE
            // This method never makes btn_addToCartBasket visible; it only hides it. Cart
            // visibility on the single-offer path therefore comes from the layout or from the
            // doctor block at the end of receiveProduct.
            btn_addToCartBasket.visibility = View.GONE

            // Tapping it adds the product to the availability list through the view model
            // directly, with no confirmation dialog.
            requireView().findViewById<LinearLayout>(R.id.btn_add_to_notify)
                .setOnClickListener { viewModel.addProductToAvailableList(productDetail) }

        } else if (currentPrice != -100L && previousPrice != -100L && currentPrice != 0L) {
            // Discount case. For example, previous 12000 and current 9000 show both prices, the
            // previous one struck through, plus the percentage returned by
            // calculateDiscountPercent(12000, 9000).
            if (previousPrice != 0L && previousPrice != currentPrice) {
                tv_previousPrice.visibility = View.VISIBLE
                tv_currentPrice.visibility = View.VISIBLE
                tv_discountPercent.visibility = View.VISIBLE

                tv_previousPrice.setTextColor(getColor(R.color.bg_price_discount))
                // OR-ing the flag keeps the view's other paint flags and adds strike-through.
                tv_previousPrice.paintFlags =
                    tv_previousPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG


                tv_previousPrice.text = "${numberFormat.format(previousPrice)} تومان"
                tv_currentPrice.text = "${numberFormat.format(currentPrice)} تومان"
                tv_discountPercent.text =
                    "٪ ${calculateDiscountPercent(previousPrice, currentPrice)}"

            } else {
                // Reached when previousPrice is 0 or equals currentPrice, such as 0 and 9000, or
                // 9000 and 9000. Only the current price is shown.
                tv_previousPrice.visibility = View.GONE
                tv_discountPercent.visibility = View.GONE
                tv_currentPrice.visibility = View.VISIBLE
                tv_currentPrice.setTextColor(getColor(R.color.textColor_price))
                // ANDing with the inverted flag removes strike-through from the current price and
                // keeps its other paint flags.
                tv_currentPrice.paintFlags = tv_currentPrice.paintFlags and
                        Paint.STRIKE_THRU_TEXT_FLAG.inv()
                tv_currentPrice.text = "${numberFormat.format(currentPrice)} تومان"


            }

        } else {
            // Reached when either price is -100 or currentPrice is 0. For example, current 0 with
            // previous 5000 lands here, not in the discount case. tv_currentPrice is hidden, so
            // the text written below is not visible until something shows the view again.
            tv_previousPrice.visibility = View.GONE
            tv_discountPercent.visibility = View.GONE
            btn_addToCartBasket.visibility = View.GONE
            tv_currentPrice.visibility = View.GONE

            tv_currentPrice.text = "برای قیمت تماس بگیرید"

            // The same doctor rule applies as for btn_add_to_notify. The click handler is attached
            // either way, but it only fires while the button is visible.
            if (!onlyDoctorOrGMoney || isDoctor) {
                requireView().findViewById<LinearLayout>(R.id.btn_notify_price).visibility = View.VISIBLE
            }

            requireView().findViewById<LinearLayout>(R.id.btn_notify_price)
                .setOnClickListener { sendProdForPrice() }


        }

    }

    /**
     * Renders the price area for an offer in stock, with prices already divided by 10. It has the
     * same expiry short-circuit as calculateJustPreviousPrice. Unlike that method, it can show the
     * cart button, and every non-expired branch hides btn_add_to_notify.
     */
    private fun calculatePriceWithDiscount(offer: Offer, currentPrice: Long = 0, previousPrice: Long = 0) {


        if (offer.expiration_at != null) {

            val expDate =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(offer.expiration_at)


            if (expDate.time < Date().time) {
                tv_currentPrice.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.btn_notify_price).visibility = View.VISIBLE
                btn_addToCartBasket.visibility = View.GONE
                return
            }


        }

        val numberFormat = PriceFormatter.getThousandSeparator()

        // The availability bell is hidden for any non-expired offer. Expired offers return above
        // this line and keep their bell.
        iv_available_product.visibility = View.GONE




        when {

            // Conditions are checked top to bottom. A -100 marker or a zero current price wins
            // over the discount test below, so current 0 with previous 5000 is treated as having
            // no price.
            previousPrice == -100L

                    || currentPrice == -100L

                    || currentPrice == 0L -> {


                tv_previousPrice.visibility = View.GONE
                tv_discountPercent.visibility = View.GONE
                btn_addToCartBasket.visibility = View.GONE
                tv_currentPrice.visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.btn_add_to_notify).visibility = View.GONE
                tv_currentPrice.text = "برای قیمت تماس بگیرید"

                // Only unrestricted products, or doctors, get the price-notify button, and its
                // click opens the sendProdForPrice dialog.
                if (!onlyDoctorOrGMoney || isDoctor) {
                    requireView().findViewById<LinearLayout>(R.id.btn_notify_price).visibility = View.VISIBLE
                }
                requireView().findViewById<LinearLayout>(R.id.btn_notify_price)
                    .setOnClickListener { sendProdForPrice() }


            }

            // For example, previous 12000 and current 9000 land here, while previous 0 or 9000 and
            // 9000 fall through to else.
            previousPrice != 0L && previousPrice != currentPrice -> {


                // The cart button becomes visible only for unrestricted products or doctors. For a
                // restricted product viewed by a non-doctor, it keeps whatever visibility it had.
                if (!onlyDoctorOrGMoney) {

                    btn_addToCartBasket.visibility = View.VISIBLE

                } else if (isDoctor) {
                    btn_addToCartBasket.visibility = View.VISIBLE
                }


                requireView().findViewById<LinearLayout>(R.id.btn_add_to_notify).visibility = View.GONE
                tv_previousPrice.visibility = View.VISIBLE
                tv_currentPrice.visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.btn_notify_price).visibility = View.GONE
                tv_discountPercent.visibility = View.VISIBLE
                tv_previousPrice.setTextColor(getColor(R.color.bg_price_discount))
                tv_previousPrice.paintFlags =
                    tv_previousPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tv_previousPrice.text = "${numberFormat.format(previousPrice)} تومان"
                tv_currentPrice.text = "${numberFormat.format(currentPrice)} تومان"
                tv_discountPercent.text =
                    "٪ ${calculateDiscountPercent(previousPrice, currentPrice)}"


            }

            else -> {

                // The same doctor rule also covers the current price here. A restricted non-doctor
                // keeps the earlier visibility of both the cart button and tv_currentPrice.
                if (!onlyDoctorOrGMoney) {

                    btn_addToCartBasket.visibility = View.VISIBLE
                    tv_currentPrice.visibility = View.VISIBLE

                } else if (isDoctor) {
                    btn_addToCartBasket.visibility = View.VISIBLE
                    tv_currentPrice.visibility = View.VISIBLE
                }



                requireView().findViewById<LinearLayout>(R.id.btn_add_to_notify).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.btn_notify_price).visibility = View.GONE
                tv_previousPrice.visibility = View.GONE
                tv_discountPercent.visibility = View.GONE
                tv_currentPrice.setTextColor(getColor(R.color.textColor_price))
                tv_currentPrice.paintFlags = tv_currentPrice.paintFlags and
                        Paint.STRIKE_THRU_TEXT_FLAG.inv()
                tv_currentPrice.text = "${numberFormat.format(currentPrice)} تومان"
            }


        }


    }

    /**
     * Binds the lateinit view fields that init and the price code use. Views used only
     * occasionally are looked up on demand with requireView().findViewById instead.
     */
    private fun findViews(view: View) {


        viewLoading = view.findViewById(R.id.fragmentProductDetail_loading)
        iv_back = view.findViewById(R.id.iv_Back)
        vp_slider = view.findViewById(R.id.fragmentProductDetail_vp_slider)
        pageIndicatorView = view.findViewById(R.id.fragmentProductDetail_pageIndicatorView)
        iv_share = view.findViewById(R.id.fragmentProductDetail_iv_share)
        iv_files = view.findViewById(R.id.fragmentProductDetail_iv_files)
        iv_favorite = view.findViewById(R.id.fragmentProductDetail_iv_favorite)
        iv_available_product = view.findViewById(R.id.fragmentProductDetail_iv_available_product)
        tv_productName = view.findViewById(R.id.fragmentProductDetail_tv_productName)
        rl_slider = view.findViewById(R.id.fragmentProductDetail_rl_slider)
        viewPager = view.findViewById(R.id.fragmentProductDetail_vp)
        tabLayout = view.findViewById(R.id.fragmentProductDetail_tl)
        tb_tv_productName = view.findViewById(R.id.fragmentProductDetail_tb_tv_productName)
        tv_previousPrice = view.findViewById(R.id.fragmentProductDetail_tv_previousPrice)
        tv_currentPrice = view.findViewById(R.id.fragmentProductDetail_tv_currentPrice)
        tv_discountPercent = view.findViewById(R.id.fragmentProductDetail_tv_discountPercent)
        btn_addToCartBasket = view.findViewById(R.id.fragmentProductDetail_btn_addToCartBasket)
        rv_offers = view.findViewById(R.id.fragmentProductDetail_rv_offers)
        rv_breadcrumb = view.findViewById(R.id.fragmentProductDetail_rv_breadcrumb)
        rv_relatedProducts =
            view.findViewById(R.id.fragmentProductDetail_rv_relatedProducts)
        tv_relatedProducts =
            view.findViewById(R.id.fragmentProductDetail_tv_relatedProducts)
        tv_deliveryTime = view.findViewById(R.id.tvDeliveryTime)
        fragmentProductDetail_tv_tax = view.findViewById(R.id.fragmentProductDetail_tv_tax)
        ll_deliveryTime = view.findViewById(R.id.llDeliveryTime)
        iv_editCounter = view.findViewById(R.id.fragmentProductDetail_iv_editCounter)
        tv_productCount = view.findViewById(R.id.fragmentProductDetail_tv_productCount)
        ll_noProduct = view.findViewById(R.id.fragmentProductDetail_ll_noProduct)
        ll_retry = view.findViewById(R.id.fragmentProductDetail_ll_retry)
        btn_retry = view.findViewById(R.id.fragmentProductDetail_btn_retry)
        rb_productRatingBar = view.findViewById(R.id.fragmentProductDetail_rb_productRatingBar)
        tv_productTotalRate = view.findViewById(R.id.fragmentProductDetail_tv_productTotalRate)
        view_productRate = view.findViewById(R.id.fragmentProductDetail_view_productRate)
    }


    private fun getProductFromServer() {


        // When isConnected() is true the fetch runs right away. Otherwise the same fetch is passed
        // as the callback of noInternetConnectionDialog.
        if (isConnected()) {
            viewModel.fetchProductDetailApiCall(productId)
        } else {


            noInternetConnectionDialog(requireContext()) {
                viewModel.fetchProductDetailApiCall(productId)
            }
        }


    }

    private fun init() {


        // The doctor-only button opens the profile detail screen. receiveProduct controls when
        // that button is visible.
        requireView().findViewById<LinearLayout>(R.id.fragmentProductDetail_btn_only_doctor)
            .setOnClickListener {
                mFragmentNavigation.pushFragment(ProfileDetailFragment.newInstance())
            }


        // Shares a plain-text link built from productId through the system chooser.
        iv_share.setOnClickListener {


            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, "https://nimtak.example/surl/" + productId)
                type = "text/plain"
            }

            val shareIntent = Intent.createChooser(sendIntent, "اشتراک گذاری محصول")
            startActivity(shareIntent)


        }


        // The navigator is set right after the view model is obtained, so it is in place before
        // getProductFromServer runs later in this method.
        viewModel = ViewModelProviders.of(this).get(ProductDetailViewModel::class.java)
        viewModel.setProductDetailNavigator(this)


        // isInstallment still holds its value from before any product arrived in this instance.
        // That is false on first creation, since receiveProduct sets it only afterwards.
        productOfferAdapter = OfferAdapter(this, isInstallment)

        rv_offers.adapter = productOfferAdapter



        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed. Status 1
        // picks a success-colored bar shown for 3.5 s. Status -3 picks an error-colored bar with
        // its own message. A null response, null body or any other status, such as 0, picks the
        // generic error bar.
        viewModel.productForPriceResponse.observe(viewLifecycleOwner, Observer {


            val alertBuilder = if (it != null && it.body()?.status == 1) {
                Flashbar.Builder(requireActivity())
                    .gravity(Flashbar.Gravity.BOTTOM)
                    .title("ارسال شد")
                    .duration(3500)
                    .titleColorRes(R.color.white)
                    .messageColorRes(R.color.white)
                    .message("درخواست شما با موفقیت ارسال شد. لطفا منتظر تماس کارشناس های نیمتک باشید.")
                    .backgroundColorRes(R.color.bg_toast_success)

            } else if (it != null && it.body()?.status == -3) {
                Flashbar.Builder(requireActivity())
                    .gravity(Flashbar.Gravity.BOTTOM)
                    .title("ظرفیت ارسال پر شده")
                    .titleColorRes(R.color.white)
                    .messageColorRes(R.color.white)
                    .duration(4000)
                    .message("متاسفانه ظرفیت درخواست های شما پر شده است. لطفا تا استعلام و پیگیری درخواست های قبلی خود منتظر بمانید.")
                    .backgroundColorRes(R.color.bg_toast_error)

            } else {
                Flashbar.Builder(requireActivity())
                    .gravity(Flashbar.Gravity.BOTTOM)
                    .title("خطا")
                    .duration(4000)
                    .titleColorRes(R.color.white)
                    .messageColorRes(R.color.white)
                    .message("متاسفانه ارسال درخواست با خطا مواجه شذه است.")
                    .backgroundColorRes(R.color.bg_toast_error)
            }

            // Every branch shares the same overlay, animations and swipe-to-dismiss. Only the
            // title, message, color and duration differ.
            alertBuilder.showOverlay()
                .enterAnimation(
                    FlashAnim.with(requireContext())
                        .animateBar().duration(750)
                        .alpha()
                        .overshoot()
                )
                .exitAnimation(
                    FlashAnim.with(requireContext())
                        .animateBar().duration(400)
                        .accelerateDecelerate()
                )
                .enableSwipeToDismiss()
                .build()
                .show()


        })


        // Starts empty. receiveProduct fills it from the getBreadcrumbs call for the product's
        // category.
        breadCrumbAdapter = BreadCrumbAdapter(this)
        rv_breadcrumb.adapter = breadCrumbAdapter
        rv_breadcrumb.isNestedScrollingEnabled = false

        relatedProductAdapter = RelatedProductAdapter()
        relatedProductAdapter.setOnProductClickListener(this)
        rv_relatedProducts.adapter = relatedProductAdapter
        rv_relatedProducts.isNestedScrollingEnabled = false


        // The try only covers building the subscription. Errors inside the stream reach onError,
        // which prints the stack trace.
        try {


            val relatedProductsDisposable = ApiRepository.getRelatedProducts(productId.toInt())
                .subscribeBy(onError = { it.printStackTrace() }, onSuccess = {
                    if (it.isSuccessful) {
                        logError("getRelatedProducts: " + it.body()!!.status)
                        if (it.body()!!.status == 1) {
                            tv_relatedProducts.visibility = View.VISIBLE
                            rv_relatedProducts.visibility = View.VISIBLE
                            relatedProductAdapter.addProducts(it.body()!!.products)
                        } else {
                            tv_relatedProducts.visibility = View.GONE
                            rv_relatedProducts.visibility = View.GONE
                        }
                    }
                })
            // Added so onDestroy can dispose it. Because compositeDisposable is nullable, the safe
            // call adds nothing if it is null.
            compositeDisposable?.add(relatedProductsDisposable)

        } catch (e: Exception) {
            e.printStackTrace()
        }


        dataSubscriptionList = DataSubscriptionList()


        // Runs after the adapters and view model are set up, because the product result fills
        // them.
        getProductFromServer()

        btn_addToCartBasket.setOnClickListener {

            logError("btn_addToCartBasket; offer_id => ${offer_id}")

            if (offers_size == 1) {
                val offer_value = offer_id
            }

            if (offers_size >= 2) {
                val offer_value = offer_id
            }


            // Blocks installment offers for non-doctors only when the product also has the
            // "Installment" tag. For example, offerName "installment", isInstallment true and
            // isDoctor false show an error toast and skip the cart call.
            if (offerName == "installment" && isInstallment && !isDoctor) {
                errorToast(requireContext().resources.getString(R.string.only_doctor_can_be_buy))
                return@setOnClickListener
            }


            // product_count_value is the minimum order unless the counter dialog changed it.
            viewModel.addProductToCartBasket(
                productDetail, productId, offer_id,
                offerName, product_count_value!!
            )

        }

        // Passes the current productDetail to the rating screen.
        view_productRate.setOnClickListener {
            RateActivity.Companion.start(context, productDetail)
        }

        iv_back.setOnClickListener {
            activity?.onBackPressed()
        }

        // Unlike the dialog listener classes, a tap on the bell calls the view model straight
        // away.
        iv_available_product.setOnClickListener {
            viewModel.addProductToAvailableList(productDetail)
        }



        // The icon's starting state comes from the local favorites box. Later changes arrive
        // through addProductToFavorites and removeProductFromFavorites.
        if (BoxProvider.INSTANCE.productFavoriteBox.get(productId) == null) {
            iv_favorite.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray
                )
            )
            iv_favorite.setImageResource(R.drawable.ic_bookmark_border_black_24dp)
        } else {

            iv_favorite.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.favorite_heart
                )
            )
            iv_favorite.setImageResource(R.drawable.ic_bookmark_black_24dp)

        }

        // The tint shows whether productAvailableBox holds this product. The image set below is
        // the same in both cases.
        if (BoxProvider.INSTANCE.productAvailableBox.get(productId) == null) {
            iv_available_product.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.gray
                )
            )
        } else {

            iv_available_product.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.favorite_heart
                )
            )

        }


        iv_available_product.setImageResource(R.drawable.ic_notifications_active_black_24dp)


        // The view model decides whether to add or remove, and reports back through the favorite
        // callbacks.
        iv_favorite.setOnClickListener {
            viewModel.addProductToFavoriteList(productDetail)
        }

        // Fetches again directly, without the connectivity check that getProductFromServer does.
        btn_retry.setOnClickListener {
            viewModel.fetchProductDetailApiCall(productId)
        }

    }

    /**
     * Asks for confirmation before requesting a price. The result arrives in the
     * productForPriceResponse observer set up in init.
     */
    private fun sendProdForPrice() {
        AlertDialog.Builder(requireContext())
            .setTitle("درخواست اطلاع قیمت")
            .setMessage("قیمتی در حال حاضر برای این محصول ثبت نشده است. شما میتوانید درخواست اطلاع قیمت ارسال کنید و سپس کارشناسان نیمتک با شما تماس خواهند گرفت.")
            .setPositiveButton(
                "ثبت درخواست"
            ) { _, _ ->


                viewModel.sendProductForPrice(productId.toInt(), offer_id.toInt())


            }
            .setNegativeButton("لغو") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The low-stock line shows only when quantity is exactly 1 or 2. A quantity of 0 or of 3 or
     * more hides it.
     */
    private fun showQuantity(offer: Offer) {

        if (offer.quantity == 1 || offer.quantity == 2) {
            requireView().findViewById<AppCompatTextView>(R.id.fragmentProductDetail_tv_quantity)
                .visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.fragmentProductDetail_tv_quantity).text =
                "تنها ${offer.quantity} عدد در انبار باقیست"

        } else {
            requireView().findViewById<AppCompatTextView>(R.id.fragmentProductDetail_tv_quantity).visibility =
                View.GONE
        }

    }

    private fun tabBarClick() {
        // Each tab handler reads scrollY before swapping the description and feature sections and
        // restores it afterwards, so the page stays at the same position.
        requireView().findViewById<RelativeLayout>(R.id.btn_feature).setOnClickListener {

            val scrollY = requireView().findViewById<ParallaxScrollView>(R.id.fragmentProductDetail_nestedScrollView).scrollY

            requireView().findViewById<View>(R.id.view_des).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_des)
                .setTextColor(requireContext().resources.getColor(R.color.black))
            requireView().findViewById<RelativeLayout>(R.id.rl_des).visibility = View.GONE
            requireView().findViewById<View>(R.id.view_feature).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_feature)
                .setTextColor(requireContext().resources.getColor(R.color.title_blue))
            requireView().findViewById<RelativeLayout>(R.id.rl_feature).visibility = View.VISIBLE
            requireView().findViewById<ParallaxScrollView>(R.id.fragmentProductDetail_nestedScrollView).scrollTo(0, scrollY)

        }

        // Mirror of the feature tab: shows the description section and underline, and colors its
        // title, while hiding the feature parts.
        requireView().findViewById<RelativeLayout>(R.id.btn_des).setOnClickListener {
            val scrollY = requireView().findViewById<ParallaxScrollView>(R.id.fragmentProductDetail_nestedScrollView).scrollY


            requireView().findViewById<View>(R.id.view_des).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tv_des)
                .setTextColor(requireContext().resources.getColor(R.color.title_blue))
            requireView().findViewById<RelativeLayout>(R.id.rl_des).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view_feature).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tv_feature)
                .setTextColor(requireContext().resources.getColor(R.color.black))
            requireView().findViewById<RelativeLayout>(R.id.rl_feature).visibility = View.GONE
            requireView().findViewById<ParallaxScrollView>(R.id.fragmentProductDetail_nestedScrollView).scrollTo(0, scrollY)
        }


    }


    /**
     * Callback for a successful add to the availability list. It shows a success toast and tints
     * the bell with the active color.
     */
    override fun addProductToAvailables() {
        successToast("محصول مورد نظر به لیست خرید بعدی افزوده شد")
        iv_available_product.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.favorite_heart
            )
        )
        iv_available_product.setImageResource(R.drawable.ic_notifications_active_black_24dp)

    }

    /**
     * Callback for a successful add to the cart. It shows a success toast and then refreshes the
     * bottom-bar badge.
     */
    override fun addProductToCart() {
        successToast("محصول به سبد اضافه شد")
        // The badge shows the number of entries in the local cart box; CartActivity, which also
        // hosts this screen, has none.
        val homeActivity = activity as? HomeActivity
        homeActivity?.findViewById<CustomBottomBar>(R.id.activityHome_bottomBar)?.setBadgeCount(
            BoxProvider.INSTANCE.cartProductBox.count().toString()
        )
    }

    override fun addProductToFavorites() {
        successToast("محصول مورد نظر به علاقه مندی ها افزوده شد")
        iv_favorite.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.favorite_heart
            )
        )
        iv_favorite.setImageResource(R.drawable.ic_bookmark_black_24dp)
    }

    override fun hideProgress() {

        viewLoading.visibility = View.GONE

    }

    /**
     * isNavigate selects the product list for that category, with isFeatured false and
     * distinctionType 0. Otherwise the category's own screen opens.
     */
    override fun onBreadCrumbItemClick(category: BreadCrumb, isNavigate: Boolean) {

        mFragmentNavigation.pushFragment(

            if (isNavigate)
                ProductListFragment.newInstance(
                    category.name,
                    categoryId = category.id.toLong(),
                    isFeatured = false,
                    distinctionType = 0
                )
            else MainCategoryFragment.newInstance(
                category.id.toLong(),
                category.name
            )
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, productId stays 0 and both flags stay false.
        if (arguments != null) {

            productId = requireArguments().getLong(KEY_PRODUCT_ID, 0)

            isShowIconCartInToolbar = requireArguments().getBoolean(KEY_SHOW_ICON_CART, false)

            comeFromCart = requireArguments().getBoolean(KEY_COME_FROM_CART, false)

            logError("productId in detailFragment is $productId")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_detail, container, false)
    }

    /**
     * Disposing cancels the related-products and breadcrumbs requests that are still running, so
     * their callbacks no longer touch the views.
     */
    override fun onDestroy() {


        compositeDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        super.onDestroy()
    }

    override fun onDetach() {
        // Clears the offer adapter's selection before the fragment detaches.
        productOfferAdapter.unselectedItem()
        super.onDetach()
    }

    /**
     * Called by the slider adapter when an image is tapped. It opens a preview dialog for that
     * path.
     */
    override fun onImageClickListener(imagePath: String) {

        ImagePreviewDialog.newInstance(imagePath)
            .show(requireActivity().supportFragmentManager, null)

    }

    /**
     * Called when an offer in OfferAdapter is tapped. It updates the chosen offer and reruns the
     * price rendering.
     */
    override fun onItemClickListener(offer: Offer, offers: MutableList<Offer>) {

        offer_id = offer.id

        offerName = offer.name


        showQuantity(offer)


        productOfferAdapter.selectedItem()


        // Prices are divided by 10 before display, as in receiveProduct. For example, currentPrice
        // 1250000 is shown as 125000. An offer with quantity 0 or less takes the -200 path, which
        // hides the cart button.
        if (offer.quantity > 0) {
            calculatePriceWithDiscount(
                offer, offer.currentPrice / 10,
                offer.previousPrice / 10
            )
        } else {
            calculateJustPreviousPrice(offer, -200, -200)
        }


    }

    override fun onItemSliderClick(selectedPosition: Int, sliders: List<PreviewImage>) {

        // The image list is passed to the viewer as a JSON string built by Gson.
        val mList = Gson().toJson(sliders)

        ProductPhotoViewerActivity.start(
            context, productDetail.name,
            selectedPosition, mList
        )

    }

    override fun onProductClick(product: FeaturedProduct, productImageView: AppCompatImageView) {
        // Opens a new detail screen for the related product, using newInstance's default flags.
        mFragmentNavigation.pushFragment(newInstance(product.id))
    }

    override fun onTagClick(tag: Tag) {
        // Shows the tag's description in a snackbar that stays until dismissed. The lambda passed
        // to showIndefinite is empty.
        val snackBar =
            SnackbarHelper.make(
                requireContext(),
                requireView().findViewById<RelativeLayout>(R.id.fragmentProductDetail_layout), tag.description
            )

        snackBar.showIndefinite {

        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before init, so the cart click and the price rendering in receiveProduct see the
        // user's doctor flag.
        isDoctor = PreferenceHelper.getBooleanPreference(requireContext(), "is_doctor", false)

        // findViews must come before init, because init reads the lateinit views it binds.
        findViews(view)
        init()
        tabBarClick()
    }

    /**
     * Drops the product from the local featured box, if present, and shows the no-product layout.
     */
    override fun productNotAvailable() {
        if (BoxProvider.INSTANCE.featuredProductBox[productId] != null) {
            BoxProvider.INSTANCE.featuredProductBox.remove(productId)
        }

        ll_noProduct.visibility = View.VISIBLE
    }

    /**
     * Renders a received product. Tags are processed before the offers, so onlyDoctorOrGMoney and
     * isInstallment are already set when the price functions run. The doctor block runs last and
     * overrides the cart button visibility those functions chose.
     */
    override fun receiveProduct(product: ProductDetail) {

        logError("product recieved : $product")


        // Without a description the review card is hidden. Otherwise tapping it opens the
        // description screen with the name and text.
        if (product.description.isNullOrEmpty()) {
            requireView().findViewById<MaterialCardView>(R.id.fragmentProductDetail_view_review).visibility =
                View.GONE
        } else requireView().findViewById<MaterialCardView>(R.id.fragmentProductDetail_view_review).setOnClickListener {
            mFragmentNavigation.pushFragment(
                ProductDescriptionFragment.Companion.newInstance(
                    product.name,
                    product.description
                )
            )
        }


        if (product.offers!!.isNotEmpty()) {
            // The countdown uses the first offer with a non-null available_at. If that offer has
            // an empty expiration_at, timer_lyt keeps its layout visibility.
            val offer = product.offers!!.firstOrNull { it.available_at != null }

            if (offer == null) {

                requireView().findViewById<RelativeLayout>(R.id.timer_lyt)
                    .visibility = View.GONE
            } else if (!offer.expiration_at.isNullOrEmpty()) {
                val exp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(offer.expiration_at)
                val ava = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(offer.available_at)
                val expireDateTime = exp.time
                val nowDate = Date().time


                // The timer shows only while now lies between available_at and expiration_at. For
                // example, an offer that became available an hour ago and expires in 90 minutes
                // starts at 01:30:00.
                if (expireDateTime > nowDate && ava.time < nowDate) {

                    requireView().findViewById<RelativeLayout>(R.id.timer_lyt)
                        .visibility = View.VISIBLE

                    // The timer is not kept in a field, so it keeps ticking after the view is
                    // gone. That is why onTick guards the view lookup.
                    object : CountDownTimer(expireDateTime - nowDate, 1000) {

                        override fun onTick(millisUntilFinished: Long) {
                            val diff = millisUntilFinished

                            // Hours are total hours, not capped at 24; minutes and seconds are
                            // remainders. For example, 5,430,000 ms gives 1 hour, 90 - 60 = 30
                            // minutes and 5430 - 5400 = 30 seconds, so "01:30:30".
                            val f: String = String.format(
                                "%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(diff),
                                TimeUnit.MILLISECONDS.toMinutes(diff) -
                                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)),
                                TimeUnit.MILLISECONDS.toSeconds(diff) -
                                        TimeUnit.MINUTES.toSeconds(
                                            TimeUnit.MILLISECONDS.toMinutes(diff)
                                        )
                            )

                            // requireView() throws IllegalStateException once the fragment's view
                            // is gone. The empty catch absorbs that on ticks after the screen
                            // closes.
                            try {
                                requireView().findViewById<AppCompatTextView>(R.id.timerTv).text = f
                            } catch (e: Exception) {

                            }
                        }

                        override fun onFinish() {}
                    }.start()
                } else if (expireDateTime < nowDate ||
                    ava.time < nowDate
                ) {
                    // Hides the timer for an offer that has expired. An offer whose available_at
                    // is still in the future matches neither branch and leaves timer_lyt
                    // unchanged.
                    requireView().findViewById<RelativeLayout>(R.id.timer_lyt)
                        .visibility = View.GONE
                }


            }


        }


        // An empty tag list hides the tag list and leaves both tag flags unchanged.
        if (product.tags!!.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_tags).visibility = View.GONE
        } else {

            requireView().findViewById<RecyclerView>(R.id.rv_tags).layoutManager =
                LinearLayoutManager(requireContext())
            val tagAdapter = TagAdapter(requireContext(), product.tags, this)
            requireView().findViewById<RecyclerView>(R.id.rv_tags).adapter = tagAdapter


            for (i in 0 until product.tags?.size!!) {
                // Slugs are matched exactly and case-sensitively. A matching tag only ever sets a
                // flag to true.
                if (product.tags!![i].slug == "gmoney" || product.tags!![i].slug == "only-doctors") {
                    onlyDoctorOrGMoney = true
                }

                if (product.tags!![i].slug == "Installment") {
                    isInstallment = true
                }
            }
        }


        // Hides the no-product and retry overlays that productNotAvailable or retry may have shown
        // earlier.
        ll_noProduct.visibility = View.GONE
        ll_retry.visibility = View.GONE

        // From here on, listeners and later steps read productDetail instead of the product
        // parameter.
        productDetail = product

        // The slider is hidden only for an empty, non-null image list. A null list leaves it
        // visible.
        if (product.images != null && product.images!!.size == 0) {

            rl_slider.visibility = View.GONE
        } else {
            rl_slider.visibility = View.VISIBLE
        }

        logError("deliveryTime =================> ${product.ProductDetailProperty?.deliveryTime?.isEmpty()}")
        // Shown only for a non-empty deliveryTime, followed by a fixed suffix.
        if (product.ProductDetailProperty?.deliveryTime?.isNotEmpty() == true) {

            ll_deliveryTime.visibility = View.VISIBLE

            tv_deliveryTime.text =
                "${product.ProductDetailProperty!!.deliveryTime} روز کاری"

        } else {
            ll_deliveryTime.visibility = View.GONE
        }


        tv_productName.text = productDetail.name
        tb_tv_productName.text = productDetail.name
        rb_productRatingBar.rating = productDetail.points
        // Replaces the literal "Rate" in the total_rate_count string with the number of ratings.
        tv_productTotalRate.text = getString(R.string.total_rate_count)
            .replace("Rate", "${productDetail.points_count}")


        var offer_size = productDetail.offers!!.size

        offers_size = offer_size


        // Any offer with a quantity other than 0 sets hasQuantity. For example, quantities [0, 3]
        // give true, and [0, 0] leave it false.
        for (item in productDetail.offers ?: emptyList()) {
            Log.e("Nimtak", "quantity : ${item.quantity}")
            if (item.quantity != 0) {
                hasQuantity = true
            }
        }


        // The layout depends on the offer count and stock: one offer, several with stock, or
        // several without. Zero offers matches none of these, so the price area keeps its layout
        // state.
        if (offer_size == 1) {


            // A single offer in stock hides the availability bell.
            if (hasQuantity) {
                iv_available_product.visibility = View.GONE

            }

            rv_offers.visibility = View.GONE

            var currentPrice = 0L
            var previousPrice = 0L

            logError("offers = ${productDetail.offers}")

            // This loop runs exactly once here. The offer is in stock when its quantity is above
            // 0, and then its prices are divided by 10. Otherwise both prices are set to the -200
            // marker.
            for (item in productDetail.offers!!) {
                offer_id = item.id

                if (item.quantity > 0) {
                    logError("price is : ${item.currentPrice.toInt()}")
                    currentPrice = item.currentPrice / 10
                    previousPrice = item.previousPrice / 10

                } else {
                    // Hidden here as well, because calculateJustPreviousPrice never sets the cart
                    // button visible.
                    btn_addToCartBasket.visibility = View.GONE
                    logError("in mahsool namojode")
                    currentPrice = -200
                    previousPrice = -200


                }

                // The single-offer path uses calculateJustPreviousPrice even when the offer is in
                // stock. It leaves the cart button's visibility alone and does not hide the bell.
                calculateJustPreviousPrice(item, currentPrice, previousPrice)

                showQuantity(item)


            }
        } else if (offer_size > 1 && hasQuantity) {

            // Splits the offers by stock. An offer with a negative quantity is in neither list, so
            // the adapter never receives it.
            val mList = productDetail.offers!!.filter { it.quantity > 0 }
            val unAvailable = productDetail.offers!!.filter { it.quantity == 0 }

            iv_available_product.visibility = View.GONE
            rv_offers.visibility = View.VISIBLE


            var currentPrice = 0L
            var previousPrice = 0L
            // The default offer is the first one in stock not named "installment". If every
            // offer in stock is an installment, the first in stock is used.
            var getFirstSelectedItem = mList.indexOfFirst { it.name != "installment" }
            if (getFirstSelectedItem == -1) {
                getFirstSelectedItem = 0
            }
            // The default offer's id and name become the cart and price-request targets until the
            // user taps another offer.
            offer_id = mList[getFirstSelectedItem].id

            offerName = mList[getFirstSelectedItem].name


            currentPrice = if (offer_size > 0) mList[getFirstSelectedItem].currentPrice / 10 else -100
            previousPrice = if (offer_size > 0) mList[getFirstSelectedItem].previousPrice / 10 else -100



            // This path uses calculatePriceWithDiscount, so the cart button can become visible for
            // an in-stock default offer.
            calculatePriceWithDiscount(
                mList[getFirstSelectedItem], currentPrice, previousPrice,
            )


            showQuantity(mList[getFirstSelectedItem])



            // In-stock offers are added first and out-of-stock offers after them, so the adapter's
            // order can differ from the server's.
            for (item in mList) {
                productOfferAdapter.addOffer(item)
            }


            for (item2 in unAvailable) {
                productOfferAdapter.addOffer(item2)
            }


        } else if (offer_size > 1 && !hasQuantity) {


            // With no stock anywhere, the first offer is the target and is rendered through the
            // -200 path.
            offer_id = product.offers?.get(0)?.id!!
            btn_addToCartBasket.visibility = View.GONE

            calculateJustPreviousPrice(product.offers!![0], -200, -200)

            showQuantity(product.offers!![0])

            hasQuantity = false
        }


        // Called for every offer layout, including the single-offer case, where rv_offers is
        // hidden.
        productOfferAdapter.selectedFirstItem()

        val counterList = ArrayList<String>()
        // The order range defaults to 1..20. Non-empty minOrder or maxOrder strings from
        // ProductDetailProperty replace these bounds.
        var minProductOrder: String? = "1"
        var maxProductOrder: String? = "20"

        if (productDetail.ProductDetailProperty != null) {

            if (productDetail.ProductDetailProperty?.minOrder != "") {
                minProductOrder = productDetail.ProductDetailProperty?.minOrder
            }

            if (productDetail.ProductDetailProperty?.maxOrder != "") {
                maxProductOrder = productDetail.ProductDetailProperty?.maxOrder
            }

        }

        // The purchase quantity starts at the minimum order.
        product_count_value = minProductOrder?.toLong()


        // Builds one string per allowed quantity. For example, min "2" and max "5" give "2", "3",
        // "4", "5". If min is greater than max, the Kotlin range is empty and so is the list.
        for (number in minProductOrder!!.toInt()..maxProductOrder!!.toInt()) {
            counterList.add("$number")
        }


        // The tax label shows only when valueAdded converts to 1. Any exception here, such as a
        // null ProductDetailProperty, is printed and leaves the label's visibility unchanged.
        try {
            val details = product.ProductDetailProperty!!
            if (details.valueAdded.toInt() == 1) {
                fragmentProductDetail_tv_tax.visibility = View.VISIBLE
            } else {
                fragmentProductDetail_tv_tax.visibility = View.GONE
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Shows the starting quantity, which matches product_count_value.
        tv_productCount.text = minProductOrder

        iv_editCounter.setOnClickListener {
            // The listener is registered on CounterDialogFragment itself rather than on a dialog
            // instance, so the screen that shows the dialog registers it again each time.
            CounterDialogFragment.Companion.setListener(object : CounterDialogFragment.ProductCountListener {
                // The value is one of the counterList strings, all decimal digits, so toLong()
                // gets a number. The label and the cart quantity change together.
                override fun onProductCountItemClick(value: String) {
                    tv_productCount.text = value
                    product_count_value = value.toLong()
                }


            })
            // The allowed quantities go to the dialog as a Gson JSON array.
            CounterDialogFragment.Companion.newInstance(Gson().toJson(counterList))
                .show(requireActivity().supportFragmentManager, null)
        }


        // The page indicator's count is read from the pager after its adapter is set, then the
        // helper links the two.
        sliderAdapter = ProductSliderAdapter(context, productDetail.images!!, true, this)
        vp_slider.adapter = sliderAdapter
        pageIndicatorView.count = vp_slider.indicatorCount
        PageIndicatorHelper.setupPageIndicator(vp_slider, pageIndicatorView)


        /**
         * Shows all properties of group into list
         */
        if (productDetail.ProductDetailProperty?.groupProperties?.isEmpty() == true) {

            // An empty group list shows the no_properties text. A null ProductDetailProperty or
            // null group list goes to the else branch, which ends up with an empty adapter and the
            // notice hidden.
            requireView().findViewById<RecyclerView>(R.id.fragmentProductDescription_rv_items).visibility =
                View.GONE

            requireView().findViewById<AppCompatTextView>(R.id.no_properties).visibility = View.VISIBLE

        } else {

            requireView().findViewById<RecyclerView>(R.id.fragmentProductDescription_rv_items).visibility =
                View.VISIBLE

            requireView().findViewById<AppCompatTextView>(R.id.no_properties).visibility = View.GONE

            // A group is kept when at least one of its properties has a non-blank name and value.
            // The group is added unchanged, so its blank properties stay in it, and list is only
            // used for the count.
            val newList = arrayListOf<ProductPropertyGroup>()

            productDetail.ProductDetailProperty?.groupProperties?.let { groupList ->


                groupList.forEach { item ->

                    val list = arrayListOf<ProductAttribute>()

                    item.properties.forEach { attr ->
                        if (
                            attr.p_value != null &&
                            attr.p_name != null &&
                            attr.p_name!!.trim().toString() != ""
                            && attr.p_value!!.trim().toString() != ""
                        ) {
                            list.add(attr)
                        }

                        logError(attr.p_name + "  " + attr.p_value)


                    }

                    if (list.size != 0) {
                        newList.add(item)
                    }


                }


            }

            val productAdapter = ProductPropertyGroupAdapter(
                newList
            )

            requireView().findViewById<RecyclerView>(R.id.fragmentProductDescription_rv_items)
                .apply {
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    adapter = productAdapter
                }
        }


        // Shows previewText, or a fixed placeholder when it is null or empty.
        if (!productDetail.previewText.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tv_preview_text)
                .text = productDetail.previewText
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tv_preview_text)
                .text = "محتوایی درج نشده است"
        }



        /**
         * Loads the breadcrumbs of the product's category
         */
        val breadcrumbsDisposable = ApiRepository.getBreadcrumbs(productDetail.categoryId)
            .subscribeBy(onError = { it.printStackTrace() }, onSuccess = {

                if (it.isSuccessful) {

                    logError("json breadcrumbs: ${Gson().toJson(it.body()!!)}")

                    // Breadcrumbs are added only for a successful HTTP response. A failed one, or
                    // a stream error, leaves the list as it was.
                    breadCrumbAdapter.addBreadCrumbs(it.body()!!)
                }

            })
        // Added to compositeDisposable, so onDestroy cancels the request if it is still running.
        compositeDisposable?.add(breadcrumbsDisposable)


        logError("media file ${productDetail.mediaFile?.trim()}" +
                " product detail size : ${productDetail.files?.size}")

        // The files button is hidden only when mediaFile is null or empty and the file list is
        // empty. For example, a null mediaFile with two files shows the button.
        if ((productDetail.mediaFile.isNullOrEmpty() && productDetail.files!!.size <= 0).not()) {

            logError("media file ${productDetail.mediaFile?.trim()}" +
                    " product detail size : ${productDetail.files?.size}")


            iv_files.visibility = View.VISIBLE

            iv_files.setOnClickListener {
                val intent = Intent(context, FilesActivity::class.java)
                // FilesActivity receives the catalogue under "catalogue" and the file list under
                // "files".
                intent.putExtra("catalogue", productDetail.mediaFile)
                val files = productDetail.files
                intent.putParcelableArrayListExtra("files", files as ArrayList<ProductFile>)
                startActivity(intent)
            }

        } else {
            //file button
            iv_files.visibility = View.GONE
        }



        // Runs after the price rendering, so for restricted products it has the final say.
        // Non-doctors get the doctor-only button instead of the cart button, and doctors get the
        // cart button back.
        if (onlyDoctorOrGMoney) {


            requireView().findViewById<AppCompatTextView>(R.id.fragmentProductDetail_tv_basket_title).text =
                "افزودن به سبد خرید مخصوص پزشکان"


            if (!isDoctor) {
                requireView().findViewById<LinearLayout>(R.id.fragmentProductDetail_btn_addToCartBasket).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.fragmentProductDetail_btn_only_doctor)
                    .visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.fragmentProductDetail_btn_addToCartBasket).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.fragmentProductDetail_btn_only_doctor).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.fragmentProductDetail_btn_only_doctor)
                .visibility = View.GONE

        }

        Log.e("Nimtak", "scroll : ${requireView().findViewById<ParallaxScrollView>(R.id.fragmentProductDetail_nestedScrollView).scrollY}")

    }

    /**
     * Callback for removal from the availability list. It tints the bell gray but keeps the same
     * image used when it is active.
     */
    override fun removeProductFromAvailables() {
        successToast("محصول مورد نظر از لیست خرید بعدی پاک شد")
        iv_available_product.setColorFilter(
            ContextCompat.getColor(
                requireContext(),
                R.color.gray
            )
        )

        iv_available_product.setImageResource(R.drawable.ic_notifications_active_black_24dp)
    }

    /**
     * Only shows an error toast with a fixed message.
     */
    override fun removeProductFromCart() {
        errorToast("این محصول قبلا به سبد اضافه شده است")
    }

    /**
     * Callback for removal from favorites. It restores the gray tint and the outline bookmark
     * icon.
     */
    override fun removeProductFromFavorites() {
        successToast("محصول مورد نظر از علاقه مندی ها پاک شد")
        iv_favorite.setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray))
        iv_favorite.setImageResource(R.drawable.ic_bookmark_border_black_24dp)
    }

    /**
     * Shows the retry layout in place of the loading and no-product views. btn_retry fetches the
     * product again.
     */
    override fun retry() {
        hideProgress()
        ll_noProduct.visibility = View.GONE
        ll_retry.visibility = View.VISIBLE
    }

    /**
     * Shows the loading view. hideProgress and retry hide it again.
     */
    override fun showProgress() {
        viewLoading.visibility = View.VISIBLE
    }

    companion object {
        private const val KEY_COME_FROM_CART = "KEY_COME_FROM_CART"
        private const val KEY_PRODUCT_ID = "KEY_PRODUCT_ID"
        private const val KEY_SHOW_ICON_CART = "KEY_SHOW_ICON_CART"

        /**
         * Stores the product id and both flags in the fragment's arguments for onCreate to read.
         * The defaults are icon shown and not opened from the cart.
         */
        fun newInstance(
            productId: Long,
            isShowIconCard: Boolean = true,
            isComeFromCart: Boolean = false,
        ): ProductDetailFragment {
            return ProductDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong(KEY_PRODUCT_ID, productId)
                    putBoolean(KEY_SHOW_ICON_CART, isShowIconCard)
                    putBoolean(KEY_COME_FROM_CART, isComeFromCart)
                }

            }
        }
    }

}
