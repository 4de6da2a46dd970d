/*
 * Concrete binding for the category layout, which declares no variables or expressions.
 * Construction collects the views named in the id table, hands them to the parent class, tags the
 * root with this binding and requests a first rebind. Each later binding pass just clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

public class FragmentCategoryBindingImpl extends FragmentCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table for mapBindings: 7 ids plus the root in slot 0 give the 8 slots requested
     * below.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    private final RelativeLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_category, 1);
        sparseIntArray.put(R.id.fragmentCategory_rv_categories, 2);
        sparseIntArray.put(R.id.category_text_container, 3);
        sparseIntArray.put(R.id.tv_parent_name, 4);
        sparseIntArray.put(R.id.tv_all, 5);
        sparseIntArray.put(R.id.arrow_icon, 6);
        sparseIntArray.put(R.id.rv_category_without_child, 7);
    }

    public FragmentCategoryBindingImpl(DataBindingComponent bindingComponent, View view) {

        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private FragmentCategoryBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objArr) {

        // Slots follow the parent constructor's parameter order: slot 6, the arrow icon, comes
        // first and slot 4, the parent-name text, comes last.
        super(bindingComponent, view, 0, (AppCompatImageView) objArr[6], (RelativeLayout) objArr[3], (RecyclerView) objArr[2], (RecyclerView) objArr[7], (View) objArr[1], (AppCompatTextView) objArr[5], (AppCompatTextView) objArr[4]);


        // -1 marks every bit dirty until invalidateAll narrows it to 1.
        this.mDirtyFlags = -1;
        RelativeLayout relativeLayout = (RelativeLayout) objArr[0];
        this.mboundView0 = relativeLayout;
        // The root's tag is cleared before this binding is attached to it.
        relativeLayout.setTag((Object) null);
        setRootTag(view);

        invalidateAll();
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            // Returns true from construction until executeBindings has run once after the last
            // invalidateAll.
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
