/*
 * Shows a list of strings as RecyclerView rows and highlights at most one of them: the row whose
 * position equals a static selected index. onBindViewHolder passes each string to its holder. The
 * holder's bind sets the text, picks the enabled or disabled border and text colour by comparing
 * its position with that index, and installs a click handler. A click writes the row's position
 * into the index and reports the row's string to the listener. Rows only repaint once one of the
 * adapter's select methods calls notifyDataSetChanged. Outside code reaches the index through the
 * Companion getter and setter.
 */
package app.product.counter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppUtilsKt;

import com.zalnorix.R;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CounterAdapter extends RecyclerView.Adapter<CounterAdapter.CounterViewHolder> {
    /**
     * Backing list, kept by reference; its size is the item count and each bound position indexes
     * straight into it.
     */
    private ArrayList<String> values;
    /**
     * May be null; a click then still moves the selected index but reports nothing.
     */
    CounterItemClickListener onItemClickListener;

    // position of the highlighted item, shared by all instances
    private static int sSelected = -1;
    /**
     * Gives outside code read and write access to sSelected.
     */
    public static final CounterAdapterCompanion Companion = new CounterAdapterCompanion(null);

    @Override
    public int getItemCount() {
        return this.values.size();
    }

    public CounterAdapter(ArrayList<String> values,
                          CounterItemClickListener onItemClickListener) {
        super();
        Intrinsics.checkNotNullParameter(values, "values");
        this.values = values;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(CounterViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object o = this.values.get(position);
        Intrinsics.checkNotNullExpressionValue(o, "values[position]");
        holder.bind((String) o);
    }

    @Override
    public CounterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_counter_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026unter_row, parent, false)");
        return new CounterViewHolder(view);
    }

    /**
     * Sets the index to -1, which no adapter position equals, so every row rebinds with the
     * disabled look.
     */
    public final void unselectedItem() {
        sSelected = -1;
        notifyDataSetChanged();
    }

    /**
     * Marks position 0 and redraws; the dialog calls this right after creating the adapter so the
     * first row starts highlighted.
     */
    public final void selectedFirstItem() {
        sSelected = 0;
        notifyDataSetChanged();
    }

    /**
     * Changes no index: the click handler in bind has already stored the new position, so this
     * only rebinds every row so the old highlight clears and the new one shows.
     */
    public final void selectedItem() {
        notifyDataSetChanged();
    }

    public final class CounterViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parent;
        private AppCompatTextView tv_value;

        public CounterViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.counter_parent);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.counter_parent)");
            this.parent = (LinearLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.counter_value);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.counter_value)");
            this.tv_value = (AppCompatTextView) findViewById2;
        }


        /**
         * Both branches set background and colour on every bind, so a recycled view never keeps
         * the look of the row it showed before.
         */
        public final void bind(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            tv_value.setText(value);

            if (CounterAdapter.Companion.getSSelected() == this.getAdapterPosition()) {

                LinearLayout linearLayout = this.parent;
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                linearLayout.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_border_shipping_enable));
                tv_value.setTextColor(AppUtilsKt.getColor(R.color.title_blue));

            } else {

                LinearLayout linearLayout = this.parent;
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                linearLayout.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.bg_border_shipping_disable));
                tv_value.setTextColor(AppUtilsKt.getColor(R.color.black));

            }

            this.parent.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    // Stores the position read at click time; nothing is redrawn here, only when
                    // the listener side calls selectedItem, as CounterDialogFragment.onItemClick
                    // does.
                    CounterAdapter.Companion.setSSelected(getAdapterPosition());
                    CounterItemClickListener onItemClickListener;
                    if ((onItemClickListener = CounterAdapter.this.onItemClickListener) != null) {
                        onItemClickListener.onItemClick(value);
                    }
                }
            });
        }


    }

    public interface CounterItemClickListener {
        void onItemClick(String value);
    }

    /**
     * Static holder of the sSelected accessors; the marker constructor only forwards to the
     * private one.
     */
    public static final class CounterAdapterCompanion {
        public final int getSSelected() {
            return CounterAdapter.sSelected;
        }

        public final void setSSelected(int value) {
            CounterAdapter.sSelected = value;
        }

        private CounterAdapterCompanion() {}

        public CounterAdapterCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
