/*
 * Handles the reply to the token-refresh request that QuickLoginView sends. The reply text arrives
 * in onError and is parsed into a User. If the user has already tapped switch, only the stored
 * user and the session's user are updated and the page is left alone. Otherwise code 0 logs the
 * user in, and any other code shows a message and leads to account switching.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class QuickLoginCallback implements ResultCallback {

    final QuickLoginView quickLoginView;

    QuickLoginCallback(QuickLoginView quickLoginView) {
        this.quickLoginView = quickLoginView;
    }

    @Override
    public void onError(String str) {
        User user = ResponseParser.parseUser(str);
        if (quickLoginView.switched) {
            UserDbManager.getInstance(quickLoginView.context).updateUser(user);
            PelmevoGamesApi.getInstance().getmSessionManager().updateUser(user);
            return;
        }
        if (user.code == 0) {
            UserDbManager.getInstance(quickLoginView.context).updateUser(user);
            quickLoginView.listener.onLogin(user);
            return;
        }
        // Codes above 10 show the server msg and mark the session's quick login as failed. Lower
        // nonzero codes show a generic error with the number, for example 3.
        if (user.code > 10) {
            quickLoginView.progressListener.onMessage(user.msg);
            PelmevoGamesApi.getInstance().getmSessionManager().quickLoginFailed = true;
        } else {
            quickLoginView.progressListener.onMessage(String.format("系统错误(%s)", user.code));
        }
        // Code 101, the same value as RELOGIN_CODE, goes to onLoggedInElsewhere. Every other failure returns
        // to onSwitchAccount.
        if (user.code != 101) {
            quickLoginView.listener.onSwitchAccount();
        } else {
            quickLoginView.listener.onLoggedInElsewhere();
        }

    }

    /**
     * The string is shown as a message and the page moves to account switching, unless a switch
     * was already made.
     */
    @Override
    public void onSuccess(String str) {
        if (!quickLoginView.switched) {
            quickLoginView.progressListener.onMessage(str);
            quickLoginView.listener.onSwitchAccount();
        }
    }
}
