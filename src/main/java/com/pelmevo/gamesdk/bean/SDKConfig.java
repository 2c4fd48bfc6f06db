/*
 * Holds the SDK settings. appid is fixed at construction and has no setter, while the channel id,
 * IMEI, gifturl, checkgifturl and tousuurl, and the openfcm and opensuser flags are set
 * afterwards.
 */
package com.pelmevo.gamesdk.bean;

public class SDKConfig {
    private String appid;
    private String channelId;
    private String IMEI;
    private String gifturl;
    private String checkgifturl;
    private String tousuurl;
    /**
     * openfcm and opensuser are ints that read 0 until their setters run. This class gives no
     * meaning to any value.
     */
    private int openfcm;
    private int opensuser;

    /**
     * Only appid is taken here, so every other field starts as null or 0; callers must set what
     * they need before reading it.
     */
    public SDKConfig(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getGifturl() {
        return gifturl;
    }

    public void setGifturl(String gifturl) {
        this.gifturl = gifturl;
    }

    public String getCheckgifturl() {
        return checkgifturl;
    }

    public void setCheckgifturl(String checkgifturl) {
        this.checkgifturl = checkgifturl;
    }

    public String getTousuurl() {
        return tousuurl;
    }

    public void setTousuurl(String tousuurl) {
        this.tousuurl = tousuurl;
    }

    public int getOpenfcm() {
        return openfcm;
    }

    public void setOpenfcm(int openfcm) {
        this.openfcm = openfcm;
    }

    public int getOpensuser() {
        return opensuser;
    }

    public void setOpensuser(int opensuser) {
        this.opensuser = opensuser;
    }
}
