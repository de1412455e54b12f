package com.cydalio.jinshan.sports.bean;

/**
 * Summary of an activity for list display.
 */
public class ActiveListItemBean {
    private String ActivityName;//活动名称
    /**
     * The spelling Heigth is kept in the field, getter and setter to match the data key. Renaming
     * any of them changes which key is mapped.
     */
    private int Heigth;//图片的高
    private int ID;//活动id
    private String ImageUrl;//图片
    /**
     * Plain int whose meaning is not defined in this class.
     */
    private int RegisterStatus;
    private String StatusName;//什么时候开始

    /**
     * @return the iD
     */
    public int getID() {
        return ID;
    }

    /**
     * @param iD the iD to set
     */
    public void setID(int iD) {
        this.ID = iD;
    }

    /**
     * @return the imageUrl
     */
    public String getImageUrl() {
        return ImageUrl;
    }

    /**
     * @param imageUrl the imageUrl to set
     */
    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    /**
     * @return the activityName
     */
    public String getActivityName() {
        return ActivityName;
    }

    /**
     * @param activityName the activityName to set
     */
    public void setActivityName(String activityName) {
        this.ActivityName = activityName;
    }

    /**
     * @return the statusName
     */
    public String getStatusName() {
        return StatusName;
    }

    /**
     * @param statusName the statusName to set
     */
    public void setStatusName(String statusName) {
        this.StatusName = statusName;
    }

    /**
     * @return the heigth
     */
    public int getHeigth() {
        return Heigth;
    }

    /**
     * @param heigth the heigth to set
     */
    public void setHeigth(int heigth) {
        this.Heigth = heigth;
    }

    /**
     * @return the width
     */
    public int getWidth() {
        return Width;
    }

    /**
     * @param width the width to set
     */
    public void setWidth(int width) {
        this.Width = width;
    }

    /**
     * @return the registerStatus
     */
    public int getRegisterStatus() {
        return RegisterStatus;
    }

    /**
     * @param registerStatus the registerStatus to set
     */
    public void setRegisterStatus(int registerStatus) {
        this.RegisterStatus = registerStatus;
    }

    /**
     * Declared after the methods but still part of the object; Heigth and Width together give the
     * image's size.
     */
    private int Width;

    @Override
    public String toString() {
        // Output lists fields in a different order than they are declared.
        return "ActiveListItemBean [ID=" + ID
                + ", ImageUrl=" + ImageUrl + ", ActivityName=" + ActivityName
                + ", StatusName=" + StatusName + ", Heigth=" + Heigth
                + ", Width=" + Width + ", RegisterStatus=" + RegisterStatus
                + "]";
    }
}
