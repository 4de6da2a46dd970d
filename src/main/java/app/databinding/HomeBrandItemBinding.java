/*
 * Holds typed references to the brand image and title views of the item_home_brand_layout layout,
 * and gives static factories that inflate that layout or attach to a view already inflated from
 * it. The overloads without a component argument pass DataBindingUtil's default component to the
 * ones that take one. Those overloads hand the layout id to ViewDataBinding.inflateInternal or
 * bind, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnorix.R;

public abstract class HomeBrandItemBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView brandImage;

  @NonNull
  public final AppCompatTextView brandTitle;

  /**
   * The two views are final, so a binding keeps the same views for its whole life;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  public HomeBrandItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView brandImage, AppCompatTextView brandTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandImage = brandImage;
    this.brandTitle = brandTitle;
  }

  @Deprecated
  @NonNull
  public static HomeBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached to any parent.
    return ViewDataBinding.<HomeBrandItemBinding>inflateInternal(inflater, R.layout.item_home_brand_layout, null, false, component);
  }

  public static HomeBrandItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root during inflation.
    return ViewDataBinding.<HomeBrandItemBinding>inflateInternal(inflater, R.layout.item_home_brand_layout, root, attachToRoot, component);
  }

  public static HomeBrandItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeBrandItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_home_brand_layout.
    return (HomeBrandItemBinding)bind(component, view, R.layout.item_home_brand_layout);
  }

  public static HomeBrandItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
