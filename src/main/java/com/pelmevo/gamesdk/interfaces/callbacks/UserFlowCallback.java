package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * Only onUser carries data. The navigation methods onNext, onBack and onSkip take none.
 */
public interface UserFlowCallback {
    void onStart();
    void onUser(User user);
    void onNext();
    void onBack();
    void onSkip();
    void onFinish();
}
