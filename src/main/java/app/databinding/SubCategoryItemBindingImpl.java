/*
 * Concrete binding that copies a Category's image URL and name into the product image and name
 * views. setData, or setVariable with id 1, stores the category, sets dirty bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2 instead. executeBindings takes and clears the flags under
 * this object's monitor, reads both properties from the category, and writes them through
 * ImageViewUtilsKt.setImageUrl and TextViewBindingAdapter.setText. The constructor's array holds
 * five views: the root card, image, name, root_parent and img_container.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.ImageViewUtilsKt;

import com.zalnorix.R;

public class SubCategoryItemBindingImpl extends SubCategoryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray tmp_sViewsWithIds = new SparseIntArray();
        // Only the views with ids are listed here; they take slots 3 and 4. The image and name
        // take slots 1 and 2 with no entry here.
        tmp_sViewsWithIds.put(R.id.root_parent, 3);
        tmp_sViewsWithIds.put(R.id.img_container, 4);
        sViewsWithIds = tmp_sViewsWithIds;
    }

    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public SubCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 5: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imgProduct.setTag(null);
            this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
            this.mboundView0.setTag(null);
        this.tvProductName.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first pass writes the views even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the one setData announces through notifyPropertyChanged(1). Any other id returns
        // false.
        if (1 == variableId) {
            // A null value passes the cast and clears the category. A value that is not a Category
            // throws ClassCastException.
            setData((com.zalnorix.ui.splash.model.Category) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.zalnorix.ui.splash.model.Category Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending invalidate bit: right after construction the flags are 0x2, and
            // setData makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Schedules executeBindings instead of writing the views at once.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given zero local fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock, so a setData that arrives during
            // this pass sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalnorix.ui.splash.model.Category data = mData;
        java.lang.String dataImageUrl = null;
        java.lang.String dataName = null;

        // The mask 0x3 covers both bits, so either a new category or invalidateAll re-reads it.
        // For example, dirtyFlags 0x1 gives 0x1 & 0x3 = 1, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null category both values stay null, and null is passed to both setters.
                if (data != null) {
                    // read data.imageUrl
                    dataImageUrl = data.getImageUrl();
                    // read data.name
                    dataName = data.getName();
                }
        }
        // Uses the same mask as the read above, so the views are written exactly when the values
        // were refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewUtilsKt.setImageUrl(this.imgProduct, dataImageUrl);
            TextViewBindingAdapter.setText(this.tvProductName, dataName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
