/*
 * View contract that shows a PersonCentre, messages and errors, with a refresh hook.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.PersonCentre;

public interface PersonView {
    void showPerson(PersonCentre personCentre);

    void showMessage(String message);

    void showError(String message);

    void onRefresh();

}
