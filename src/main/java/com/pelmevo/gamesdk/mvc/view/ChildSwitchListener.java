/*
 * Set as the switch-confirmation dialog's OK listener; onEmpty forwards the chosen child to the
 * ChildManagerView callback reached through the click listener that created it, and does nothing
 * without a callback.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.bean.User.ChildUser;
import com.pelmevo.gamesdk.mvc.views.EmptyView;

class ChildSwitchListener implements EmptyView {

    final ChildItemClickListener owner;
    final ChildUser user;

    ChildSwitchListener(ChildItemClickListener owner, ChildUser user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onEmpty() {
        if (owner.owner.listener != null) {
            owner.owner.listener.onSwitchChild(user);
        }
    }
}
