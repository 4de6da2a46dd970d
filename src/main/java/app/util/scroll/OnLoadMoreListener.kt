package app.util.scroll

/**
 * Asked for the next page when a list scrolls to its end.
 */
interface OnLoadMoreListener {
    fun onLoadMore()
}
