/*
 * Concrete binding for the brand list layout, which has no variables or expressions. The
 * constructor maps the views listed in the id table into an array, passes them to the parent
 * class, tags the root and schedules a first rebind. Each later binding pass only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.utils.ColoredToolbar;

public class FragmentBrandListBindingImpl extends FragmentBrandListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so 9
     * ids plus the root give the count of 10 passed below.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layout_toolbar_product_list_action_bar, 1);
        sparseIntArray.put(R.id.fragmentBrandList_tb_iconBack, 2);
        sparseIntArray.put(R.id.fragmentBrandList_tv_title, 3);
        sparseIntArray.put(R.id.fragmentBrandList_rv_products, 4);
        sparseIntArray.put(R.id.fragmentBrandList_ll_noProducts, 5);
        sparseIntArray.put(R.id.fragmentBrandList_tv_noProducts, 6);
        sparseIntArray.put(R.id.fragmentBrandList_pb, 7);
        sparseIntArray.put(R.id.fragmentBrandList_pb_footer, 8);
        sparseIntArray.put(R.id.pbLoading, 9);
    }

    public FragmentBrandListBindingImpl(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private FragmentBrandListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {

        // Slots are cast in the parent constructor's parameter order, not in id order; for
        // example, slot 5, the empty-state layout, comes first.
        super(bindingComponent, view, 0, (LinearLayout) objArr[5], (ProgressBar) objArr[7], (ProgressBar) objArr[8], (RecyclerView) objArr[4], (AppCompatImageView) objArr[2], (AppCompatTextView) objArr[6], (AppCompatTextView) objArr[3], (ColoredToolbar) objArr[1], (ProgressBar) objArr[9]);


        // All bits are set until invalidateAll runs below, so the binding counts as pending from
        // the start.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag((Object) null);
        // Stores this binding on the root view so that later lookups on that view return it.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            // Nothing is bound, so running the pass only marks the binding clean until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object obj) {

        return true;
    }
}
