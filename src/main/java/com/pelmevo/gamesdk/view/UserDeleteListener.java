/*
 * Removes the tapped user row and keeps the adapter's selected index on the same entry, then
 * refreshes the list. If the list is now empty, it hides the manager. Below four rows it resizes
 * the list, and last it asks the loader to delete that user's uid.
 */
package com.pelmevo.gamesdk.view;

import android.view.View;

import com.pelmevo.gamesdk.bean.User;

class UserDeleteListener implements View.OnClickListener {

        final UserListManager host;

        UserDeleteListener(UserListManager manager) {
                this.host = manager;
        }

        @Override
        public void onClick(View view) {
                int position = view.getId();
                User removedUser = host.users.remove(position);
                // Example: deleting index 1 while index 3 is selected moves the selection to 2.
                // Deleting the selected row clears the selection to -1.
                if (position == host.adapter.getSelectedPosition()) {
                        host.adapter.setSelectedPosition(-1);
                } else if (host.adapter.getSelectedPosition() > position) {
                        host.adapter.setSelectedPosition(host.adapter.getSelectedPosition() - 1);
                }
                host.adapter.notifyDataSetChanged();
                if (host.users.size() <= 0) {
                        host.callback.onEmptyStateChanged(false);
                        host.hide();
                }
                if (host.users.size() < 4) {
                        host.adjustListHeight();
                }
                host.sdkLoader.deleteUser(removedUser.getUid() + "");
        }
}
