package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * Full detail of one activity: venue, schedule, requirements, sports, comments and whether it is
 * collected.
 */
public class ActivityDetail {
    /**
     * The field name matches the element class name AcitivitySportList, which is why the type is
     * fully qualified. Keep the misspelling to match the data key.
     */
    private java.util.List<AcitivitySportList> AcitivitySportList;
    /**
     * The misspelling Acitivty is kept because it must match the data key.
     */
    private String AcitivtyPlace;//活动地点
    /**
     * May hold only some of the comments; EvaluationCount carries the total, so the two can
     * differ.
     */
    private java.util.List<ActiveCommentListItem> ActivityCommentList;
    private String ActivityContent;//活动简介
    private String ActivityDateStr;//时间
    private String ActivityName;//活动名称
    private String ActivityRequire;//参赛要求
    private String AgeRequire;//年龄
    /**
     * Quota held as a String, not a number, so it must be parsed before any arithmetic.
     */
    private String AllCount;//名额
    private int EvaluationCount;//评论总数
    private int ID;//活动id
    /**
     * Coordinates stored as floats, about seven significant digits, so they keep less precision
     * than doubles.
     */
    private float Latitude;//纬度
    private float Longitude;//经度
    private String MainUnit;//主办单位
    /**
     * End of registration, kept as a preformatted string.
     */
    private String RegisterEndDateStr;
    /**
     * Plain int status; its values are not defined here.
     */
    private int RegisterStatus;
    private String SexRequire;//性别
    /**
     * StadiumHeight and StadiumWidth give the size of the image at StadiumImageUrl.
     */
    private int StadiumHeight;//图片高
    private String StadiumImageUrl;//图片网址
    private String StadiumName;//场馆名称
    private int StadiumWidth;//图片宽
    private String StatusDescription;//几天什么时候开始
    /**
     * Links the activity to a stadium by ID; only the name and image are held here.
     */
    private int T_CG_Stadium_ID;//场馆id
    private String Tel;//电话
    /**
     * Lower-case field name, unlike the others, so its data key is isCollection. An int flag, not
     * a boolean.
     */
    private int isCollection;

    /**
     * @return the acitivitySportList
     */
    public List<AcitivitySportList> getAcitivitySportList() {
        return AcitivitySportList;
    }

    /**
     * @param acitivitySportList the acitivitySportList to set
     */
    public void setAcitivitySportList(List<AcitivitySportList> acitivitySportList) {
        this.AcitivitySportList = acitivitySportList;
    }

    /**
     * @return the acitivtyPlace
     */
    public String getAcitivtyPlace() {
        return AcitivtyPlace;
    }

    /**
     * @param acitivtyPlace the acitivtyPlace to set
     */
    public void setAcitivtyPlace(String acitivtyPlace) {
        this.AcitivtyPlace = acitivtyPlace;
    }

    /**
     * @return the activityCommentList
     */
    public List<ActiveCommentListItem> getActivityCommentList() {
        return ActivityCommentList;
    }

    /**
     * @param activityCommentList the activityCommentList to set
     */
    public void setActivityCommentList(List<ActiveCommentListItem> activityCommentList) {
        this.ActivityCommentList = activityCommentList;
    }

    /**
     * @return the activityContent
     */
    public String getActivityContent() {
        return ActivityContent;
    }

    /**
     * @param activityContent the activityContent to set
     */
    public void setActivityContent(String activityContent) {
        this.ActivityContent = activityContent;
    }

    /**
     * @return the activityDateStr
     */
    public String getActivityDateStr() {
        return ActivityDateStr;
    }

