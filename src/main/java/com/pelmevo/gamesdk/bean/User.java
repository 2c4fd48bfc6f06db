/*
 * Holds one account's login data (name, password, type, numeric uid, token, secrect, mobile) plus
 * an optional list of child users and the last child used. The storage tasks build instances from
 * rows of the user table with the three-argument constructor and setters, and read them back
 * through the getters when writing rows. Being Serializable, a User carries its child users with
 * it.
 */
package com.pelmevo.gamesdk.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

public class User implements Serializable {
    /**
     * code and msg are public fields with no getter or setter; toString includes both.
     */
    public int code;
    public String msg;
    String mobile;
    String mName;
    String mPass;
    int userType;
    /**
     * Kept as an int, but the storage tasks turn it into its decimal string for their uid=?
     * clauses, so uid 42 matches the row key "42".
     */
    int uid;
    String token;
    String secrect;
    /**
     * Stays null unless setChildUsers is called; toString then prints childUsers=null.
     */
    List<ChildUser> childUsers;
    ChildUser lastChildUser;     // 上次登录的子用户

    public User() {

    }

    /**
     * The load tasks use this constructor and fill in secrect, token, uid and mobile afterwards
     * with setters.
     */
    public User(int userType, String mPass, String mName) {
        this.userType = userType;
        this.mPass = mPass;
        this.mName = mName;
    }

    public User(String secrect, String mName, String mPass, int userType, int uid, String token) {
        this.secrect = secrect;
        this.mName = mName;
        this.mPass = mPass;
        this.userType = userType;
        this.uid = uid;
        this.token = token;
    }

    public User(String mPass, String mName) {
        this.mPass = mPass;
        this.mName = mName;
    }

    /**
     * Reads only the name and then the password from the Parcel, in that order, and leaves every
     * other field at its default.
     */
    protected User(Parcel in) {
        mName = in.readString();
        mPass = in.readString();
    }

    public List<ChildUser> getChildUsers() {
        return childUsers;
    }

    public ChildUser getLastChildUser() {
        return lastChildUser;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSecrect() {
        return secrect;
    }

    public String getToken() {
        return token;
    }

    public int getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public String getmName() {
        return mName;
    }

    public String getmPass() {
        return mPass;
    }

    public void setChildUsers(List<ChildUser> childUsers) {
        this.childUsers = childUsers;
    }

    public void setLastChildUser(ChildUser lastChildUser) {
        this.lastChildUser = lastChildUser;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSecrect(String secrect) {
        this.secrect = secrect;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public void setmPass(String mPass) {
        this.mPass = mPass;
    }

    /**
     * Lists every field except mobile and lastChildUser.
     */
    @Override
    public String toString() {
        return "User{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", mName='" + mName + '\'' +
                ", mPass='" + mPass + '\'' +
                ", userType=" + userType +
                ", uid=" + uid +
                ", token='" + token + '\'' +
                ", secrect='" + secrect + '\'' +
                ", childUsers=" + childUsers +
                '}';
    }

    /**
     * A sub-account entry with a string suid, a name and an int status. It must be Serializable
     * because User holds these in childUsers and lastChildUser, and serializing a User serializes
     * them too.
     */
    public static class ChildUser implements Serializable {
        String suid;
        String name;
        int status;

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getSuid() {
            return suid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSuid(String suid) {
            this.suid = suid;
        }

        @Override
        public String toString() {
            return "ChildUser{" +
                    "suid='" + suid + '\'' +
                    ", name='" + name + '\'' +
                    ", status=" + status +
                    '}';
        }
    }
}
