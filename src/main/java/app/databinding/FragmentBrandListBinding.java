/*
 * Gives typed access to the views of the brand list layout: a toolbar, a back icon, a title, a
 * product list, an empty-state block and three progress bars. The constructor sets the fields
 * once, from views found in the inflated layout. The static bind and inflate methods ask the
 * data-binding library to build the concrete binding for R.layout.fragment_brand_list and cast it
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;
import com.zalnorix.utils.ColoredToolbar;

public abstract class FragmentBrandListBinding extends ViewDataBinding {

    public final LinearLayout fragmentBrandListLlNoProducts;

    public final ProgressBar fragmentBrandListPb;

    public final ProgressBar fragmentBrandListPbFooter;

    public final RecyclerView fragmentBrandListRvProducts;

    public final AppCompatImageView fragmentBrandListTbIconBack;

    public final AppCompatTextView fragmentBrandListTvNoProducts;

    public final AppCompatTextView fragmentBrandListTvTitle;

    public final ColoredToolbar layoutToolbarProductListActionBar;

    public final ProgressBar pbLoading;


    /**
     * The view arguments must come in this order. The subclass fills them from array slots chosen
     * by its id table, so reordering the parameters here needs the same change there.
     */
    public FragmentBrandListBinding(Object obj, View view, int localFieldCount, LinearLayout linearLayout,
                                    ProgressBar progressBar, ProgressBar progressBar2, RecyclerView recyclerView,
                                    AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView,
                                    AppCompatTextView appCompatTextView2, ColoredToolbar coloredToolbar,
                                    ProgressBar progressBar3) {

        // localFieldCount is the number of observed fields the library tracks for this binding.
        super(obj, view, localFieldCount);

        this.fragmentBrandListLlNoProducts = linearLayout;
        this.fragmentBrandListPb = progressBar;
        this.fragmentBrandListPbFooter = progressBar2;
        this.fragmentBrandListRvProducts = recyclerView;
        this.fragmentBrandListTbIconBack = appCompatImageView;
        this.fragmentBrandListTvNoProducts = appCompatTextView;
        this.fragmentBrandListTvTitle = appCompatTextView2;
        this.layoutToolbarProductListActionBar = coloredToolbar;
        this.pbLoading = progressBar3;
    }

    public static FragmentBrandListBinding bind(View view) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrandListBinding bind(View view, Object obj) {
        // The view is expected to be the root of an inflated fragment_brand_list layout; the
        // result is cast to this type.
        return (FragmentBrandListBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_brand_list);
    }

    public static FragmentBrandListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                   boolean z) {

        // z is attachToParent: when it is true, the inflated root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBrandListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                   boolean z, Object obj) {

        return (FragmentBrandListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_brand_list,
                viewGroup, z, obj);
    }

    @Deprecated
    public static FragmentBrandListBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the root's layout parameters are not
        // resolved against a container.
        return (FragmentBrandListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_brand_list,
                null, false, obj);
    }
}
