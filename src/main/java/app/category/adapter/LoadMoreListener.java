/*
 * Callback that HomeCategoryAdapter.onLoadMore forwards to when more random products are needed.
 */
package app.category.adapter;

public interface LoadMoreListener {
    void onLoadMoreRandom();
}
