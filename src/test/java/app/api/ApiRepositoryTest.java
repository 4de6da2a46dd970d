/*
 * Signs in against the ApiServer in two calls: getCode asks for an SMS code, then doLogin is tried
 * first with a wrong code and then with the code the server recorded for the phone.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.auth.model.LoginModel;
import app.db.offer.BaseResponse;
import retrofit2.Response;
import stubs.apiserver.ApiServer;
import testing.AppRunner;
import testing.StandIn;

@RunWith(AppRunner.class)
public class ApiRepositoryTest {

    @Test
    public void signInAsksForACodeThenTradesItForAToken() {
        ApiServer server = StandIn.server();
        String phone = "09120000003";

        Response<BaseResponse> sms = StandIn.await(ApiRepository.INSTANCE.getCode(phone));
        assertEquals(2, sms.body().getStatus());

        // A wrong code still gives a response body, with status -1. The recorded code gives status
        // 1 and a non-empty token.
        Response<LoginModel> wrong = StandIn.await(ApiRepository.INSTANCE.doLogin(phone, "00000", ""));
        assertEquals(-1, wrong.body().getStatus());

        Response<LoginModel> login = StandIn.await(
                ApiRepository.INSTANCE.doLogin(phone, server.lastSmsCode(phone), ""));
        assertEquals(1, login.body().getStatus());
        assertFalse(login.body().getTokenModel().getToken().isEmpty());
    }
}
