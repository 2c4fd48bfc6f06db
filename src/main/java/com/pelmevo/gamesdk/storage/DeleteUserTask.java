/*
 * Deletes the user-table rows whose uid equals the given string on a worker thread, through
 * UserDbManager.deleteFromDb.
 */
package com.pelmevo.gamesdk.storage;

class DeleteUserTask extends Thread {

    private final UserDbManager store;
    final String uid;

    DeleteUserTask(UserDbManager store, String uid) {
        this.store = store;
        this.uid = uid;
    }

    @Override
    public void run() {
        store.deleteFromDb(uid);
    }

}
