/*
 * Carries the update details that CommonDao.getNewVersionInfo returns: description, download
 * address, forced-update flag and version number, each held and returned unchanged.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 软件更新信息
 */
public class VersionInfo {
    private String Description;// 更新说明
    private String DownLoadUrl;// 下载地址
    /**
     * Held as an int, not a boolean; no code here fixes which values mean forced.
     */
    private int ForcedUpdate; // 是否强制更新
    /**
     * A String, so comparing versions is left to callers.
     */
    private String VersionNo;// 版本号

    public String getDescription() {
        return this.Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getDownLoadUrl() {
        return this.DownLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.DownLoadUrl = downLoadUrl;
    }

    public int getForcedUpdate() {
        return this.ForcedUpdate;
    }

    public void setForcedUpdate(int forcedUpdate) {
        this.ForcedUpdate = forcedUpdate;
    }

    public String getVersionNo() {
        return this.VersionNo;
    }

    public void setVersionNo(String versionNo) {
        this.VersionNo = versionNo;
    }
}
