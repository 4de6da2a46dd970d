/*
 * Binds cart products to rows showing an image, an offer label, the name, prices, a quantity
 * spinner and a remove button. The adapter owns a mutable product list that can be replaced
 * wholesale or extended, and each change is paired with the matching RecyclerView notification.
 * Row actions (remove, tap, quantity choice) are forwarded to an optional CartBasketNavigator set
 * by the host. Removal first updates the list itself and then informs the navigator. Unavailable
 * products get a red border and a message in place of their prices.
 */
package app.cart.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.LoaderFactory
import app.util.PriceFormatter
import com.zalnorix.R
import com.zalnorix.app.YounitApp
import com.zalnorix.ui.cart.model.CartProduct

class CartBasketAdapter : RecyclerView.Adapter<CartBasketAdapter.ProductViewHolder>() {

    /**
     * Public and replaceable. Changing it directly skips the change notifications that the
     * adapter's own methods send.
     */
    var products: MutableList<CartProduct> = ArrayList()

    /**
     * Optional. While it is unset, a remove tap still deletes the row locally, and clicks and
     * count changes go nowhere.
     */
    private var onCartBasketNavigator: CartBasketNavigator? = null

    fun setOnCartBasketNavigator(onCartBasketNavigator: CartBasketNavigator) {
        this.onCartBasketNavigator = onCartBasketNavigator
    }

    fun addAll(products: MutableList<CartProduct>) {
        this.products.clear()
        // The old list is cleared before it is dropped, and the passed list becomes the backing
        // list, so later removals by the adapter also change the caller's list.
        this.products = products
        notifyDataSetChanged()
    }

    /**
     * Appends the product and tells the list, so its row shows at once.
     */
    fun addProduct(product: CartProduct) {
        products.add(product)
        notifyItemInserted(products.size - 1)
    }

    fun addProducts(products: List<CartProduct>) {
        this.products.addAll(products)
        // The start index is the old size. With 3 rows and 2 added, positions 3 and 4 are reported
        // as inserted.
        notifyItemRangeInserted(this.products.size - products.size, products.size)
    }

    fun clear() {
        products.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = products.size

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_cart_basket_product_row, parent, false))

    /**
     * The position must lie in 0 until products.size. It is called from the row's remove button
     * with the live adapter position.
     */
    fun remove(position: Int) {
        products.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * An inner class, so rows can reach the adapter's navigator and its remove method.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val name: AppCompatTextView = itemView.findViewById(R.id.product_title)

        // Offer
        private val offer_name: AppCompatTextView = itemView.findViewById(R.id.product_offer)

        private val product_image: AppCompatImageView = itemView.findViewById(R.id.product_image)
        private val tv_previousPrice: AppCompatTextView = itemView.findViewById(R.id.product_price)
        private val tv_currentPrice: AppCompatTextView = itemView.findViewById(R.id.product_discount)
        private val tv_discountPercent: AppCompatTextView = itemView.findViewById(R.id.product_discount_percent)


        private val spinnerCount: AppCompatSpinner = itemView.findViewById(R.id.product_spinnerCount)
        private val remove: AppCompatImageView = itemView.findViewById(R.id.product_btn_remove)
        private val main_layout: RelativeLayout = itemView.findViewById(R.id.main_layout)


        @SuppressLint("SetTextI18n", "ResourceAsColor")
        fun bind(cartProduct: CartProduct) {

            // Offer
            LoaderFactory.inject().loadImage(if (cartProduct.offerImageUrl!=null && cartProduct.offerImageUrl!="") cartProduct.offerImageUrl else cartProduct.imageUrl, product_image)
            // "main" shows no label, "installment" shows the localized string, and any other name
            // is shown as is. Null or empty clears the text, so a recycled row keeps no stale
            // label.
            if (cartProduct.offerName !=""&& cartProduct.offerName!=null){
                offer_name.text =
                        if (cartProduct.offerName=="main")  ""
                        else if (cartProduct.offerName=="installment") (YounitApp.getInstance()!!.getString(R.string.installment_name_offer))
                        else cartProduct.offerName
            } else offer_name.text = ""


            name.text = cartProduct.name

            // Available products get the normal price colour and border. Both prices are divided
            // by 10 before formatting, so 150000 and 120000 are passed as 15000 and 12000.
            if (cartProduct.isAvailable) {
                tv_currentPrice.setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.textColor_price, null))
                main_layout.setBackgroundResource(R.drawable.bg_border_product)
                PriceFormatter.calculatePriceInList(
                        tv_currentPrice,
                        tv_previousPrice,
                        tv_discountPercent,
                        cartProduct.previous_price / 10,
                        cartProduct.current_price / 10)
            } else {

                // Unavailable products show red text and a red border. A message replaces the
                // current price, and the previous price and discount views are hidden.
                tv_currentPrice.setTextColor(Color.parseColor("#ffcc0000"))
                main_layout.setBackgroundResource(R.drawable.bg_border_red)
                tv_currentPrice.text= "این محصول دیگر موجود نیست"
                tv_previousPrice.visibility=View.GONE
                tv_discountPercent.visibility=View.GONE
            }

            setupSpinnerCount(cartProduct)

            remove.setOnClickListener {
                // adapterPosition is read at click time, not at bind time, so the right row is
                // removed even after earlier rows were removed. The callback receives the cart
                // entry's id, not product_id. A second tap while the row is going finds no position.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                remove(adapterPosition)
                onCartBasketNavigator?.onProductRemoved(cartProduct.id)
            }

            itemView.setOnClickListener {
                onCartBasketNavigator?.onProductClick(cartProduct.product_id)
            }
        }

        private fun setupSpinnerCount(product: CartProduct) {
            val spinnerArray = ArrayList<Int>()
            // The choices run from min_order to max_order inclusive. A minimum of 1 and a maximum
            // of 5 gives 1 to 5, and a maximum below the minimum gives an empty spinner.
            for (i in product.min_order.toInt() until product.max_order.toInt() + 1) spinnerArray.add(i)


            val spinnerAdapter = SpinnerProductCountAdapter(itemView.context, R.layout.layout_spinner_product_count_row, spinnerArray)
            spinnerCount.adapter = spinnerAdapter
            // The listener is set before the selection loop below, so a selection made there can
            // also reach onProductCountChange.
            spinnerCount.onItemSelectedListener= object : AdapterView.OnItemSelectedListener{
                override fun onNothingSelected(parent: AdapterView<*>?) {

                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    onCartBasketNavigator?.onProductCountChange(product , id)
                }

            }
            // Selects the entry whose text equals the product's current count. If none matches,
            // the spinner stays on its first entry.
            for (i in 0 until spinnerAdapter.count){
                if (spinnerCount.getItemAtPosition(i).toString() == product.count.toString()) {
                    spinnerCount.setSelection(i)
                }
            }


        }
    }


    /**
     * Implemented by the host screen. onProductRemoved receives a cart entry id, while
     * onProductClick receives a product id.
     */
    interface CartBasketNavigator {
        fun onProductRemoved(productId: Long)
        fun onProductClick(productId: Long)
        fun onProductCountChange(cartProduct: CartProduct, count: Long)
    }
}
