/*
 * Handles a tap on a list row. The adapter first moves the highlight to that row. Then, if a
 * callback is set, the callback gets the row's position and the entry from the users or shareUsers
 * list, whichever matches the adapter's mode.
 */
package com.pelmevo.gamesdk.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

        final UserListManager host;

        ItemClickListener(UserListManager manager) {
                this.host = manager;
        }

        @Override
        public void onClick(View view) {
                host.adapter.updateSelection(view, view.getId(), host.userListView);
                if (host.callback != null) {
                        // The row's view id holds its list position, because the adapter's getView
                        // sets it on every bind.
                        int position = view.getId();
                        if (host.adapter.shareMode) {
                                host.callback.onShareUserSelected(position, host.shareUsers.get(position));
                        } else {
                                host.callback.onUserSelected(position, host.users.get(position));
                        }
                }
        }
    }
