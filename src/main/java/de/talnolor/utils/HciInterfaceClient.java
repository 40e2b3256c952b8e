/*
 * A plain holder of client values. Each private field is read and written only through its own
 * getter and setter, with no checks and no copying. The Rect is stored and returned as the same
 * object, so a caller's later changes to it show through getBounds.
 */
package de.talnolor.utils;

import android.graphics.Rect;

public class HciInterfaceClient {

    private String clientID;
    private String appname;
    private String useragent;
    private String clientLayout;
    /**
     * This stays 0 until setVersionCode is called, while the object fields stay null until set.
     */
    private int versionCode;
    private String versionName;
    private Rect bounds;

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getUseragent() {
        return useragent;
    }

    public void setUseragent(String useragent) {
        this.useragent = useragent;
    }

    public String getClientLayout() {
        return clientLayout;
    }

    public void setClientLayout(String clientLayout) {
        this.clientLayout = clientLayout;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
