/*
 * Shows up to fifteen categories in a RecyclerView, each row an image and a name. Callers fill the
 * list with addCategories or addCategory and empty it with clear, and each change notifies the
 * adapter. The view holder binds a category and forwards row taps to the optional listener.
 */
package app.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.LoaderFactory
import com.zalnorix.R
import com.zalnorix.ui.splash.model.Category

class CategoryAdapter(private var onCategorySliderClickListener: OnCategoryClickListener?) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {
    private var categories = mutableListOf<Category>()
    fun addCategories(categories: List<Category>) {
        for (category in categories) {
            addCategory(category)
        }
    }

    /**
     * Appends at the end and announces only that one position, so existing rows are not rebound.
     */
    fun addCategory(category: Category) {
        categories.add(category)
        notifyItemInserted(categories.size - 1)
    }

    /**
     * A full refresh, because every position disappears at once.
     */
    fun clear() {
        categories.clear()
        notifyDataSetChanged()
    }

    /**
     * With 20 stored categories the count is 15, so only positions 0 to 14 are ever bound.
     */
    override fun getItemCount(): Int {
        // Above 15 categories only the first 15 are shown
        return minOf(categories.size, 15)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_category_row, parent, false)
        )
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(category: Category)
    }

    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val category_image: AppCompatImageView = itemView.findViewById(R.id.category_image)
        private val category_name: AppCompatTextView = itemView.findViewById(R.id.category_name)
        fun bind(category: Category) {
            LoaderFactory.inject().loadImage(category.imageUrl, category_image)
            category_name.text = category.name
            // Each bind sets a new listener that captures this category, so a recycled row reports
            // the item it now shows; with no listener, taps do nothing.
            itemView.setOnClickListener {
                if (onCategorySliderClickListener != null) onCategorySliderClickListener!!.onCategoryClick(
                    category
                )
            }
        }
    }
}
