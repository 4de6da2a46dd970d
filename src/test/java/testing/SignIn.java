package testing;

import app.api.ApiRepository;
import app.util.UserSession;
import stubs.apiserver.ApiServer;

/** Signs a phone in against the stand-in the way the app does, and keeps its token. */
public final class SignIn {
    private SignIn() {
    }

    public static void as(String phone) {
        ApiServer server = StandIn.server();
        StandIn.await(ApiRepository.INSTANCE.getCode(phone));
        String token = StandIn.await(ApiRepository.INSTANCE.doLogin(phone, server.lastSmsCode(phone), ""))
                .body().getTokenModel().getToken();
        UserSession.Companion.getInstance().saveToken(token);
    }
}
