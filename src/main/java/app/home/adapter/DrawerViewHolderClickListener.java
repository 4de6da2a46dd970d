/*
 * Forwards a drawer tap to the adapter's listener. The value sent is the holder's adapter position
 * at tap time, which is RecyclerView.NO_POSITION (-1) while updates are pending.
 */
package app.home.adapter;

import android.view.View;

public final class DrawerViewHolderClickListener implements View.OnClickListener {
    public final DrawerAdapter.DrawerViewHolder viewHolder;

    public DrawerViewHolderClickListener(DrawerAdapter.DrawerViewHolder drawerViewHolder) {
        this.viewHolder = drawerViewHolder;
    }

    @Override
    public final void onClick(View view) {
        DrawerAdapter.OnDrawerItemClickListener listener = this.viewHolder.adapter.onDrawerItemClickListener;
        if (listener != null) {
            listener.onDrawerItemClick(viewHolder.getAdapterPosition());
        }
    }
}
