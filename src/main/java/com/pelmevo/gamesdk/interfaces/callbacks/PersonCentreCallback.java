package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.PersonCentre;

/**
 * The person centre: back, or the page that one of its rows opens.
 */
public interface PersonCentreCallback {
    void onOpenLogout();

    void onOpenCoupons(PersonCentre person);

    void onOpenBindPhone(String mobile);

    /**
     * @param isAdult 1 when the real name is verified
     */
    void onOpenIdentity(int isAdult, PersonCentre person);

    void onOpenRevise();

    void onOpenChildManager();

    void onOpenBindUser();

    void onReturn();

    void onOpenRecords();
}
