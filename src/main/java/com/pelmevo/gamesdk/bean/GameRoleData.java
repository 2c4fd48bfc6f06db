/*
 * Carries one game role: the user uid, the server sid and sname, the role id and name, the level
 * and role_ctime. Each field is read and written through its own getter and setter, with no
 * checks.
 */
package com.pelmevo.gamesdk.bean;

public class GameRoleData {
    private String uid;
    private String sid;
    private String sname;
    private String role_id;
    private String role_name;
    /**
     * role_level and role_ctime read 0 until they are set, and the String fields read null.
     */
    private int role_level;
    /**
     * role_ctime is an int, so any value stored in it must fit in 32 bits.
     */
    private int role_ctime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public int getRole_ctime() {
        return role_ctime;
    }

    public void setRole_ctime(int role_ctime) {
        this.role_ctime = role_ctime;
    }
}
