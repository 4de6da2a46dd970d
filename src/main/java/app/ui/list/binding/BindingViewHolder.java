package app.ui.list.binding;

import androidx.databinding.ViewDataBinding;

import app.ui.list.AdapterItem;

/**
 * View holder that keeps the data binding of its row
 */
@Deprecated
public class BindingViewHolder<T extends ViewDataBinding> extends AdapterItem {

    public final T binding;

    /**
     * Creates the holder for the root view of the given binding
     *
     * @param binding The ViewDataBinding of this row
     */
    public BindingViewHolder(T binding) {
        // The holder's view is the binding's root, so the row and its binding stay paired.
        super(binding.getRoot());
        this.binding = binding;
    }

}
