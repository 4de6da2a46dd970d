/*
 * Lets ProductListViewModel switchMap onto the product count, initialLoad_productsSize, of
 * whichever ProductPagingSource is current.
 */
package app.product.actions

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.product.paging.ProductPagingSource

object ProductsSizeMapper : Function<ProductPagingSource, LiveData<Int>> {
    override fun apply(dataSource: ProductPagingSource): LiveData<Int> {
        return dataSource.initialLoad_productsSize
    }
}
