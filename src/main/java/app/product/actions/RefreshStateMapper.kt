/*
 * Selects a ProductPagingSource's initialLoad state, which ProductListViewModel.getRefreshState
 * uses to follow the refresh status of the current source.
 */
package app.product.actions

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import app.network.NetworkState
import app.product.paging.ProductPagingSource

object RefreshStateMapper : Function<ProductPagingSource, LiveData<NetworkState>> {
    override fun apply(dataSource: ProductPagingSource): LiveData<NetworkState> {
        return dataSource.initialLoad
    }
}
