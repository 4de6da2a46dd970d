/*
 * Shows past orders in a RecyclerView, one row per order. The owning fragment passes in a click
 * listener and appends server results through addOrders. RecyclerView then calls
 * onCreateViewHolder to inflate a row and onBindViewHolder to fill it from the order at that
 * position. Each OrderViewHolder looks up its seven text views once, and bind turns an order into
 * a status label, shipping cost, item count, total price, date and number. bind also routes taps
 * on the row back to the listener.
 */
package app.orderhistory;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

import java.text.NumberFormat;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.support.util.Helpers;
import app.util.PriceFormatter;

public final class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderViewHolder> {
    /**
     * Package-private and read at tap time instead of being copied into each holder; it may be
     * null, and taps are then ignored.
     */
    OnOrderClickListener listener;
    /**
     * Backing list that is only ever appended to; its indexes are the adapter positions
     * RecyclerView asks about.
     */
    private ArrayList<OrderHistory> orders;

    public OrderHistoryAdapter(OnOrderClickListener onOrderClickListener) {
        this.listener = onOrderClickListener;
        this.orders = new ArrayList<>();
    }

    public final void addOrders(ArrayList<OrderHistory> orders) {
        Intrinsics.checkNotNullParameter(orders, "orders");
        this.orders.addAll(orders);
        // The start index is the old size: with 5 rows and 3 new orders the list grows to 8 and
        // rows 5 to 7 are announced, so existing rows are not rebound. An empty argument announces
        // a zero-length range. Nothing is de-duplicated, so adding the same order twice shows it
        // twice.
        notifyItemRangeInserted(this.orders.size() - orders.size(), orders.size());
    }

    public int getItemCount() {
        return this.orders.size();
    }

