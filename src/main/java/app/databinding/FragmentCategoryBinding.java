/*
 * Gives typed access to the views of the category layout: two category lists, a toolbar view, a
 * text container holding the parent-name and all labels, and an arrow icon. The constructor stores
 * the views it is given, once. The static bind and inflate methods ask the data-binding library
 * for the concrete binding of R.layout.fragment_category and cast it to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

public abstract class FragmentCategoryBinding extends ViewDataBinding {

    public final AppCompatImageView arrowIcon;

    public final RelativeLayout categoryTextContainer;

    public final RecyclerView fragmentCategoryRvCategories;

    public final RecyclerView rvCategoryWithoutChild;

    /**
     * Typed only as View, so callers get no widget-specific methods for the toolbar.
     */
    public final View toolbarCategory;

    public final AppCompatTextView tvAll;

    public final AppCompatTextView tvParentName;


    /**
     * The argument order must match the subclass, which picks each view from its id-table slot in
     * this order.
     */
    public FragmentCategoryBinding(Object obj, View view, int localFieldCount, AppCompatImageView appCompatImageView,
                                   RelativeLayout relativeLayout, RecyclerView recyclerView,
                                   RecyclerView recyclerView2, View view2, AppCompatTextView appCompatTextView,
                                   AppCompatTextView appCompatTextView2) {

        super(obj, view, localFieldCount);

        this.arrowIcon = appCompatImageView;
        this.categoryTextContainer = relativeLayout;
        this.fragmentCategoryRvCategories = recyclerView;
        this.rvCategoryWithoutChild = recyclerView2;
        this.toolbarCategory = view2;
        this.tvAll = appCompatTextView;
        this.tvParentName = appCompatTextView2;
    }

    public static FragmentCategoryBinding bind(View view) {
        // Passes the default component from DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCategoryBinding bind(View view, Object obj) {
        // The view is expected to be the root of an inflated fragment_category layout.
        return (FragmentCategoryBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_category);
    }

    public static FragmentCategoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentCategoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToParent for the inflated root.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCategoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z,
                                                  Object obj) {

        return (FragmentCategoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_category,
                viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentCategoryBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching.
        return (FragmentCategoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_category,
                null, false, obj);
    }
}
