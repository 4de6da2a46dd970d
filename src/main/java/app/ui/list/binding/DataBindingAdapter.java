package app.ui.list.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ui.list.AbstractItem;
import app.ui.list.ItemClickListener;
import app.ui.list.ItemLongClickListener;

import java.util.List;

/**
 * Item to be used with data binding
 *
 * @param <T> The binding type of the row layout
 */
@Deprecated
public abstract class DataBindingAdapter<T extends ViewDataBinding> extends AbstractItem<BindingViewHolder<T>> {

    public DataBindingAdapter() {

    }

    public DataBindingAdapter(long itemId) {
        super(itemId);
    }

    /**
     * Replace the contents of a view
     *
     * @param holder The binding which should be updated to represent
     *               the contents of the item at the given position
     * @param pos    The position of the item
     */
    public abstract void bind(T holder, int pos);

    public void bind(T holder, int position, List<Object> payloads) {
        bind(holder, position);
    }

    /**
     * Not meant to be reached: the payload overload below routes to bind(T, int) instead, so this
     * throws if called.
     */
    @Override
    public void bind(BindingViewHolder<T> holder, int position) {
        throw new RuntimeException("Doesn't get called");
    }

    @Override
    public void bind(BindingViewHolder<T> holder, int position, List<Object> payloads) {
        bind(holder.binding, position, payloads);
    }

    @Override
    public void bind(BindingViewHolder<T> holder,
                     int position,
                     List<Object> payloads,
                     ItemClickListener itemClickListener,
                     ItemLongClickListener longClickListener) {
        super.bind(holder, position, payloads, itemClickListener, longClickListener);
        // Runs pending bindings now rather than on the next frame, so the row is up to date when
        // bind returns.
        holder.binding.executePendingBindings();
    }

    @Override
    public BindingViewHolder<T> createViewHolder(View parentView) {
        // Unchecked cast: the row must be a data binding layout whose binding class is T.
        ViewDataBinding vdb = DataBindingUtil.bind(parentView);
        return new BindingViewHolder<T>((T) vdb);
    }

}
