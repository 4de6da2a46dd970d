/*
 * Base of one row for ItemAdapter: its layout id also serves as the view type, it builds the
 * holder for the inflated view and fills it. The five-argument bind stores the item and click
 * listeners on the holder, then reaches the abstract bind through the payload overload, which
 * subclasses may override.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One row of an ItemAdapter: its layout, the view holder made for it and how it binds.
 */
public abstract class AbstractItem<VH extends AdapterItem> {
    /**
     * Default ids count down (-1, -2, ...), so each item built without an id gets a distinct one.
     */
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    private final long id;

    public AbstractItem() {
        this(ID_COUNTER.decrementAndGet());
    }

    public AbstractItem(long id) {
        this.id = id;
    }

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    public void bind(VH viewHolder, int position, List<Object> payloads) {
        bind(viewHolder, position);
    }

    public void bind(VH viewHolder, int position, List<Object> payloads,
                     ItemClickListener itemClickListener, ItemLongClickListener longClickListener) {
        viewHolder.bind(this, itemClickListener, longClickListener);
        bind(viewHolder, position, payloads);
    }

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        // A subclass whose VH is narrower than AdapterItem must override this, or the unchecked
        // cast fails where VH is used.
        return (VH) new AdapterItem(itemView);
    }

    View inflate(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayout(), parent, false);
    }

    public long getId() {
        return id;
    }
}
