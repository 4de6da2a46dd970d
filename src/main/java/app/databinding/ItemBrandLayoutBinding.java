/*
 * Gives typed access to the three views of one brand item: an image, a title and their
 * LinearLayout container. The constructor stores them once. The static bind and inflate methods
 * ask the data-binding library for the concrete binding of R.layout.item_brand_layout and cast it
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalnorix.R;

public abstract class ItemBrandLayoutBinding extends ViewDataBinding {

    public final AppCompatImageView brandImage;

    public final AppCompatTextView brandTitle;

    /**
     * This LinearLayout is not the layout's root view; only the subclass holds the root.
     */
    public final LinearLayout parent;
    /**
     * The argument order must match the subclass's slot casts: image, then title, then container.
     */
    public ItemBrandLayoutBinding(Object obj, View view, int localFieldCount, AppCompatImageView appCompatImageView,
                                  AppCompatTextView appCompatTextView, LinearLayout linearLayout) {

        super(obj, view, localFieldCount);

        this.brandImage = appCompatImageView;
        this.brandTitle = appCompatTextView;
        this.parent = linearLayout;
    }

    public static ItemBrandLayoutBinding bind(View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBrandLayoutBinding bind(View view, Object obj) {
        return (ItemBrandLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.item_brand_layout);
    }

    public static ItemBrandLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBrandLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToParent: when it is true, the item is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBrandLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemBrandLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_brand_layout, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemBrandLayoutBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching.
        return (ItemBrandLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_brand_layout, null, false, obj);
    }
}
