/*
 * Holds the rows as AbstractItems and lets each one choose its layout and bind itself. Adding and
 * clearing tell RecyclerView the matching range. The view type of a position is the item's layout
 * id, and creating a holder searches the current items for one with that layout.
 */
package app.ui.list;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over AbstractItems: each item names its layout and binds its own row.
 */
public class ItemAdapter<VH extends AdapterItem> extends RecyclerView.Adapter<VH> {
    private final List<AbstractItem<VH>> items = new ArrayList<>();

    public void addAll(Collection<? extends AbstractItem> newItems) {
        int start = items.size();
        for (AbstractItem item : newItems) {
            items.add(item);
        }
        // The range starts at the old size, so 3 items plus 2 new ones report inserts at positions
        // 3 and 4.
        notifyItemRangeInserted(start, newItems.size());
    }

    public void clear() {
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first item with the layout acts as the factory, so all items sharing a layout must
        // build the same holder type.
        for (AbstractItem<VH> item : items) {
            if (item.getLayout() == viewType) {
                return item.createViewHolder(item.inflate(parent));
            }
        }
        throw new IllegalStateException("No item has the layout " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // Null listeners clear any click handlers left on a recycled holder, so rows bound here
        // are not clickable.
        items.get(position).bind(holder, position, payloads, null, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }
}
