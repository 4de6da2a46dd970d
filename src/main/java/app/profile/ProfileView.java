/*
 * Callbacks a profile screen implements for progress, profile data and save results.
 */
package app.profile;

import app.db.offer.Profile;

public interface ProfileView {
    void showProgress();

    void hideProgress();

    void receiveProfileData(Profile profile);

    void postProfileSuccessfully();

    void postProfileError();
}
