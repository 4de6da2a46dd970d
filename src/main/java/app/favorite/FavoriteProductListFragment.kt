/*
 * Shows stored favorite products as a one-column list loaded ten rows at a time from the ObjectBox
 * favorites box, with a placeholder when that box is empty. onViewCreated runs findViews before
 * init, because init uses the views it finds. init sets up the adapter, subscribes to the box,
 * loads the first page and attaches the scroll listener, which loads later pages through the
 * shared offset field. Removing a row deletes the entity, and the subscription reacts to that
 * change.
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
import app.catalog.adapter.FavoriteProductAdapter
import app.product.detail.ProductDetailFragment
import app.util.BoxProvider
import app.util.scroll.EndlessScrollAttacher
import app.util.scroll.OnLoadMoreListener
import com.zalnorix.R
import com.zalnorix.fragments.favorite.ProductFavorite
import io.objectbox.android.AndroidScheduler
import io.objectbox.query.QueryBuilder
import io.objectbox.reactive.DataObserver
import io.objectbox.reactive.DataSubscriptionList

/**
 * Acts as its own adapter's click listener, so row taps and removals come back to onProductClick
 * and onProductRemove.
 */
class FavoriteProductListFragment : NavigationFragment(), FavoriteProductAdapter.FavoriteProductClickListener {

    /**
     * Start index of the last page requested. After the first and second loads it is 10, so the
     * next load asks for rows 20 to 29.
     */
    private var offset: Long = 0
    private val dataSubscriptionList = DataSubscriptionList()
    private lateinit var rv_products: RecyclerView
    private lateinit var noFavorites: LinearLayout
    private lateinit var productAdapter: FavoriteProductAdapter
    private lateinit var gridLayoutManager: GridLayoutManager

    companion object {
        fun newInstance(): FavoriteProductListFragment = FavoriteProductListFragment().apply {
            arguments = Bundle()
        }
    }

    private fun findViews(rootView: View) {
        rv_products = rootView.findViewById(R.id.fragmentFavoriteProductList_rv_products)
        noFavorites = rootView.findViewById(R.id.fragmentFavoriteProductList_ll_noFavorites)
    }

    private fun init() {
        productAdapter = FavoriteProductAdapter().apply {
            onProductClickListener = this@FavoriteProductListFragment
        }
        // A span count of 1 makes the grid a single column, and the adapter gets the same manager.
        gridLayoutManager = GridLayoutManager(activity, 1).also { rv_products.layoutManager = it }
        productAdapter.layoutManager = gridLayoutManager
        rv_products.itemAnimator = DefaultItemAnimator()
        rv_products.setHasFixedSize(true)
        rv_products.adapter = productAdapter

        // Observes the full favorites box on the main thread and toggles the placeholder against
        // the list on every change. Removing the last favorite therefore shows the placeholder.
        // Only visibility changes here, not the adapter's rows. The fragment holds the
        // subscription, since ObjectBox lets go of a query that nothing holds.
        BoxProvider.INSTANCE.productFavoriteBox.query().build().subscribe(dataSubscriptionList)
                .on(AndroidScheduler.mainThread()).observer(DataObserver<List<ProductFavorite>> {
            if (it.isEmpty()) {
                noFavorites.visibility = View.VISIBLE
                rv_products.visibility = View.GONE
            } else {
                noFavorites.visibility = View.GONE
                rv_products.visibility = View.VISIBLE
            }
        })

        // Reset because init runs again whenever the view is recreated, and the new adapter must
        // begin at row 0.
        offset = 0
        // find(offset, 10) returns at most ten rows starting at offset, here rows 0 to 9. The
        // query goes through getTypeFavorite, so a filter added there would apply to every page.
        productAdapter.addProducts(BoxProvider.INSTANCE.productFavoriteBox.query().apply { getTypeFavorite(this) }.build().find(offset, 10))

        val scrollAttacher = EndlessScrollAttacher()
        scrollAttacher.attach(rv_products, object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The offset advances before the query, so the first scroll load asks for rows 10
                // to 19. ObjectBox returns an empty list once the offset passes the end.
                offset += 10
                productAdapter.addProducts(BoxProvider.INSTANCE.productFavoriteBox.query().apply { getTypeFavorite(this) }.build().find(offset, 10))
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite_product_list, container, false)
    }

    override fun onDestroyView() {
        // Cancelled before super so the observer no longer touches views being torn down. init
        // adds a fresh subscription when the view is created again.
        dataSubscriptionList.cancel()
        super.onDestroyView()
    }

    override fun onProductClick(product: ProductFavorite) {
        mFragmentNavigation.pushFragment(ProductDetailFragment.newInstance(product.id))
    }

    override fun onProductRemove(product: ProductFavorite) {
        // Removes only if the box still holds an entity with this id. The removal fires the
        // observer above, which shows the placeholder once the last favorite is gone.
        if (BoxProvider.INSTANCE.productFavoriteBox[product.id] != null) {
            BoxProvider.INSTANCE.productFavoriteBox.remove(product)
        }
    }

}
