/*
 * Shows a growing trail of breadcrumbs in a RecyclerView, one text row per BreadCrumb. Callers
 * append crumbs with addBreadCrumb or addBreadCrumbs, and each of these notifies only the inserted
 * positions. Binding sets the row text and attaches a BreadCrumbClickListener, which reports the
 * crumb, and whether it is the final one, to the listener passed to the constructor. The list and
 * listener fields are package-visible because that click listener reads them.
 */
package app.catalog.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

import app.preview.model.BreadCrumb;
import app.support.util.Helpers;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BreadCrumbAdapter extends RecyclerView.Adapter<BreadCrumbAdapter.BreadCrumbViewHolder> {
    /**
     * Backing list in display order; the click listener compares a row's position against its size
     * to find the last crumb.
     */
    List<BreadCrumb> list;
    /**
     * May be null, since the constructor does not check it; clicks are then dropped.
     */
    OnBreadCrumbItemClickListener onBreadCrumbItemClickListener;

    public BreadCrumbAdapter(OnBreadCrumbItemClickListener onBreadCrumbItemClickListener) {
        this.onBreadCrumbItemClickListener = onBreadCrumbItemClickListener;
        this.list = new ArrayList();
    }

    public interface OnBreadCrumbItemClickListener {
        void onBreadCrumbItemClick(BreadCrumb breadCrumb, boolean isLast);
    }

    public final void addBreadCrumb(BreadCrumb cat) {
        Intrinsics.checkNotNullParameter(cat, "cat");
        this.list.add(cat);
        notifyItemInserted(this.list.size() - 1);
    }

    public final void addBreadCrumbs(ArrayList<BreadCrumb> cats) {
        Intrinsics.checkNotNullParameter(cats, "cats");
        this.list.addAll(cats);
        // The range starts at the old size: with 2 crumbs and 3 added, the size becomes 5 and
        // positions 2 to 4 are reported.
        notifyItemRangeInserted(this.list.size() - cats.size(), cats.size());
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    @Override
    public BreadCrumbViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflateView = Helpers.inflateView(parent, R.layout.layout_breadcrumb_row, parent, false, "LayoutInflater.from(pare…crumb_row, parent, false)");
        return new BreadCrumbViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(BreadCrumbViewHolder breadCrumbViewHolder, int i) {
        Intrinsics.checkNotNullParameter(breadCrumbViewHolder, "holder");
        BreadCrumb breadCrumb = this.list.get(i);
        breadCrumbViewHolder.bind(breadCrumb);
    }

    public final class BreadCrumbViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView breadcrumb_name;

        public BreadCrumbViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View nameView = view.findViewById(R.id.breadcrumb_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.breadcrumb_name)");
            this.breadcrumb_name = (AppCompatTextView) nameView;
        }

        public final void bind(BreadCrumb cat) {
            Intrinsics.checkNotNullParameter(cat, "cat");
            this.breadcrumb_name.setText(cat.getName());
            // A new listener is made on each bind, so a recycled row reports the crumb it
            // currently shows.
            this.itemView.setOnClickListener(new BreadCrumbClickListener(this, BreadCrumbAdapter.this, cat));
        }
    }
}
