package app.product;

import static org.junit.Assert.assertEquals;

import androidx.paging.PagedList;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import app.api.ApiRepository;
import app.network.NetworkState;
import app.product.actions.ProductListViewModel;
import app.search.model.Product;
import testing.AppRunner;
import testing.StandIn;

/** The paged product list pages through the server's products, ten at a time. */
@RunWith(AppRunner.class)
public class ProductListViewModelTest {

    @Test
    public void theListLoadsTenThenTheRestAsTheUserScrolls() {
        StandIn.server();
        // The sort string must match the one in the direct request below, since the final
        // comparison depends on order.
        ProductListViewModel viewModel = new ProductListViewModel(null, null, "price.asc");
        AtomicReference<PagedList<Product>> list = new AtomicReference<>();
        AtomicReference<NetworkState> state = new AtomicReference<>();
        viewModel.getProductList().observeForever(list::set);
        viewModel.getNetworkState().observeForever(state::set);

        // observeForever keeps both LiveData sources active without a lifecycle owner, so their
        // latest values reach the references while the looper idles; the wait ends at the first
        // page of ten.
        StandIn.idleUntil(() -> list.get() != null && list.get().size() == 10);
        assertEquals(NetworkState.LOADED, state.get());
        // Touching index 9, the last loaded item, makes the paged list fetch the next page.
        list.get().loadAround(9);
        StandIn.idleUntil(() -> list.get().size() > 10);

        // The comparison is order-sensitive, so a skipped, repeated or reordered page would fail
        // it.
        List<Long> all = StandIn.await(ApiRepository.INSTANCE.getProductList(0, 50, null, "price.asc", null, null, 0, null))
                .body().getProducts().stream().map(Product::getId).collect(Collectors.toList());
        assertEquals(all, list.get().stream().map(Product::getId).collect(Collectors.toList()));
    }
}
