/*
 * Handles a tap on a breadcrumb row by passing its crumb to the adapter's listener, flagged true
 * when the row's current adapter position is the last index of the adapter's list.
 */
package app.catalog.adapter;

import android.view.View;

import app.preview.model.BreadCrumb;

public final class BreadCrumbClickListener implements View.OnClickListener {
    public final BreadCrumbAdapter.BreadCrumbViewHolder holder;
    public final BreadCrumbAdapter adapter;
    public final BreadCrumb cat;

    public BreadCrumbClickListener(BreadCrumbAdapter.BreadCrumbViewHolder breadCrumbViewHolder, BreadCrumbAdapter breadCrumbAdapter, BreadCrumb breadCrumb) {
        this.holder = breadCrumbViewHolder;
        this.adapter = breadCrumbAdapter;
        this.cat = breadCrumb;
    }

    public final void onClick(View view) {
        // The flag tells whether the clicked crumb is the last one in the list
        if (this.holder.getAdapterPosition() == this.adapter.list.size() - 1) {
            BreadCrumbAdapter.OnBreadCrumbItemClickListener listener = this.adapter.onBreadCrumbItemClickListener;
            // With no listener registered, the click is ignored.
            if (listener != null) {
                listener.onBreadCrumbItemClick(this.cat, true);
                return;
            }
            return;
        }
        BreadCrumbAdapter.OnBreadCrumbItemClickListener listener = this.adapter.onBreadCrumbItemClickListener;
        if (listener != null) {
            listener.onBreadCrumbItemClick(this.cat, false);
        }
    }
}
