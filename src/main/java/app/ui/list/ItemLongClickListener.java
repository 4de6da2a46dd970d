package app.ui.list;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when an item has been long-clicked
 */
public interface ItemLongClickListener {

    /**
     * Called when an item has been long-clicked
     *
     * @param view     The item that has been long-clicked
     * @param position The view that has been long-clicked
     */
    boolean onItemLongClick(AbstractItem view, View position);

}
