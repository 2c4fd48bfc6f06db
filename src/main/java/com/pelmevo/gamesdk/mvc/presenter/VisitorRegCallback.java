/*
 * Reports the visitor-registration reply to the view of the LoginPresenter it was given, reading
 * it through the presenter's view field.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class VisitorRegCallback implements ResultCallback {
    /**
     * Holds the presenter rather than the view, so the view is looked up when the reply arrives,
     * after the request has finished.
     */
    private final LoginPresenter presenter;

    VisitorRegCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String data) {
        presenter.view.refresh();
        presenter.view.showMessage(data);
    }

    @Override
    public void onError(String content) {
        // The user is parsed from the onError content, while onSuccess only shows the raw text.
        // refresh runs first in both.
        presenter.view.refresh();
        User user = ResponseParser.parseUser(content);
        presenter.view.showUser(user);
    }
}
