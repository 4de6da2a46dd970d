/*
 * Lists the entries of the ObjectBox box of available products as a single column, loading ten
 * rows per page and showing a placeholder when the box holds nothing. findViews must run before
 * init, because init reads the views it sets. init builds the adapter, subscribes to the box,
 * fetches rows 0 to 9 and hooks up endless scrolling, which reads and advances the offset field.
 * Tapping a row opens the product detail screen, and removing a row deletes the entity from the
 * box.
 */
package app.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.fragment.NavigationFragment
import app.catalog.adapter.ProductAvailableAdapter
import app.product.detail.ProductDetailFragment
import app.util.BoxProvider
import app.util.scroll.EndlessScrollAttacher
import app.util.scroll.OnLoadMoreListener
import com.zalnorix.R
import com.zalnorix.fragments.favorite.ProductAvailable
import com.zalnorix.fragments.favorite.ProductFavorite
import io.objectbox.android.AndroidScheduler
import io.objectbox.query.QueryBuilder
import io.objectbox.reactive.DataObserver
import io.objectbox.reactive.DataSubscriptionList

/**
 * Registers itself as the adapter's click listener, so row events arrive in onProductClick and
 * onProductRemove.
 */
class NextShoppingListFragment : NavigationFragment(), ProductAvailableAdapter.ProductAvailableClickListener {

    /**
     * Offset of the newest page loaded. Each page is ten rows, so the third load reads from offset
     * 20.
     */
    private var offset: Long = 0
    private val dataSubscriptionList = DataSubscriptionList()
    private lateinit var rv_products: RecyclerView
    private lateinit var noFavorites: LinearLayout
    private lateinit var productAdapter: ProductAvailableAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    companion object {
        fun newInstance(): NextShoppingListFragment = NextShoppingListFragment().apply {
            arguments = Bundle()
        }
    }

    private fun findViews(rootView: View) {
        rv_products = rootView.findViewById(R.id.fragmentNextShoppingList_rv_products)
        noFavorites = rootView.findViewById(R.id.fragmentNextShoppingList_ll_noFavorites)
    }

    private fun init() {
        productAdapter = ProductAvailableAdapter().apply {
            onProductClickListener = this@NextShoppingListFragment
        }
        // One span turns the grid into a plain vertical list. The adapter keeps a reference to
        // this manager.
        gridLayoutManager = GridLayoutManager(activity, 1).also { rv_products.layoutManager = it }
        productAdapter.layoutManager = gridLayoutManager
        rv_products.itemAnimator = DefaultItemAnimator()
        // Declares that adapter changes do not alter the RecyclerView's own size, so appending
        // pages skips a relayout of its bounds.
        rv_products.setHasFixedSize(true)
        rv_products.adapter = productAdapter

        // Watches the whole box rather than the loaded pages, and runs on the main thread so it
        // may touch views. Every change to the box, including a removal, switches between the
        // empty placeholder and the list. It never changes the adapter's rows. The fragment holds
        // the subscription, since ObjectBox lets go of a query that nothing holds.
        BoxProvider.INSTANCE.productAvailableBox.query().build().subscribe(dataSubscriptionList)
                .on(AndroidScheduler.mainThread()).observer(DataObserver<List<ProductAvailable>> {
            if (it.isEmpty()) {
                noFavorites.visibility = View.VISIBLE
                rv_products.visibility = View.GONE
            } else {
                noFavorites.visibility = View.GONE
                rv_products.visibility = View.VISIBLE
            }
        })
        // Zeroed because a recreated view gets a new adapter that must be filled from the first
        // row again.
        offset = 0
        // Queries the box with no conditions and takes at most ten rows from offset 0.
        productAdapter.addProducts(BoxProvider.INSTANCE.productAvailableBox.query().build().find(offset, 10))

        val scrollAttacher = EndlessScrollAttacher()
        scrollAttacher.attach(rv_products, object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Stepping by ten before the query keeps pages adjacent, for example 0, 10 and
                // then 20. A page past the end comes back empty.
                offset += 10
                productAdapter.addProducts(BoxProvider.INSTANCE.productAvailableBox.query().build().find(offset, 10))
            }
        })
    }

    // Applies no additional filter to the query.
    private fun getTypeFavorite(builder: QueryBuilder<ProductFavorite>) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews(view)
        init()
    }

    override fun onDestroyView() {
        // Cancelling first keeps the observer from updating views of a destroyed hierarchy. The
        // next onViewCreated subscribes anew through init.
        dataSubscriptionList.cancel()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite_next_shopping_list, container, false)
    }

    override fun onProductClick(product: ProductAvailable) {
        mFragmentNavigation.pushFragment(ProductDetailFragment.newInstance(product.id))
    }

    override fun onProductRemove(product: ProductAvailable) {
        // Deletes only when an entity with this id is still stored. The deletion triggers the
        // observer, which switches to the placeholder if the box becomes empty.
        if (BoxProvider.INSTANCE.productAvailableBox[product.id] != null) {
            BoxProvider.INSTANCE.productAvailableBox.remove(product)
        }
    }

}
