/*
 * Shows related-product rows in a RecyclerView from an adapter-owned list that addProduct,
 * addProducts and clear change, each telling the RecyclerView which range changed.
 * onCreateViewHolder inflates a row, and the view holder's bind fills the image, name, discount
 * badge, prices and an optional countdown from the product's offers. A row click goes to the
 * listener set through setOnProductClickListener, together with that row's image view. Each holder
 * keeps at most one countdown timer and cancels it before every rebind.
 */
package app.home.adapter2

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.LoaderFactory
import app.support.util.Helpers
import app.util.PriceFormatter
import com.zalnorix.R
import com.zalnorix.ui.home.model.FeaturedProduct
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

class RelatedProductAdapter() : RecyclerView.Adapter<RelatedProductAdapter.RelatedProductViewHolder>() {
    /**
     * Changed only through the methods below, so each change is followed by a matching
     * notification.
     */
    private val products: MutableList<FeaturedProduct> =
        ArrayList<FeaturedProduct>()
    /**
     * Stays null until set; clicks are then ignored by the check in ProductItemClickListener.
     */
    private var onProductClickListener: RelatedProductAdapter.OnProductClickListener? = null
    fun setOnProductClickListener(onProductClickListener: RelatedProductAdapter.OnProductClickListener) {
        this.onProductClickListener = onProductClickListener
    }
    fun addProduct(product: FeaturedProduct) {
        products.add(product)
        // The new product sits at the last index, e.g. size 4 after adding means index 3.
        notifyItemInserted(products.size - 1)
    }
    fun addProducts(products: List<FeaturedProduct>) {
        // The parameter shadows the field, so the count is the new list's size: with 3 existing
        // and 2 added, the range inserted is (3, 2).
        val start = this.products.size
        this.products.addAll(products)
        notifyItemRangeInserted(start, products.size)
    }
    fun clear() {
        products.clear()
        // Every row is gone, so the whole data set is reported as changed rather than a range.
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: RelatedProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RelatedProductViewHolder {
        val itemView = Helpers.inflateView(
           parent, R.layout.layout_related_product_row,parent,false,
            "LayoutInflater.from(pare\u2026oduct_row, parent, false)"
        )
        return RelatedProductViewHolder(itemView)
    }
    interface OnProductClickListener {
        fun onProductClick(product: FeaturedProduct, imageView: AppCompatImageView)
    }

    /**
     * Looks up all row views once in the constructor so bind only sets values.
     */
    inner class RelatedProductViewHolder : RecyclerView.ViewHolder {
        private val lyt_discount: LinearLayout
        val product_image: AppCompatImageView
        private val name: AppCompatTextView
        private val tv_previousPrice: AppCompatTextView
        private val tv_currentPrice: AppCompatTextView
        private val tv_discountPercent: AppCompatTextView
        val timerTv: AppCompatTextView
        private val timer_lyt: LinearLayout
        private var countdownTimer: CountDownTimer? = null

        constructor(itemView: View) : super(itemView) {
             product_image = itemView.findViewById<AppCompatImageView>(R.id.related_product_image)
             lyt_discount =
                itemView.findViewById<LinearLayout>(R.id.lyt_discount)
             name = itemView.findViewById<AppCompatTextView>(R.id.related_product_title)
             tv_previousPrice =
                itemView.findViewById<AppCompatTextView>(R.id.related_product_price)
             tv_currentPrice =
                itemView.findViewById<AppCompatTextView>(R.id.related_product_discount)
             tv_discountPercent =
                itemView.findViewById<AppCompatTextView>(R.id.related_product_discount_percent)
             timerTv = itemView.findViewById<AppCompatTextView>(R.id.timerTv)
             timer_lyt = itemView.findViewById<LinearLayout>(R.id.timer_lyt)
        }

        fun bind(product: FeaturedProduct) {
            // Holders are recycled, so the previous product's timer is stopped first; otherwise it
            // would keep writing into timerTv for the new product.
            countdownTimer?.cancel()
            LoaderFactory.inject()
                .loadImage(product.previewImage?.path, product_image)
            name.setText(product.name)

            // The first offer with quantity above zero drives both the discount badge and the
            // prices.
            val ofr = product.offers.firstOrNull() { x -> x.quantity > 0 }

            // The badge is hidden when no offer is in stock or the previous price truncates to 0.
            if (ofr == null || (ofr != null && ofr!!.previousPrice.toInt() == 0)) {
                lyt_discount.setVisibility(View.GONE)
            } else {
                lyt_discount.setVisibility(View.VISIBLE)
            }

            // The countdown uses its own choice: the first offer with any available_at, whether or
            // not it is in stock.
            val expOffer = product.offers.firstOrNull { x -> x.available_at != null }

            if (expOffer!=null &&(expOffer.expiration_at?.isNotEmpty() == true)) {

                // Both strings must match this pattern; they are read in the device's default time
                // zone, and a non-matching string makes parse throw ParseException.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val endDate = sdf.parse(expOffer.expiration_at!!)
                val avlAtDate = sdf.parse(expOffer.available_at!!)
                val timeInMS = endDate.time
                var nowDate = Date().time
                // Show a countdown only while the offer is active
                if (endDate.time > nowDate && avlAtDate.time < nowDate) {
                    // Runs for end minus now, e.g. end 10:00:00 and now 09:00:00 give 3,600,000
                    // ms, ticking each second.
                    val timer = PriceCountdownTimer(timeInMS, nowDate, timeInMS - nowDate, 1000)
                    countdownTimer = timer
                    timer_lyt.setVisibility(View.VISIBLE)
                    timer.start()
                } else {
                    timer_lyt.setVisibility(View.GONE)
                }

            }else{
                // The timer row is hidden here only when no offer has an available_at.
                if(expOffer == null){
                    timer_lyt.setVisibility(View.GONE)
                }
            }


            // Each price is divided by 10 with integer division, e.g. 12345 becomes 1234, and
            // -100L is passed when no in-stock offer exists.
            PriceFormatter.calculatePriceInList(tv_currentPrice, tv_previousPrice, tv_discountPercent,
                (ofr?.previousPrice?.div(10) ?: -100L), (ofr?.currentPrice?.div(10) ?: -100L), ofr)
            // A new listener is set on every bind so a recycled row reports the product it now
            // shows.
            itemView.setOnClickListener(ProductItemClickListener(product))
        }

        inner
        /**
         * Only millisInFuture drives the ticks; the stored end time and start time are not read.
         */
        class PriceCountdownTimer (private val expireDateTime: Long, private val nowDate : Long, millisInFuture: Long, countDownInterval: Long) :  CountDownTimer(millisInFuture, countDownInterval){
            /**
             * Nothing happens on finish, so the last tick's text stays shown.
             */
            override fun onFinish() {
            }

            override fun onTick(millisUntilFinished: Long) {
                // Hours are not capped, and minutes and seconds are the remainders, e.g. 3,725,000
                // ms gives "01:02:05".
                val hms = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                )

                try {
                    timerTv?.setText(hms)
                }catch (e : Exception){

                }
            }


        }
        /**
         * Sends the product and this row's image view to the adapter's listener at click time.
         */
        private inner class ProductItemClickListener internal constructor(private val product: FeaturedProduct) :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (onProductClickListener != null) {
                    onProductClickListener!!.onProductClick(product, product_image)
                }
            }
        }
    }

}
