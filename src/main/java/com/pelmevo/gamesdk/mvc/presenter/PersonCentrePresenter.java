/*
 * Requests user-centre data with a parameterless GET. PersonCentreCallback handles the reply and
 * updates the PersonView stored here.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.PersonView;
import com.pelmevo.gamesdk.network.HttpClient;

public class PersonCentrePresenter {
    PersonView view;

    public PersonCentrePresenter(PersonView profileView) {
        this.view = profileView;
    }

    public void requestPersonCentre() {
        HttpClient.getInstance().getAsync(ApiUrls.userCenterPath, null, null, new PersonCentreCallback(this));
    }
}
