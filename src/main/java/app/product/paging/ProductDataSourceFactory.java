/*
 * Builds a new ProductPagingSource whenever the Paging library asks for one. Every source gets the
 * same name, category and sort filters and one shared CompositeDisposable. Each source is also
 * published through LiveData, so observers can reach the current source.
 */
package app.product.paging;

import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import app.search.model.Product;

import io.reactivex.disposables.CompositeDisposable;

public final class ProductDataSourceFactory extends DataSource.Factory<Integer, Product> {


    /**
     * Holds the most recently created source; stays empty until create() has run at least once.
     */
    private final MutableLiveData<ProductPagingSource> productDataSourceLiveData;
    private final CompositeDisposable compositeDisposable;
    private String product_name;
    private Long category_id;
    private String sort_query;


    public ProductDataSourceFactory(
            String product_name,
            Long category_id,
            String sort_query,
            CompositeDisposable compositeDisposable
    ) {
        this.product_name = product_name;
        this.category_id = category_id;
        this.sort_query = sort_query;
        this.compositeDisposable = compositeDisposable;
        productDataSourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource<Integer, Product> create() {
        // Passes category_id before product_name, the reverse of this factory's constructor order.
        ProductPagingSource productDataSource = new ProductPagingSource(
                category_id,
                product_name,
                sort_query,
                compositeDisposable
        );
        // postValue can be called from any thread and hands the source to observers later on the
        // main thread, so create() need not run on the main thread.
        productDataSourceLiveData.postValue(productDataSource);
        return productDataSource;
    }

    public MutableLiveData<ProductPagingSource> getProductDataSourceLiveData() {
        return productDataSourceLiveData;
    }
}
