/*
 * An empty ViewModel that holds no state and adds no methods.
 */
package app.splash.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SplashViewModel extends ViewModel {

}
