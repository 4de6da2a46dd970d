package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder of an AbstractItem's row; it remembers the item bound to it.
 */
public class AdapterItem extends RecyclerView.ViewHolder {
    private AbstractItem item;

    public AdapterItem(View rootView) {
        super(rootView);
    }

    /** Binds the item and, when given, forwards clicks and long clicks on the row to the listeners. */
    void bind(AbstractItem item, ItemClickListener onItemClick, ItemLongClickListener onItemLongClick) {
        this.item = item;
        itemView.setOnClickListener(onItemClick == null ? null : view -> onItemClick.onItemClick(this.item, view));
        itemView.setOnLongClickListener(onItemLongClick == null ? null
                : view -> onItemLongClick.onItemLongClick(this.item, view));
    }

    public AbstractItem getItem() {
        return item;
    }
}
