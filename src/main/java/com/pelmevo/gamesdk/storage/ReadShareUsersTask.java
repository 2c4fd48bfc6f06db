/*
 * Reads the shared users file into memory on a worker thread and parses it as a JSON array through
 * ShareUserManager.parseShareUsers. The result goes back through the manager's handler: message 1
 * carries the parsed list, and message 2 signals an open, read or parse failure. ShareUserHandler
 * then calls the manager's current callback on the handler's thread.
 */
package com.pelmevo.gamesdk.storage;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class ReadShareUsersTask extends Thread {

    final ShareUserManager owner;
    File file;

    public ReadShareUsersTask(ShareUserManager owner, File file){
        this.owner = owner;
        this.file = file;
    }

    @Override
    public void run() {
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream();
            // Copies the file in 1024-byte chunks until read returns -1, so a file of any length
            // is read whole before parsing.
            byte[] bytes = new byte[1024];
            int readCount = 0;
            try {
                while ((readCount = inputStream.read(bytes)) != -1){
                    outputStream.write(bytes,0,readCount);
                }
                // ByteArrayOutputStream.toString decodes the bytes with the platform default
                // charset.
                String str = outputStream.toString();
                try {
                    JSONArray array = new JSONArray(str);
                    // parseShareUsers returns null for an empty array, so message 1 can also carry
                    // null.
                    List<ShareUser> users = owner.parseShareUsers(array);
                    owner.handler.sendMessage(owner.handler.obtainMessage(1,users));
                } catch (JSONException e){
                    e.printStackTrace();
                    owner.handler.sendEmptyMessage(2);
                }
            } catch (IOException e){
                e.printStackTrace();
                owner.handler.sendEmptyMessage(2);
            }
        } catch (IOException e){
            e.printStackTrace();
            owner.handler.sendEmptyMessage(2);
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }

}
