/*
 * Concrete binding for the home brand item, which has no data variables, so a binding pass only
 * clears a dirty flag and never writes a view. The public constructor has mapBindings fill a
 * three-slot array from the root view, and the private constructor hands slots 1 and 2 to the
 * superclass and keeps slot 0 as the root card. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags and only touch it while holding this object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnorix.R;

public class HomeBrandItemBindingImpl extends HomeBrandItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray tmp_sViewsWithIds = new SparseIntArray();
        // The slots 1 and 2 given here are the indexes the private constructor casts to the image
        // and title types.
        tmp_sViewsWithIds.put(R.id.brand_image, 1);
        tmp_sViewsWithIds.put(R.id.brand_title, 2);
        sViewsWithIds = tmp_sViewsWithIds;
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public HomeBrandItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 3: the root at slot 0 plus the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeBrandItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
            this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
            this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a binding pass is scheduled right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this class has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll has run and executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id, but no value is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because the layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    /* Flag for invalidateAll() */
    private long mDirtyFlags = -1L;
    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The superclass is given zero local fields, so no field change ever asks for a rebind.
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