    public void onBindViewHolder(OrderViewHolder orderViewHolder, int position) {
        Intrinsics.checkNotNullParameter(orderViewHolder, "holder");
        // RecyclerView only asks for positions below getItemCount, so the index is in range.
        Object obj = this.orders.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "orders[position]");
        orderViewHolder.bind((OrderHistory) obj);
    }

    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each call inflates a fresh row; the holder then caches its views so later binds do no
        // lookups.
        return new OrderViewHolder(Helpers.inflateView(viewGroup, R.layout.layout_order_history_row, viewGroup, false, "LayoutInflater.from(pare\u2026story_row, parent, false)"));
    }

    /**
     * Implemented by the hosting fragment; it receives the whole order object behind the tapped
     * row.
     */
    public interface OnOrderClickListener {
        void onOrderHistoryClick(OrderHistory orderHistory);
    }

    /**
     * Declared as an inner class so its click handler can reach the adapter's current listener.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView tv_createdAt;
        private AppCompatTextView tv_orderNumber;
        private AppCompatTextView tv_productName;
        private AppCompatTextView tv_quantity;
        private AppCompatTextView tv_shippingPrice;
        private AppCompatTextView tv_status;
        private AppCompatTextView tv_totalPrice;

        /**
         * All seven lookups run once per inflated row; if the layout lacks one of these ids, the
         * null check fails here rather than during bind.
         */
        public OrderViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.order_history_quantity);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.order_history_quantity)");
            this.tv_quantity = (AppCompatTextView) findViewById;
            View findViewById2 = view.findViewById(R.id.order_history_status);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.order_history_status)");
            this.tv_status = (AppCompatTextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.order_history_productName);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.\u2026rder_history_productName)");
            this.tv_productName = (AppCompatTextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.order_history_totalPrice);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.\u2026order_history_totalPrice)");
            this.tv_totalPrice = (AppCompatTextView) findViewById4;
            View findViewById5 = view.findViewById(R.id.order_history_shippingPrice);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.\u2026er_history_shippingPrice)");
            this.tv_shippingPrice = (AppCompatTextView) findViewById5;
            View findViewById6 = view.findViewById(R.id.order_history_createdAt);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.\u2026.order_history_createdAt)");
            this.tv_createdAt = (AppCompatTextView) findViewById6;
            View findViewById7 = view.findViewById(R.id.order_history_orderNumber);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.\u2026rder_history_orderNumber)");
            this.tv_orderNumber = (AppCompatTextView) findViewById7;
        }

        public final void bind(final OrderHistory orderHistory) {
            Intrinsics.checkNotNullParameter(orderHistory, "orderHistory");
            // Only the first offer's product name is shown, so an order needs at least one offer;
            // orders with several offers still show just the first name.
            this.tv_productName.setText(orderHistory.getOrder_offer().get(0).getProductName());
            TextView textView = this.tv_status;
            long statusId = orderHistory.getStatusId();
            // status 1, 2 and 3 have their own labels; any other id is shown as cancelled
            textView.setText(statusId == 1 ? "\u062c\u062f\u06cc\u062f" : statusId == 2 ? "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc" : statusId == 3 ? "\u0627\u0631\u0633\u0627\u0644 \u0634\u062f\u0647" : "\u0644\u063a\u0648 \u0634\u062f\u0647");
            // One NumberFormat formats both amounts. The shipping price is cast to int before
            // dividing, which drops any fraction, and the integer division then truncates: 25005
            // becomes 2500.
            NumberFormat format = PriceFormatter.INSTANCE.getThousandSeparator();
            // amounts are divided by 10 for display in toman
            this.tv_shippingPrice.setText(Helpers.newStringBuilder("\u0647\u0632\u06cc\u0646\u0647 \u0627\u0631\u0633\u0627\u0644: ").append(format.format((long) (((int) orderHistory.getShippingPrice()) / 10))).append(" \u062a\u0648\u0645\u0627\u0646").toString());
            // Sums quantities over all offers in a long; offers of 2 and 3 units show 5.
            long totalQuantity = 0;
            for (OrderOfferHistory offer : orderHistory.getOrder_offer()) {
                totalQuantity += (long) offer.getQuantity();
            }
            AppCompatTextView appCompatTextView = this.tv_quantity;
            appCompatTextView.setText("\u062a\u0639\u062f\u0627\u062f: " + totalQuantity);
            // Each offer's per-unit price, already divided by 10, is added once per unit, which
            // equals quantity times the divided price, truncated per unit before multiplying. An
            // offer with a quantity of zero or less adds nothing because the loop body is skipped.
            // Example: price 125000 and quantity 3 adds 12500 three times, giving 37500.
            long totalPrice = 0;
            for (OrderOfferHistory offer : orderHistory.getOrder_offer()) {
                int quantity = offer.getQuantity();
                int count = 1;
                if (1 <= quantity) {
                    while (true) {
                        totalPrice += (long) (((int) offer.getPrice()) / 10);
                        if (count == quantity) {
                            break;
                        }
                        count++;
                    }
                }
            }
            // The discount is scaled by 10 the same way and subtracted once for the whole order. A
            // total of 37500 with a discount of 50000 shows 32500. A discount larger than the
            // total gives a negative figure.
            long finalPrice = totalPrice - orderHistory.getDiscountPrice() / 10;
            this.tv_totalPrice.setText(Helpers.newStringBuilder("\u0647\u0632\u06cc\u0646\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631: ").append(format.format(finalPrice)).append(" \u062a\u0648\u0645\u0627\u0646").toString());
            // The creation time is shown exactly as the order object holds it, with no formatting.
            this.tv_createdAt.setText(orderHistory.getCreatedAt());
            this.tv_orderNumber.setText(Helpers.newStringBuilder("\u0634\u0645\u0627\u0631\u0647 \u0641\u0627\u06a9\u062a\u0648\u0631: ").append(orderHistory.getOrderNumber()).toString());
            // A new listener is set on every bind and captures this row's order, so a recycled row
            // always reports the order it currently shows.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at the moment of the tap, so whichever listener the adapter holds then
                    // is used.
                    OnOrderClickListener clickListener = OrderHistoryAdapter.this.listener;
                    if (clickListener != null) {
                        clickListener.onOrderHistoryClick(orderHistory);
                    }
                }
            });
        }
    }
}
