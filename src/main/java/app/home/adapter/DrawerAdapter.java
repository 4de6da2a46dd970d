/*
 * RecyclerView adapter for drawer rows. Each row is an int[] that holds an icon resource and a
 * text resource. Binding sets both and attaches a DrawerViewHolderClickListener. On a tap, that
 * listener reports the row's adapter position, not the item itself, to the adapter's listener.
 */
package app.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

import app.support.util.Helpers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {
    /**
     * Package-private so that DrawerViewHolderClickListener can read it. If it is null, taps are
     * ignored.
     */
    OnDrawerItemClickListener onDrawerItemClickListener;
    /**
     * Every array must have at least two elements, or bind throws ArrayIndexOutOfBoundsException.
     */
    private List<int[]> items;

    public DrawerAdapter(List<int[]> items, OnDrawerItemClickListener onDrawerItemClickListener) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.onDrawerItemClickListener = onDrawerItemClickListener;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new DrawerViewHolder(
                Helpers.inflateView(viewGroup, R.layout.layout_drawer_item_row, viewGroup, false,
                        "LayoutInflater.from(pare…_item_row, parent, false)"));
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder drawerViewHolder, int i) {
        Intrinsics.checkNotNullParameter(drawerViewHolder, "holder");
        drawerViewHolder.bind(this.items.get(i));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface OnDrawerItemClickListener {
        void onDrawerItemClick(int i);
    }

    public final class DrawerViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listener.
        final DrawerAdapter adapter = DrawerAdapter.this;
        private AppCompatImageView icon;
        private AppCompatTextView text;

        public DrawerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View iconView = view.findViewById(R.id.drawer_item_icon);
            Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.drawer_item_icon)");
            this.icon = (AppCompatImageView) iconView;
            View textView = view.findViewById(R.id.drawer_item_text);
            Intrinsics.checkNotNullExpressionValue(textView, "itemView.findViewById(R.id.drawer_item_text)");
            this.text = (AppCompatTextView) textView;
        }

        // item[0] is the icon resource, item[1] the text resource.
        public final void bind(int[] item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.icon.setImageResource(item[0]);
            // TextView.setText(int) treats the value as a string resource id, not as a number to
            // display.
            this.text.setText(item[1]);
            // The listener holds the holder rather than a position, so the position is read when
            // the row is tapped and still matches after items move.
            this.itemView.setOnClickListener(new DrawerViewHolderClickListener(this));
        }
    }

}
