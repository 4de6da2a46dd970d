/*
 * Shows a replaceable list of featured products whose row layout follows the span count of
 * layoutManager. addProducts swaps the whole list, getItemViewType picks the list or grid row, and
 * binding fills the title, image and prices and routes taps to the click listener. layoutManager
 * must be assigned before the first layout pass.
 */
package app.catalog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.LoaderFactory
import app.util.PriceFormatter
import com.zalnorix.R
import com.zalnorix.ui.home.model.FeaturedProduct

/**
 * ProductListAdapter's rows over featured products (the home strips' "more" lists): linear rows
 * with one column, grid cards with more, priced from the first offer in stock.
 */
class ProductListAdapter2(private val recyclerView: RecyclerView?) :
    RecyclerView.Adapter<ProductListAdapter2.ViewHolder>() {

    interface OnProductClickListener {
        fun onProductClick(product: FeaturedProduct)
    }

    /**
     * Read on every getItemViewType call; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: GridLayoutManager
    private var onProductClickListener: OnProductClickListener? = null
    private val products = ArrayList<FeaturedProduct>()

    fun setOnProductClickListener(listener: OnProductClickListener) {
        onProductClickListener = listener
    }

    /** Replaces the content with the given products. */
    fun addProducts(list: List<FeaturedProduct>) {
        // When recyclerView is null no scroll is stopped; otherwise any running scroll halts
        // before the data under it is swapped.
        recyclerView?.stopScroll()
        products.clear()
        products.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    /**
     * The type depends only on the span count, not on the position, so all rows share one layout;
     * with 2 spans every row gets the grid card.
     */
    override fun getItemViewType(position: Int): Int =
        if (layoutManager.spanCount == 1) LAYOUT_LIST else LAYOUT_GRID

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = if (viewType == LAYOUT_LIST) R.layout.layout_product_linear_row else R.layout.layout_product_grid_row
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.title.text = product.name
        // Falls back to the preview image's path when imageUrl is null.
        LoaderFactory.inject().loadImage(product.imageUrl ?: product.previewImage?.path, holder.image)
        // Only the first offer with a positive quantity prices the row; with none in stock, or a
        // null offer list, offer is null.
        val offer = product.offers?.firstOrNull { it.quantity > 0 }
        // Prices are divided by 10 before formatting, so 125000 becomes 12500; with no offer in
        // stock both prices are passed as -100 along with the null offer.
        PriceFormatter.calculatePriceInList(holder.currentPrice, holder.previousPrice, holder.discountPercent,
            offer?.previousPrice?.div(10) ?: -100, offer?.currentPrice?.div(10) ?: -100, offer)
        holder.itemView.setOnClickListener { onProductClickListener?.onProductClick(product) }
    }

    /**
     * Open so that the saved-product row holder can extend it and reuse these view lookups.
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: AppCompatImageView = itemView.findViewById(R.id.product_image)
        val title: AppCompatTextView = itemView.findViewById(R.id.product_title)
        val previousPrice: AppCompatTextView = itemView.findViewById(R.id.product_price)
        val currentPrice: AppCompatTextView = itemView.findViewById(R.id.product_discount)
        val discountPercent: AppCompatTextView = itemView.findViewById(R.id.product_discount_percent)
    }

    companion object {
        const val LAYOUT_LIST = 4
        const val LAYOUT_GRID = 5
    }
}
