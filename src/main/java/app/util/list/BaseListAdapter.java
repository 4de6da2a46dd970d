package app.util.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list for LoopingViewPager. When infinite and the list has more than one
 * item, a copy of the last item comes first and a copy of the first item last, so the pager can
 * swipe past either end and then jump to the real page.
 */
public abstract class BaseListAdapter<T> extends PagerAdapter {

    protected Context context;
    protected List<T> itemList;
    protected boolean isInfinite;

    public BaseListAdapter(Context context, List<T> itemList, boolean isInfinite) {
        this.context = context;
        this.itemList = itemList != null ? itemList : new ArrayList<>();
        this.isInfinite = isInfinite;
    }

    protected abstract View inflateView(int listPosition, ViewGroup container, int viewType);

    protected abstract void bindView(View convertView, int listPosition, int viewType);

    public Context getContext() {
        return context;
    }

    public List<T> getItemList() {
        return itemList;
    }

    public boolean isInfinite() {
        return isInfinite;
    }

    /** Number of real items, without the two copies an infinite pager adds. */
    public int getListCount() {
        return itemList.size();
    }

    boolean loops() {
        return isInfinite && itemList.size() > 1;
    }

    @Override
    public int getCount() {
        return loops() ? itemList.size() + 2 : itemList.size();
    }

    /** The list position shown at a pager position. */
    public int getListPosition(int pagerPosition) {
        if (!loops()) return pagerPosition;
        if (pagerPosition == 0) return itemList.size() - 1;
        if (pagerPosition == itemList.size() + 1) return 0;
        return pagerPosition - 1;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int listPosition = getListPosition(position);
        View view = inflateView(listPosition, container, 0);
        bindView(view, listPosition, 0);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
