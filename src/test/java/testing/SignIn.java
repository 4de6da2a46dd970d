package testing;

import app.api.ApiRepository;
import app.auth.model.LoginModel;
import app.util.UserSession;
import retrofit2.Response;

/** Signs a seeded user in through ApiRepository, as the login screen does. */
public final class SignIn {
    private SignIn() {
    }

    public static void as(String phone) {
        StandIn.server();
        StandIn.await(ApiRepository.INSTANCE.getCode(phone));
        Response<LoginModel> login = StandIn.await(
                ApiRepository.INSTANCE.doLogin(phone, StandIn.server().lastSmsCode(phone), ""));
        UserSession.Companion.getInstance().saveToken(login.body().getTokenModel().getToken());
    }
}
