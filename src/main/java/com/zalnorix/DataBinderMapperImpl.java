/*
 * Maps five of the app's layouts to their generated binding classes for the Android data binding
 * runtime. getDataBinder first turns a layout resource id into a small local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag equals the expected
 * "layout/<name>_0" string before it builds the matching binding. getLayoutId works in the other
 * direction, from a tag string to a resource id, through InnerLayoutIdLookup, and
 * convertBrIdToString resolves binding variable ids through InnerBrLookup. collectDependencies
 * adds the library's base-adapter mapper, so the runtime also searches that mapper's bindings.
 */
package com.zalnorix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.FragmentBrandListBindingImpl;
import app.databinding.FragmentCategoryBindingImpl;
import app.databinding.HomeBrandItemBindingImpl;
import app.databinding.ItemBrandLayoutBindingImpl;
import app.databinding.SubCategoryItemBindingImpl;

import app.support.util.Helpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

/**
 * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
 * only mean "not one of these five layouts".
 */
private static final int LAYOUT_FRAGMENTBRANDLIST = 1;

private static final int LAYOUT_FRAGMENTCATEGORY = 2;

private static final int LAYOUT_ITEMBRANDLAYOUT = 3;

private static final int LAYOUT_ITEMHOMEBRANDLAYOUT = 4;

private static final int LAYOUT_ITEMSUBCATEGORY = 5;

/**
 * Initial capacity 5 matches the five entries put in the static block below; each resource id maps
 * to exactly one local constant.
 */
private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

static {
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brand_list, LAYOUT_FRAGMENTBRANDLIST);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_layout, LAYOUT_ITEMBRANDLAYOUT);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_brand_layout, LAYOUT_ITEMHOMEBRANDLAYOUT);
INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sub_category, LAYOUT_ITEMSUBCATEGORY);
}

@Override
public List<DataBinderMapper> collectDependencies() {
ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
return result;
}


@Override
public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
// An unknown layoutId gives 0, which skips the tag check and the switch and reaches the null
// return at the end.
int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
if(localizedLayoutId > 0) {
final Object tag = view.getTag();
// A known layout whose root view has no tag fails here, before any tag comparison.
if(tag == null) {
throw new RuntimeException("view must have a tag");
}
switch(localizedLayoutId) {
  case  LAYOUT_FRAGMENTBRANDLIST: {
    // The tag must be exactly this string. Any other value, such as the tag of a different layout,
    // throws an IllegalArgumentException that includes the received tag, and nothing falls through
    // to the next case.
    if ("layout/fragment_brand_list_0".equals(tag)) {
      return new FragmentBrandListBindingImpl(component, view);
    }
    throw new IllegalArgumentException(Helpers.concatObject("The tag for fragment_brand_list is invalid. Received: ", tag));
  }
  case  LAYOUT_FRAGMENTCATEGORY: {
    if ("layout/fragment_category_0".equals(tag)) {
      return new FragmentCategoryBindingImpl(component, view);
    }
    throw new IllegalArgumentException(Helpers.concatObject("The tag for fragment_category is invalid. Received: ", tag));
  }
  case  LAYOUT_ITEMBRANDLAYOUT: {
    if ("layout/item_brand_layout_0".equals(tag)) {
      return new ItemBrandLayoutBindingImpl(component, view);
    }
    throw new IllegalArgumentException(Helpers.concatObject("The tag for item_brand_layout is invalid. Received: ", tag));
  }
  case  LAYOUT_ITEMHOMEBRANDLAYOUT: {
    if ("layout/item_home_brand_layout_0".equals(tag)) {
      // The item_home_brand_layout resource is bound by HomeBrandItemBindingImpl, so the class
      // name does not follow the layout name the way the other four cases do.
      return new HomeBrandItemBindingImpl(component, view);
    }
    throw new IllegalArgumentException(Helpers.concatObject("The tag for item_home_brand_layout is invalid. Received: ", tag));
  }
  case  LAYOUT_ITEMSUBCATEGORY: {
    if ("layout/item_sub_category_0".equals(tag)) {
      return new SubCategoryItemBindingImpl(component, view);
    }
    throw new IllegalArgumentException(Helpers.concatObject("The tag for item_sub_category is invalid. Received: ", tag));
  }
}
}
return null;
}

/**
 * For a known layout this overload only checks that the first view has a tag; none of the five
 * cases builds a binding here, so every path ends in null.
 */
@Override
public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
// Returning early on a null or empty array means views[0] below always exists.
if(views == null || views.length == 0) {
  return null;
  }
  int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
if(localizedLayoutId > 0) {
final Object tag = views[0].getTag();
if(tag == null) {
throw new RuntimeException("view must have a tag");
}
}
return null;
}

@Override
public int getLayoutId(String tag) {
// A null tag returns 0 without touching the map, the same value an unknown tag gives.
if (tag == null) {
  return 0;
  }
  Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
return tmpVal == null ? 0 : tmpVal;
}

@Override
public String convertBrIdToString(int localId) {
// SparseArray.get returns null for an id that is not registered, and that null is passed straight
// through to the caller.
String tmpVal = InnerBrLookup.sKeys.get(localId);
return tmpVal;
}

public static class InnerBrLookup {
/**
 * Id 0 is "_all" and id 1 is "data"; these are the only two variable ids this mapper can name.
 */
public static final SparseArray<String> sKeys = new SparseArray<String>(2);

static {
sKeys.put(0, "_all");
sKeys.put(1, "data");
}

private InnerBrLookup() {}
}

public static class InnerLayoutIdLookup {
/**
 * The keys are the same tag strings getDataBinder compares against, so each entry gives the
 * resource id for a tag that method accepts.
 */
public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

static {
sKeys.put("layout/fragment_brand_list_0", com.zalnorix.R.layout.fragment_brand_list);
sKeys.put("layout/fragment_category_0", com.zalnorix.R.layout.fragment_category);
sKeys.put("layout/item_brand_layout_0", com.zalnorix.R.layout.item_brand_layout);
sKeys.put("layout/item_home_brand_layout_0", com.zalnorix.R.layout.item_home_brand_layout);
sKeys.put("layout/item_sub_category_0", com.zalnorix.R.layout.item_sub_category);
}

private InnerLayoutIdLookup() {}
}
}
