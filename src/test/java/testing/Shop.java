/*
 * Fetches one product's detail through ApiRepository from the StandIn server and returns the first
 * product in the body's list.
 */
package testing;

import app.api.ApiRepository;
import app.preview.model.ProductDetail;

/** Products as the stand-in serves them. */
public final class Shop {
    private Shop() {
    }

    public static ProductDetail product(long id) {
        StandIn.server();
        // StandIn.await fails the test if the call errors or gives no answer within 20 seconds.
        return StandIn.await(ApiRepository.INSTANCE.getProductDetail(id)).body().getProduct().get(0);
    }
}
