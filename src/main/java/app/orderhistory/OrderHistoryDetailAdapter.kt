package app.orderhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loader.LoaderFactory
import app.util.PriceFormatter
import com.zalnorix.R

/**
 * Shows each OrderOfferHistory as a row with image, offer name, quantity, product name and price,
 * and hands a tapped row's item to an optional listener. The adapter keeps the list it was given
 * rather than a copy, so external changes show only after the usual RecyclerView notify calls.
 * Rows are inflated once per holder, and bind refills every view and the click handler each time a
 * holder is reused.
 */
class OrderHistoryDetailAdapter(
    private var orders: ArrayList<OrderOfferHistory>,
    private var onOrderHistoryDetailClickListener: OnOrderHistoryDetailClickListener?
) :
    RecyclerView.Adapter<OrderHistoryDetailAdapter.OfferViewHolder>() {
    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferViewHolder {
        return OfferViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_order_history_detail_row,
                parent,
                false
            )
        )
    }

    /**
     * The views are looked up once when the holder is created, so bind does no findViewById work.
     */
    inner class OfferViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var tv_productImage: AppCompatImageView =
            itemView.findViewById(R.id.order_history_productImage)
        private var tv_productName: AppCompatTextView =
            itemView.findViewById(R.id.order_history_productName)
        private var tv_productOfferName: AppCompatTextView =
            itemView.findViewById(R.id.order_history_productOfferName)
        private var tv_productPrice: AppCompatTextView =
            itemView.findViewById(R.id.order_history_productPrice)
        private var tv_productQuantity: AppCompatTextView =
            itemView.findViewById(R.id.order_history_productQuantity)

        fun bind(orderOfferHistory: OrderOfferHistory) {
            // Without a preview image the loader is given no address and shows its placeholder,
            // so a reused row drops the picture it showed before.
            if (orderOfferHistory.offerHistory.product.previewImage != null) {
                LoaderFactory.inject().loadImage(
                    orderOfferHistory.offerHistory.product.previewImage?.path,
                    tv_productImage
                )
            } else {
                LoaderFactory.inject().loadImage(null, tv_productImage)
            }
            // An offer named "MAIN" in any letter case, e.g. "main", leaves the offer name blank;
            // any other name is shown as it is.
            tv_productOfferName.text = when {
                orderOfferHistory.offerHistory.name.toUpperCase() == "MAIN" -> ""
                else -> orderOfferHistory.offerHistory.name
            }
            // The quantity comes from the order line itself, not from the offer's own quantity
            // field.
            tv_productQuantity.text = "تعداد: ${orderOfferHistory.quantity}"
            tv_productName.text = orderOfferHistory.productName
            // The price is divided by ten before the thousand separator is applied, so 125000 is
            // shown as 12500 followed by the currency word.
            tv_productPrice.text =
                "${PriceFormatter.getThousandSeparator().format(orderOfferHistory.price / 10)} تومان"

            // The click handler is replaced on every bind so a reused row reports its current
            // item. When the listener is null, taps do nothing.
            itemView.setOnClickListener {
                onOrderHistoryDetailClickListener?.onOrderHistoryDetailClick(orderOfferHistory)
            }
        }
    }

    /**
     * Implemented by the screen that reacts when an order line is tapped.
     */
    interface OnOrderHistoryDetailClickListener {
        fun onOrderHistoryDetailClick(item: OrderOfferHistory)
    }
}
