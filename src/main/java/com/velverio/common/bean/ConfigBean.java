/*
 * A plain fastjson bean with getters and setters only: nothing is checked or derived.
 * CommonAppConfig builds it from info[0] of the config reply, and again from the copy it stores,
 * so this class's property names must keep matching the server's keys and the stored text.
 */
package com.velverio.common.bean;

/**
 * The app's settings from the server (info[0] of Home.getConfig). The JSON keys are the property
 * names: maintainSwitch, maintainTips, version, updateDes, downloadApkUrl, videoShareTitle,
 * videoShareDes, agentShareTitle, agentShareDes and app_module_config.
 */
public class ConfigBean {
    /**
     * A key missing from the JSON leaves this at 0 and each String field at null.
     */
    private int maintainSwitch;
    private String maintainTips;
    private String version;
    private String updateDes;
    private String downloadApkUrl;
    private String videoShareTitle;
    private String videoShareDes;
    private String agentShareTitle;
    private String agentShareDes;
    /**
     * Parsed by fastjson this is a JSONObject, whose toString() is JSON text: callers read it
     * with JSON.parseObject(getApp_module_config().toString()).
     */
    private Object app_module_config;

    public int getMaintainSwitch() {
        return maintainSwitch;
    }

    public void setMaintainSwitch(int maintainSwitch) {
        this.maintainSwitch = maintainSwitch;
    }

    public String getMaintainTips() {
        return maintainTips;
    }

    public void setMaintainTips(String maintainTips) {
        this.maintainTips = maintainTips;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateDes() {
        return updateDes;
    }

    public void setUpdateDes(String updateDes) {
        this.updateDes = updateDes;
    }

    /**
     * Held as the text received and not checked here; it may be null or empty when the key is
     * absent or blank.
     */
    public String getDownloadApkUrl() {
        return downloadApkUrl;
    }

    public void setDownloadApkUrl(String downloadApkUrl) {
        this.downloadApkUrl = downloadApkUrl;
    }

    public String getVideoShareTitle() {
        return videoShareTitle;
    }

    public void setVideoShareTitle(String videoShareTitle) {
        this.videoShareTitle = videoShareTitle;
    }

    public String getVideoShareDes() {
        return videoShareDes;
    }

    public void setVideoShareDes(String videoShareDes) {
        this.videoShareDes = videoShareDes;
    }

    public String getAgentShareTitle() {
        return agentShareTitle;
    }

    public void setAgentShareTitle(String agentShareTitle) {
        this.agentShareTitle = agentShareTitle;
    }

    public String getAgentShareDes() {
        return agentShareDes;
    }

    public void setAgentShareDes(String agentShareDes) {
        this.agentShareDes = agentShareDes;
    }

    /**
     * This is null when the key is absent, so check for null before calling toString().
     */
    public Object getApp_module_config() {
        return app_module_config;
    }

    public void setApp_module_config(Object app_module_config) {
        this.app_module_config = app_module_config;
    }
}
