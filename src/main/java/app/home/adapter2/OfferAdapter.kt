/*
 * Lists offers in a RecyclerView, each row showing an image or placeholder, a title, an optional
 * HTML description and a selected or unselected border. The selected index lives in the
 * companion's sSelected, so every instance of this adapter shares it. Tapping a row writes its
 * position there and passes the offer and the whole list to the listener. selectedFirstItem,
 * selectedItem and unselectedItem then set or keep that value and call notifyDataSetChanged so
 * rows rebind against it. Offers are only ever appended, through addOffer.
 */
package app.home.adapter2

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.LoaderFactory
import com.zalnorix.R
import com.zalnorix.app.YounitApp
import com.zalnorix.model.Offer

/**
 * singleClickListener may be null, in which case taps still change the selection but report
 * nothing.
 */
class OfferAdapter(
    private var singleClickListener: OnOfferClickListener?,
    val installment: Boolean = false
) :
    RecyclerView.Adapter<OfferAdapter.ViewHolder>() {

    private var offers = mutableListOf<Offer>()

    /**
     * Notifies only the new last index, so existing rows are not rebound; with one offer already
     * present, the new one lands at index 1.
     */
    fun addOffer(offer:Offer){
        offers.add(offer)
        notifyItemInserted(offers.size-1)
    }


    companion object {
        /**
         * Index of the selected row, or -1 for none; being in the companion object it outlives any
         * one adapter.
         */
        var sSelected = -1
    }

    override fun getItemCount(): Int {
        return offers.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(offers[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_offer_row, parent, false)
        )
    }

    interface OnOfferClickListener {
        /**
         * offers is the adapter's own list object, so the listener sees later additions too.
         */
        fun onItemClickListener(
            offer: Offer,
            offers: MutableList<Offer>
        )
        fun onImageClickListener(path: String)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val offer_parent: RelativeLayout = itemView.findViewById(R.id.offer_parent)
        private val offer_checked: AppCompatImageView = itemView.findViewById(R.id.offer_checked)
        private val offer_image: AppCompatImageView = itemView.findViewById(R.id.offer_image)
        private val offer_no_image: AppCompatImageView = itemView.findViewById(R.id.offer_no_image)
        private val offer_preview_text: AppCompatTextView = itemView.findViewById(R.id.offer_preview_text)
        private val offer_description: AppCompatTextView = itemView.findViewById(R.id.offer_description)

        fun bind(offer: Offer) {
            if (offer.previewImage != null) {
                offer_image.visibility = View.VISIBLE
                offer_no_image.visibility = View.GONE
                LoaderFactory.inject().loadImage(offer.previewImage!!.path, offer_image)

                offer_image.setOnClickListener {
                    // The path is read again with safe calls, so a null path at tap time sends no
                    // image-click callback.
                    offer.previewImage?.path?.let { path ->
                        singleClickListener?.onImageClickListener(
                            path
                        )
                    }
                }
            } else {
                offer_image.visibility = View.GONE
                offer_no_image.visibility = View.VISIBLE
            }

            // An offer named exactly main shows the localized main_name_offer string, one named
            // installment shows its previewText, and any other shows its name as is. Because the
            // equality check is exact, the replace always swaps the whole word.
            offer_preview_text.text = if (offer.name == "main") offer.name.replace(
                "main",
                YounitApp.instance!!.resources.getString(R.string.main_name_offer),
                true
            ) else if (offer.name == "installment") offer.previewText else offer.name

            // Only an exactly empty description hides the view; a whitespace-only one is still
            // shown through Html.fromHtml.
            if (offer.description != "") {
                offer_description.visibility = View.VISIBLE
                offer_description.text = Html.fromHtml(offer.description)
            } else {
                offer_description.visibility = View.GONE
            }

            // set selected
            if (sSelected == adapterPosition) {
                // selected
                offer_checked.visibility = View.VISIBLE
                // The highlight compares the shared sSelected with adapterPosition, so it changes
                // only when a row is rebound after sSelected changes.
                offer_parent.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.bg_border_shipping_enable
                )
            } else {
                // no selected
                offer_checked.visibility = View.GONE
                offer_parent.background = ContextCompat.getDrawable(
                    itemView.context,
                    if (offer.name == "installment") R.drawable.bg_border_shipping_disable else R.drawable.bg_border_shipping_disable
                )
            }
            offer_parent.setOnClickListener {
                // The tap stores the position but does not notify; the border moves once a caller
                // such as selectedItem triggers a rebind.
                sSelected = adapterPosition
                singleClickListener?.onItemClickListener(
                    offer,
                    offers
                )
            }
        }
    }

    /**
     * Picks the first offer not named installment and returns its index; names [installment, main]
     * give 1. If every offer is installment, or the list is empty, an existing selection is kept
     * and returned. Only when there is none is 0 chosen, even for an empty list.
     */
    fun selectedFirstItem(): Int {
        offers.forEachIndexed { index, offer ->
            if (offer.name != "installment") {
                sSelected = index
                notifyDataSetChanged()
                return index
            }
        }
        if (sSelected == -1) {
            sSelected = 0
            notifyDataSetChanged()
            return 0
        }
        return sSelected
    }

    /**
     * Rebinds all rows so the highlight follows whatever sSelected a row tap already stored.
     */
    fun selectedItem() {
        notifyDataSetChanged()
    }

    /**
     * Clears the selection shared by all instances and redraws every row unhighlighted.
     */
    fun unselectedItem() {
        sSelected = -1
        notifyDataSetChanged()
    }

}
