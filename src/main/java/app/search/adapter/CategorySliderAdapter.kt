/*
 * Shows a list of categories, each row with an image, a name and a check mark on the selected row,
 * and passes taps to an optional listener. Rows are appended through addCategories and filled in
 * bind, and each tap goes through CategoryItemClickListener, which changes the selection index and
 * then calls the listener. The index lives in a companion field, so every adapter instance reads
 * and writes the same one. After a tap selects a new row, the caller must call selectedItem to
 * redraw the check marks.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.LoaderFactory
import com.zalnorix.R
import com.zalnorix.ui.splash.model.Category

class CategorySliderAdapter constructor(private var onCategorySliderClickListener: CategoryClickListener?) :

    RecyclerView.Adapter<CategorySliderAdapter.CategoryViewHolder>() {

    /**
     * Backing list in display order; an index here is the adapter position that gets compared with
     * sSelected.
     */
    private val categories = ArrayList<Category>()

    companion object {
        // Selected position, shared by all adapter instances
        var sSelected: Int = -1
    }

    /**
     * Returns -1 when no row is selected, so after onCategoryClick the listener can tell a select
     * from a deselect.
     */
    fun getSelectedPosition(): Int {
        return sSelected
    }

    /**
     * Appends the item and notifies only the new last slot, so existing rows are not rebound.
     */
    private fun addCategory(category: Category) {
        categories.add(category)
        notifyItemInserted(categories.size - 1)
    }

    /**
     * Each item is notified on its own: adding three items to an empty list fires inserts at 0, 1
     * and 2.
     */
    fun addCategories(categories: List<Category>) {
        for (category: Category in categories) {
            addCategory(category)
        }
    }

    /**
     * Leaves sSelected unchanged, so an index kept from the old list marks whichever new row lands
     * at that position.
     */
    fun clear() {
        categories.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_category_search_row,
                parent,
                false
            )
        )
    }

    /**
     * Only redraws the rows; the click handler has already set the new index.
     */
    fun selectedItem() {
        notifyDataSetChanged()
    }

    fun unselectedItem() {
        sSelected = -1
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val category_image: AppCompatImageView =
            itemView.findViewById(R.id.category_search_iv_image)
        private val category_name: AppCompatTextView =
            itemView.findViewById(R.id.category_search_tv_name)
        private val category_checked: AppCompatImageView =
            itemView.findViewById(R.id.category_search_iv_checked)

        fun bind(category: Category) {
            LoaderFactory.inject().loadImage(category.imageUrl, category_image)
            category_name.text = category.name
            // For example, with sSelected at 2, only the row bound at position 2 shows the check
            // mark.
            category_checked.visibility = if (sSelected == adapterPosition) View.VISIBLE else View.GONE
            itemView.setOnClickListener(CategoryItemClickListener(category))
        }

        inner class CategoryItemClickListener(private val category: Category) :
            View.OnClickListener {
            override fun onClick(v: View?) {
                // Tapping a different row stores its position without redrawing. Tapping the
                // selected row resets the index to -1 and redraws every row. The listener fires in
                // both cases.
                if (sSelected != adapterPosition) {
                    sSelected = adapterPosition
                } else {
                    unselectedItem()
                }
                onCategorySliderClickListener?.onCategoryClick(category)
            }
        }
    }

    interface CategoryClickListener {
        fun onCategoryClick(category: Category)
    }
}
