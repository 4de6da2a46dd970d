/*
 * Lists shipping options as RecyclerView rows and highlights the one whose position equals the
 * companion field sSelected. A row tap stores its position in sSelected and calls the
 * ShippingClickListener, but rows are not redrawn by the tap itself. The caller must call
 * selectedItem to show the new selection, or unselectedItem to clear it. sSelected lives in the
 * companion object, so every ShippingAdapter instance shares it, and constructing an adapter
 * resets it.
 */
package app.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart.model.Shipping
import app.core.getColor
import app.core.l
import app.image.loader.LoaderFactory
import com.zalnorix.R

class ShippingAdapter(private var singleClickListener: ShippingClickListener?) :
    RecyclerView.Adapter<ShippingAdapter.ShippingViewHolder>() {

    private var shippingList: MutableList<Shipping> = mutableListOf()

    init {
        // A new adapter starts with nothing selected.
        sSelected = -1
    }

    companion object {
        /**
         * Adapter position of the chosen row, or -1 for none; it is shared by every instance, not
         * kept per adapter.
         */
        var sSelected = -1
    }

    /**
     * Appends one option and notifies only its new last index.
     */
    fun addItem(shipping: Shipping) {
        this.shippingList.add(shipping)
        notifyItemInserted(this.shippingList.size - 1)
    }

    /**
     * Adds the options one by one, so each one sends its own insert notification.
     */
    fun addItems(shippingList: List<Shipping>) {
        shippingList.forEach { addItem(it) }
    }

    override fun getItemCount(): Int = this.shippingList.size

    override fun onBindViewHolder(holder: ShippingViewHolder, position: Int) {
        holder.bind(shippingList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShippingViewHolder =
        ShippingViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_shipping_row, parent, false)
        )

    /**
     * Only redraws, so the highlight follows whatever a tap last wrote into sSelected.
     */
    fun selectedItem() {
        notifyDataSetChanged()
    }

    /**
     * Clears the shared selection and redraws, so no row stays highlighted.
     */
    fun unselectedItem() {
        sSelected = -1
        notifyDataSetChanged()
    }

    inner class ShippingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var shipping_parent: RelativeLayout = itemView.findViewById(R.id.shipping_parent)
        private var shipping_image: AppCompatImageView = itemView.findViewById(R.id.shipping_image)
        private var shipping_checked: AppCompatImageView = itemView.findViewById(R.id.shipping_checked)
        private var shipping_name: AppCompatTextView = itemView.findViewById(R.id.shipping_name)

        fun bind(shipping: Shipping) {
            l("milcodeship ${shipping.code}")
            val c = LoaderFactory.inject()

            // A null previewImage passes a null path to loadImage.
            c.loadImage(
                shipping.previewImage?.path,
                shipping_image
            )

            shipping_name.text = shipping.preview_text

            // Both branches set the checkmark, background and text color, so a recycled row never
            // keeps another row's highlight.
            if (sSelected == adapterPosition) {
                shipping_checked.visibility = View.VISIBLE
                shipping_parent.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_border_shipping_enable)
                shipping_name.setTextColor(getColor(R.color.title_blue))
            } else {
                shipping_checked.visibility = View.GONE
                shipping_parent.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_border_shipping_disable)
                shipping_name.setTextColor(getColor(R.color.black))
            }

            // Tapping row 2 sets sSelected to 2, but the row stays unchecked until selectedItem or
            // another notify rebinds it.
            shipping_parent.setOnClickListener {
                sSelected = adapterPosition
                singleClickListener?.onItemClickListener(shipping)
            }

        }

    }

    interface ShippingClickListener {
        fun onItemClickListener(shipping: Shipping)
    }

}