    /**
     * @param activityDateStr the activityDateStr to set
     */
    public void setActivityDateStr(String activityDateStr) {
        this.ActivityDateStr = activityDateStr;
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
     * @return the activityRequire
     */
    public String getActivityRequire() {
        return ActivityRequire;
    }

    /**
     * @param activityRequire the activityRequire to set
     */
    public void setActivityRequire(String activityRequire) {
        this.ActivityRequire = activityRequire;
    }

    /**
     * @return the ageRequire
     */
    public String getAgeRequire() {
        return AgeRequire;
    }

    /**
     * @param ageRequire the ageRequire to set
     */
    public void setAgeRequire(String ageRequire) {
        this.AgeRequire = ageRequire;
    }

    /**
     * @return the allCount
     */
    public String getAllCount() {
        return AllCount;
    }

    /**
     * @param allCount the allCount to set
     */
    public void setAllCount(String allCount) {
        this.AllCount = allCount;
    }

    /**
     * @return the evaluationCount
     */
    public int getEvaluationCount() {
        return EvaluationCount;
    }

    /**
     * @param evaluationCount the evaluationCount to set
     */
    public void setEvaluationCount(int evaluationCount) {
        this.EvaluationCount = evaluationCount;
    }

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
     * @return the latitude
     */
    public float getLatitude() {
        return Latitude;
    }

    /**
     * @param latitude the latitude to set
     */
    public void setLatitude(float latitude) {
        this.Latitude = latitude;
    }

    /**
     * @return the longitude
     */
    public float getLongitude() {
        return Longitude;
    }

    /**
     * @param longitude the longitude to set
     */
    public void setLongitude(float longitude) {
        this.Longitude = longitude;
    }

    /**
     * @return the mainUnit
     */
    public String getMainUnit() {
        return MainUnit;
    }

    /**
     * @param mainUnit the mainUnit to set
     */
    public void setMainUnit(String mainUnit) {
        this.MainUnit = mainUnit;
    }

    /**
     * @return the registerEndDateStr
     */
    public String getRegisterEndDateStr() {
        return RegisterEndDateStr;
    }

    /**
     * @param registerEndDateStr the registerEndDateStr to set
     */
    public void setRegisterEndDateStr(String registerEndDateStr) {
        this.RegisterEndDateStr = registerEndDateStr;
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
     * @return the sexRequire
     */
    public String getSexRequire() {
        return SexRequire;
    }

    /**
     * @param sexRequire the sexRequire to set
     */
    public void setSexRequire(String sexRequire) {
        this.SexRequire = sexRequire;
    }

    /**
     * @return the stadiumHeight
     */
    public int getStadiumHeight() {
        return StadiumHeight;
    }

    /**
     * @param stadiumHeight the stadiumHeight to set
     */
    public void setStadiumHeight(int stadiumHeight) {
        this.StadiumHeight = stadiumHeight;
    }

    /**
     * @return the stadiumImageUrl
     */
    public String getStadiumImageUrl() {
        return StadiumImageUrl;
    }

    /**
     * @param stadiumImageUrl the stadiumImageUrl to set
     */
    public void setStadiumImageUrl(String stadiumImageUrl) {
        this.StadiumImageUrl = stadiumImageUrl;
    }

    /**
     * @return the stadiumName
     */
    public String getStadiumName() {
        return StadiumName;
    }

    /**
     * @param stadiumName the stadiumName to set
     */
    public void setStadiumName(String stadiumName) {
        this.StadiumName = stadiumName;
    }

    /**
     * @return the stadiumWidth
     */
    public int getStadiumWidth() {
        return StadiumWidth;
    }

    /**
     * @param stadiumWidth the stadiumWidth to set
     */
    public void setStadiumWidth(int stadiumWidth) {
        this.StadiumWidth = stadiumWidth;
    }

    /**
     * @return the statusDescription
     */
    public String getStatusDescription() {
        return StatusDescription;
    }

    /**
     * @param statusDescription the statusDescription to set
     */
    public void setStatusDescription(String statusDescription) {
        this.StatusDescription = statusDescription;
    }

    /**
     * @return the t_CG_Stadium_ID
     */
    public int getT_CG_Stadium_ID() {
        return T_CG_Stadium_ID;
    }

    /**
     * @param t_CG_Stadium_ID the t_CG_Stadium_ID to set
     */
    public void setT_CG_Stadium_ID(int t_CG_Stadium_ID) {
        this.T_CG_Stadium_ID = t_CG_Stadium_ID;
    }

    /**
     * @return the tel
     */
    public String getTel() {
        return Tel;
    }

    /**
     * @param tel the tel to set
     */
    public void setTel(String tel) {
        this.Tel = tel;
    }

    /**
     * @return the isCollection
     */
    public int getIsCollection() {
        return isCollection;
    }

    /**
     * @param isCollection the isCollection to set
     */
    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    @Override
    public String toString() {
        // Includes both nested lists in full, so the output can be long.
        return "ActivityDetail [AcitivitySportList=" + AcitivitySportList
                + ", AcitivtyPlace=" + AcitivtyPlace
                + ", ActivityCommentList=" + ActivityCommentList
                + ", ActivityContent=" + ActivityContent
                + ", ActivityDateStr=" + ActivityDateStr + ", ActivityName=" + ActivityName
                + ", ActivityRequire=" + ActivityRequire + ", AgeRequire="
                + AgeRequire + ", AllCount=" + AllCount + ", EvaluationCount="
                + EvaluationCount + ", ID=" + ID + ", Latitude=" + Latitude
                + ", Longitude=" + Longitude + ", MainUnit=" + MainUnit
                + ", RegisterEndDateStr=" + RegisterEndDateStr
                + ", RegisterStatus=" + RegisterStatus + ", SexRequire="
                + SexRequire + ", StadiumHeight=" + StadiumHeight
                + ", StadiumImageUrl=" + StadiumImageUrl + ", StadiumName="
                + StadiumName + ", StadiumWidth=" + StadiumWidth
                + ", StatusDescription=" + StatusDescription
                + ", T_CG_Stadium_ID=" + T_CG_Stadium_ID + ", Tel=" + Tel
                + ", isCollection=" + isCollection
                + "]";
    }
}
