package testing;

import app.api.ApiRepository;
import app.auth.model.LoginModel;
import app.preview.model.ProductDetail;
import app.util.UserSession;
import retrofit2.Response;
import stubs.apiserver.ApiServer;

/** A signed-in user and products as the stand-in serves them. */
public final class Shop {
    private Shop() {
    }

    /** Signs the phone in through the app's own calls and keeps its token as the app does. */
    public static void signIn(String phone) {
        ApiServer server = StandIn.server();
        StandIn.await(ApiRepository.INSTANCE.getCode(phone));
        Response<LoginModel> login = StandIn.await(
                ApiRepository.INSTANCE.doLogin(phone, server.lastSmsCode(phone), ""));
        UserSession.Companion.getInstance().saveToken(login.body().getTokenModel().getToken());
    }

    public static ProductDetail product(long id) {
        StandIn.server();
        return StandIn.await(ApiRepository.INSTANCE.getProductDetail(id)).body().getProduct().get(0);
    }
}
