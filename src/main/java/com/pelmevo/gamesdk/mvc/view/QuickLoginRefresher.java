/*
 * Runnable that QuickLoginView posts one second after it is built, so that its token refresh runs
 * on the handler's thread.
 */
package com.pelmevo.gamesdk.mvc.view;

class QuickLoginRefresher implements Runnable {

    final QuickLoginView quickLoginView;

    public QuickLoginRefresher(QuickLoginView quickLoginView) {
        this.quickLoginView = quickLoginView;
    }

    @Override
    public void run() {
            quickLoginView.refreshToken();
    }
}
