/*
 * Selects a ProductPagingSource's networkState, so ProductListViewModel can switchMap onto it and
 * keep following whichever source is current after each invalidation.
 */
package app.product.actions

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.network.NetworkState
import app.product.paging.ProductPagingSource

object NetworkStateMapper : Function<ProductPagingSource, LiveData<NetworkState>> {
    override fun apply(dataSource: ProductPagingSource): LiveData<NetworkState> {
        return dataSource.networkState
    }
}
