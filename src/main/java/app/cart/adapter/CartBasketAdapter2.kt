/*
 * Shows the cart's products as RecyclerView rows, each with an image, name, count, offer label and
 * a price block. Callers fill the list with addProducts and empty it with clear. Each call
 * notifies the RecyclerView, which then calls onCreateViewHolder and onBindViewHolder.
 * ProductViewHolder.bind fills every view from one CartProduct and hands off the price block to
 * calculatePrice. A row tap reports the product id to the listener set through
 * setOnCartBasketNavigator.
 */
package app.cart.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.core.calculateDiscountPercent
import app.core.getColor
import app.util.PriceFormatter
import app.image.loader.ImageLoader
import app.image.loader.LoaderFactory
import com.zalnorix.R
import com.zalnorix.app.YounitApp
import com.zalnorix.ui.cart.model.CartProduct

class CartBasketAdapter2 : RecyclerView.Adapter<CartBasketAdapter2.ProductViewHolder>() {

    /**
     * Backing list for every position; it is changed only by addProducts and clear, so the
     * notifications there must match its size.
     */
    private var products: MutableList<CartProduct> = mutableListOf()

    /**
     * Stays null until setOnCartBasketNavigator is called, and row taps are ignored until then.
     */
    private var onCartBasketNavigator: ProductClickListener? = null

    /**
     * Appends to the end and notifies only the new range. For example, 3 existing rows plus 2 new
     * ones gives size 5, so the range starts at 5 - 2 = 3 with count 2. An empty list notifies a
     * range of count 0.
     */
    fun addProducts(products: List<CartProduct>) {
        this.products.addAll(products)
        notifyItemRangeInserted(this.products.size - products.size, products.size)
    }

    /**
     * Every row is gone, so the whole data set is reported as changed rather than a range.
     */
    fun clear() {
        products.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holderOrder: ProductViewHolder, position: Int) {
        holderOrder.bind(products[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
        ProductViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_cart_basket_order_product_row, parent, false)
        )

    fun setOnCartBasketNavigator(onCartBasketNavigator: ProductClickListener) {
        this.onCartBasketNavigator = onCartBasketNavigator
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var product_image: AppCompatImageView = itemView.findViewById(R.id.product_image)
        private var name: AppCompatTextView = itemView.findViewById(R.id.product_title)
        private var offer_name: AppCompatTextView = itemView.findViewById(R.id.product_offername)
        private var price: AppCompatTextView = itemView.findViewById(R.id.product_price)
        private var discount: AppCompatTextView = itemView.findViewById(R.id.product_discount)
        private var discount_percent: AppCompatTextView = itemView.findViewById(R.id.product_discount_percent)
        private var count: AppCompatTextView = itemView.findViewById(R.id.product_count)

        /**
         * Holders are recycled between rows, so every view is rewritten on each bind. The offer
         * image is used when present, otherwise the product image.
         */
        fun bind(cartProduct: CartProduct) {
            val c: ImageLoader
            c = LoaderFactory.inject()

            c.loadImage(
                if (cartProduct.offerImageUrl.isNullOrEmpty()) cartProduct.imageUrl else cartProduct.offerImageUrl,
                product_image
            )
            // A null or empty offer name blanks offer_name. "main" blanks it,
            // "installment" shows the localized label, and any other value is shown as is.
            offer_name.text = ""
            cartProduct.offerName?.let {
                if (!it.isNullOrEmpty()) offer_name.text = when (it) {
                    "main" -> ""
                    "installment" -> YounitApp.getInstance()!!.getString(R.string.installment_name_offer)
                    else -> it
                }
            }

            name.text = cartProduct.name
            count.text = cartProduct.count.toString()

            calculatePrice(cartProduct)

            // The listener is replaced on each bind, so a recycled row reports the id of the
            // product it now shows.
            itemView.setOnClickListener {
                onCartBasketNavigator?.onProductClick(cartProduct.product_id)
            }
        }

        /**
         * Both prices are divided by 10 with Long division before formatting, which truncates:
         * 12345 becomes 1234. With previous_price 0 only the current price is shown.
         */
        private fun calculatePrice(product: CartProduct) {
            val decimalFormat = PriceFormatter.getThousandSeparator()
            val previous_price: Long = product.previous_price
            // This is reset to visible on every bind because the zero-previous-price branch hides
            // it on a recycled row.
            price.visibility = View.VISIBLE

            if (previous_price == 0L) {
                discount_percent.visibility = View.GONE
                price.visibility = View.GONE
                discount.text = decimalFormat.format(product.current_price / 10) + " تومان"
            } else {
                discount_percent.visibility = View.VISIBLE
                price.setTextColor(getColor(R.color.textColor_price_discount))
                // Adds the strike-through flag to the existing paint flags, so other flags on the
                // text are kept.
                price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                price.setText(decimalFormat.format(product.previous_price / 10))
                discount.text = decimalFormat.format(product.current_price / 10) + " تومان"
                // The percent comes from calculateDiscountPercent with the previous price first
                // and the current price second.
                discount_percent.text =
                    ("٪ ${calculateDiscountPercent(product.previous_price, product.current_price)}")
            }
        }
    }

    /**
     * Receives the product_id of a tapped row.
     */
    interface ProductClickListener {
        fun onProductClick(productId: Long)
    }
}
