package app.util.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Calls the listener when a list scrolled down shows its last row, once for each length the list
 * reaches, so a page is asked for once until the list grows.
 */
class EndlessScrollAttacher {
    private var requestedAtCount = -1

    fun <T : RecyclerView> attach(recyclerView: T, listener: OnLoadMoreListener) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
                val count = layoutManager.itemCount
                if (dy > 0 && count != requestedAtCount &&
                    layoutManager.findLastVisibleItemPosition() >= count - 1
                ) {
                    requestedAtCount = count
                    listener.onLoadMore()
                }
            }
        })
    }
}
