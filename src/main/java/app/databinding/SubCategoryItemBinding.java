/*
 * Abstract binding for the item_sub_category row. It holds the card container, product image,
 * constraint root and name text views, plus the Category the row shows. setData is left to the
 * subclass, and getData returns whatever the subclass last stored in mData. The static inflate and
 * bind overloads work as a pair. The overloads without a component pass DataBindingUtil's default
 * component, and the others give the item_sub_category layout id to
 * ViewDataBinding.inflateInternal or bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnorix.R;
import com.zalnorix.ui.splash.model.Category;

public abstract class SubCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView imgContainer;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final ConstraintLayout rootParent;

  @NonNull
  public final TextView tvProductName;

  /**
   * Null until setData is first called; getData reads this field directly.
   */
  public Category mData;

  public SubCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView imgContainer, ImageView imgProduct, ConstraintLayout rootParent,
      TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgContainer = imgContainer;
    this.imgProduct = imgProduct;
    this.rootParent = rootParent;
    this.tvProductName = tvProductName;
  }

  /**
   * Implementations must store the value in mData, or getData will return a stale category.
   */
  public abstract void setData(@Nullable Category data);

  @Nullable
  public Category getData() {
    return mData;
  }

  @Deprecated
  @NonNull
  public static SubCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is not attached to any parent.
    return ViewDataBinding.<SubCategoryItemBinding>inflateInternal(inflater, R.layout.item_sub_category, null, false, component);
  }

  public static SubCategoryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the row is added to root during inflation.
    return ViewDataBinding.<SubCategoryItemBinding>inflateInternal(inflater, R.layout.item_sub_category, root, attachToRoot, component);
  }

  public static SubCategoryItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SubCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_sub_category.
    return (SubCategoryItemBinding)bind(component, view, R.layout.item_sub_category);
  }

  public static SubCategoryItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
