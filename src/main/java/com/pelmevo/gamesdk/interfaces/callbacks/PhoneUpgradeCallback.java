/*
 * onUpgraded hands over the updated User, while onClose, onReturn and onShowAgreement carry no
 * data and only signal navigation.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * The page that upgrades a guest by binding a phone.
 */
public interface PhoneUpgradeCallback {
    void onClose();

    /**
     * @param user the upgraded user
     */
    void onUpgraded(User user);

    void onReturn();

    void onShowAgreement();
}
