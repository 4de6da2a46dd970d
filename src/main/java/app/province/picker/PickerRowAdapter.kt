package app.province.picker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows of a place picker: a badge with the first letter, then the name, both in the given row
 * layout. A tap hands the item to onClick.
 */
open class PickerRowAdapter<T>(
    private val rowLayout: Int,
    private val nameId: Int,
    private val firstLetterId: Int,
    private val nameOf: (T) -> String,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<PickerRowAdapter<T>.RowViewHolder>() {

    private val items: MutableList<T> = ArrayList()

    /**
     * Replaces the whole list with the given one.
     */
    protected fun replaceAll(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(LayoutInflater.from(parent.context).inflate(rowLayout, parent, false))

    inner class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv_name: AppCompatTextView = itemView.findViewById(nameId)
        private val tv_firstLetter: AppCompatTextView = itemView.findViewById(firstLetterId)

        fun bind(item: T) {
            tv_name.text = nameOf(item)
            tv_firstLetter.text = nameOf(item).take(1)
            itemView.setOnClickListener { onClick(item) }
        }
    }
}
