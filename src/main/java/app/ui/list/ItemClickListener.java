package app.ui.list;

import android.view.View;

/**
 * Interface definition for a callback to be invoked when an item has been clicked
 */
public interface ItemClickListener {

    /**
     * Called when an item has been clicked
     *
     * @param view     The item that has been clicked
     * @param position The view that has been clicked
     */
    void onItemClick(AbstractItem view, View position);

}
