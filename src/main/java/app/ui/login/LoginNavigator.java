/*
 * Callbacks that LoginViewModel drives for progress, login results, code sending and errors.
 */
package app.ui.login;

public interface LoginNavigator {

    void showProgress();

    void hideProgress();

    void onLogin(String token);

    void onLoginWrongActivateCode();

    void onReceiveCode();

    void onReceiveCodeError();

    void onError(String message);


}
