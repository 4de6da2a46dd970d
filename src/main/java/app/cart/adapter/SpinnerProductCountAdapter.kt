/*
 * Feeds a spinner with a list of integers, drawing both the closed view and the drop-down rows
 * through the single method getViewLocation. New views are inflated from layoutResId and keep a
 * holder in their tag. Reused views read that holder back, so the text view is looked up only once
 * per view.
 */
package app.cart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatTextView
import com.zalnorix.R

class SpinnerProductCountAdapter(
    context: Context,
    private val layoutResId: Int,
    private val values: List<Int>
) : ArrayAdapter<Int>(context, layoutResId, values) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getViewLocation(position, convertView, parent)
    }

    /**
     * Reads from values directly by position, with no bounds handling of its own.
     */
    override fun getItem(position: Int): Int {
        return values[position]
    }

    /**
     * Uses the value itself as the id, so values [1, 2, 3] at position 1 give id 2. Equal values
     * share an id.
     */
    override fun getItemId(position: Int): Long {
        return values[position].toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getViewLocation(position, convertView, parent)
    }

    /**
     * The layout in layoutResId must contain _spinner_product_count, because its holder is built
     * from that view.
     */
    private fun getViewLocation(position: Int, convertViewHolder: View?, parent: ViewGroup): View {

        var view = convertViewHolder
        val holder: SpinnerProductCountViewHolder

        if (view == null) {
            view = layoutInflater.inflate(layoutResId, parent, false)
            holder = SpinnerProductCountViewHolder().also {
                it.tv_count = view!!.findViewById(R.id._spinner_product_count)
            }
            view!!.tag = holder
        } else {
            // A reused view must have been created here, since its tag is cast to the holder type.
            holder = view.tag as SpinnerProductCountViewHolder
        }
        // The text is set on every call because a reused view still shows its previous value.
        holder.tv_count!!.text = values[position].toString()
        return view!!
    }

    class SpinnerProductCountViewHolder {
        var tv_count: AppCompatTextView? = null
    }
}
