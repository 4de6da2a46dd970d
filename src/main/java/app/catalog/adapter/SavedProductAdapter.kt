package app.catalog.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.LoaderFactory
import app.util.PriceFormatter
import com.zalnorix.R

/**
 * Rows of a tab of saved products (favorites, next shopping), a page at a time: a tap opens the
 * product, the remove button drops the row and tells the listener, which removes it from its box.
 */
abstract class SavedProductAdapter<T> : RecyclerView.Adapter<SavedProductAdapter.ViewHolder>() {

    interface Listener<T> {
        fun onProductClick(product: T)
        fun onProductRemove(product: T)
    }

    /** What a row shows of a saved product. */
    class Row(val name: String, val imageUrl: String?, val previousPrice: Long, val currentPrice: Long)

    var onProductClickListener: Listener<T>? = null
    var layoutManager: GridLayoutManager? = null
    private val products = ArrayList<T>()

    protected abstract fun row(product: T): Row

    fun addProducts(list: List<T>) {
        val start = products.size
        products.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_saved_product_row, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        val row = row(product)
        holder.title.text = row.name
        LoaderFactory.inject().loadImage(row.imageUrl, holder.image)
        PriceFormatter.calculatePriceInList(holder.currentPrice, holder.previousPrice, holder.discountPercent,
            row.previousPrice / 10, row.currentPrice / 10)
        holder.itemView.setOnClickListener { onProductClickListener?.onProductClick(product) }
        holder.remove.setOnClickListener {
            val index = products.indexOf(product)
            if (index >= 0) {
                products.removeAt(index)
                notifyItemRemoved(index)
            }
            onProductClickListener?.onProductRemove(product)
        }
    }

    /** The product row's views, as ProductListAdapter2 finds them, and the remove button. */
    class ViewHolder(itemView: View) : ProductListAdapter2.ViewHolder(itemView) {
        val remove: AppCompatImageView = itemView.findViewById(R.id.product_btn_remove)
    }
}
