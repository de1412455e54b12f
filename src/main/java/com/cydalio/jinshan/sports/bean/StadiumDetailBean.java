package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 场馆详情实体bean
 * 
 * @ClassName: StadiumDetailBean
 * 
 */
public class StadiumDetailBean {

    /** 地址 */
    private String Address;
    /**
     * Category text with no comment of its own; the code gives it no fixed format.
     */
    private String Category;
    /** 市-县 */
    private String CityTown;
    /** 场馆描述 */
    private String Description;
    /** 场馆运营结束时间 */
    private String EndDate;

    /** 评价积分 */
    private long EvaluationGoals;
    /** ID */
    private int ID;
    /** 该场地是否可预约 数字 ( 0否 1是) */
    private int IsAppoint;
    /** 是否免费 数字 ( 0否 1是) */
    private int IsFreeOpen;
    /** 是否热门 数字 ( 0否 1是) */
    private int IsHot;
    /** 纬度 */
    private float Latitude;
    /** 经度 */
    private float Longitude;
    /** 运营时间 */
    private String OpenTimeStr;
    /** 电话 */
    private String Phone;
    /** 场馆运动类型 */
    private List<SportCategoryList> SportCategoryList;
    /** 场馆图片列表 */
    private List<StadiumImageList> StadiumImageList;
    /** 场馆名称 */
    private String StadiumName;
    /** 场馆相关服务 */
    private List<StadiumServcerList> StadiumServcerList;
    /** 场馆类型(收费于免费) */
    private String StadiumType;
    /** 预约评论列表 */
    private List<StaduimAppointCommentList> StaduimAppointCommentList;
    /** 场馆运营开始时间 */
    private String StartDate;
    /** 预约温馨提示 */
    private String WarnAppointment;
    /** 是否收藏 */
    private int isCollection;

    /** 场馆头图url */
    private String ImageUrl;
    /** Width */
    private int Width;
    /** Height */
    private int Height;

    /** 评论人数 */
    private int CommentNum;

    /**
     * @return address
     */
    public String getAddress() {
	// Returns the address as last set, or null.
	return Address;
    }

    /**
     * @param address
     *            要设置的 address
     */
    public void setAddress(String address) {
	Address = address;
    }

    /**
     * @return category
     */
    public String getCategory() {
	return Category;
    }

    /**
     * @param category
     *            要设置的 category
     */
    public void setCategory(String category) {
	Category = category;
    }

    /**
     * @return cityTown
     */
    public String getCityTown() {
	return CityTown;
    }

    /**
     * @param cityTown
     *            要设置的 cityTown
     */
    public void setCityTown(String cityTown) {
	CityTown = cityTown;
    }

    /**
     * @return description
     */
    public String getDescription() {
	return Description;
    }

    /**
     * @param description
     *            要设置的 description
     */
    public void setDescription(String description) {
	Description = description;
    }

    /**
     * @return endDate
     */
    public String getEndDate() {
	// The end time is a string, so comparing it with StartDate needs parsing by the caller.
	return EndDate;
    }

    /**
     * @param endDate
     *            要设置的 endDate
     */
    public void setEndDate(String endDate) {
	EndDate = endDate;
    }

    /**
     * @return evaluationGoals
     */
    public long getEvaluationGoals() {
	// Rating score kept as a long, while StadiumTeamList names the same idea EvaluationGoal; the
	// two names differ by a letter.
	return EvaluationGoals;
    }

    /**
     * @param evaluationGoals
     *            要设置的 evaluationGoals
     */
    public void setEvaluationGoals(long evaluationGoals) {
	EvaluationGoals = evaluationGoals;
    }

    /**
     * @return iD
     */
    public int getID() {
	return ID;
    }

    /**
     * @param iD
     *            要设置的 iD
     */
    public void setID(int iD) {
	ID = iD;
    }

    /**
     * @return isAppoint
     */
    public int getIsAppoint() {
	// 0 means no and 1 means yes, per the field comment; nothing here enforces that range.
	return IsAppoint;
    }

    /**
     * @param isAppoint
     *            要设置的 isAppoint
     */
    public void setIsAppoint(int isAppoint) {
	IsAppoint = isAppoint;
    }

    /**
     * @return isFreeOpen
     */
    public int getIsFreeOpen() {
	// Same 0/1 convention; StadiumType holds a text form of the paid or free status, and the two
	// are not kept in sync here.
	return IsFreeOpen;
    }

    /**
     * @param isFreeOpen
     *            要设置的 isFreeOpen
     */
    public void setIsFreeOpen(int isFreeOpen) {
	IsFreeOpen = isFreeOpen;
    }

    /**
     * @return isHot
     */
    public int getIsHot() {
	// Same 0/1 convention as IsAppoint.
	return IsHot;
    }

    /**
     * @param isHot
     *            要设置的 isHot
     */
    public void setIsHot(int isHot) {
	IsHot = isHot;
    }

    /**
     * @return latitude
     */
    public float getLatitude() {
	// Stored as a float, which keeps about 7 significant digits, so coordinates lose precision
	// beyond roughly 5 decimal places.
	return Latitude;
    }

    /**
     * @param latitude
     *            要设置的 latitude
     */
    public void setLatitude(float latitude) {
	Latitude = latitude;
    }

    /**
     * @return longitude
     */
    public float getLongitude() {
	return Longitude;
    }

    /**
     * @param longitude
     *            要设置的 longitude
     */
    public void setLongitude(float longitude) {
	Longitude = longitude;
    }

    /**
     * @return openTimeStr
     */
    public String getOpenTimeStr() {
	// Opening time as display text, separate from StartDate and EndDate, and not derived from
	// them.
	return OpenTimeStr;
    }

    /**
     * @param openTimeStr
     *            要设置的 openTimeStr
     */
    public void setOpenTimeStr(String openTimeStr) {
	OpenTimeStr = openTimeStr;
    }

    /**
     * @return phone
     */
    public String getPhone() {
	return Phone;
    }

    /**
     * @param phone
     *            要设置的 phone
     */
    public void setPhone(String phone) {
	Phone = phone;
    }

    /**
     * @return sportCategoryList
     */
    public List<SportCategoryList> getSportCategoryList() {
	// Elements are Parcelable, but this bean itself is not; the list reference is returned as is
	// and may be null.
	return SportCategoryList;
    }

    /**
     * @param sportCategoryList
     *            要设置的 sportCategoryList
     */
    public void setSportCategoryList(List<SportCategoryList> sportCategoryList) {
	SportCategoryList = sportCategoryList;
    }

    /**
     * @return stadiumImageList
     */
    public List<StadiumImageList> getStadiumImageList() {
	// May be null; callers must check before indexing into it.
	return StadiumImageList;
    }

    /**
     * @param stadiumImageList
     *            要设置的 stadiumImageList
     */
    public void setStadiumImageList(List<StadiumImageList> stadiumImageList) {
	StadiumImageList = stadiumImageList;
    }

    /**
     * @return stadiumName
     */
    public String getStadiumName() {
	return StadiumName;
    }

    /**
     * @param stadiumName
     *            要设置的 stadiumName
     */
    public void setStadiumName(String stadiumName) {
	StadiumName = stadiumName;
    }

    /**
     * @return stadiumServcerList
     */
    public List<StadiumServcerList> getStadiumServcerList() {
	// List of service items; may be null.
	return StadiumServcerList;
    }

    /**
     * @param stadiumServcerList
     *            要设置的 stadiumServcerList
     */
    public void setStadiumServcerList(List<StadiumServcerList> stadiumServcerList) {
	StadiumServcerList = stadiumServcerList;
    }

    /**
     * @return stadiumType
     */
    public String getStadiumType() {
	return StadiumType;
    }

    /**
     * @param stadiumType
     *            要设置的 stadiumType
     */
    public void setStadiumType(String stadiumType) {
	StadiumType = stadiumType;
    }

    /**
     * 获得StaduimAppointCommentList实体list对象
     * 
     * @Title: getStaduimAppointCommentList
     */
    public List<StaduimAppointCommentList> getStaduimAppointCommentList() {
	// Returns the stored reference, or null when nothing was set.
	return StaduimAppointCommentList;
    }

    /**
     * 设置StaduimAppointCommentList实体list对象
     * 
     * @Title: setStaduimAppointCommentList
     */
    public void setStaduimAppointCommentList(List<StaduimAppointCommentList> staduimAppointCommentList) {
	StaduimAppointCommentList = staduimAppointCommentList;
    }

    /**
     * @return startDate
     */
    public String getStartDate() {
	return StartDate;
    }

    /**
     * @param startDate
     *            要设置的 startDate
     */
    public void setStartDate(String startDate) {
	StartDate = startDate;
    }

    /**
     * @return warnAppointment
     */
    public String getWarnAppointment() {
	return WarnAppointment;
    }

    /**
     * @param warnAppointment
     *            要设置的 warnAppointment
     */
    public void setWarnAppointment(String warnAppointment) {
	WarnAppointment = warnAppointment;
    }

    /**
     * @return isCollection
     */
    public int getIsCollection() {
	// Backed by a lowercase field name, unlike the others; the accessor names still follow the
	// same pattern.
	return isCollection;
    }

    /**
     * @param isCollection
     *            要设置的 isCollection
     */
    public void setIsCollection(int isCollection) {
	this.isCollection = isCollection;
    }

    /**
     * @return imageUrl
     */
    public String getImageUrl() {
	// Header image URL; Width and Height below describe this image.
	return ImageUrl;
    }

    /**
     * @param imageUrl
     *            要设置的 imageUrl
     */
    public void setImageUrl(String imageUrl) {
	ImageUrl = imageUrl;
    }

    /**
     * @return width
     */
    public int getWidth() {
	return Width;
    }

    /**
     * @param width
     *            要设置的 width
     */
    public void setWidth(int width) {
	Width = width;
    }

    /**
     * @return height
     */
    public int getHeight() {
	return Height;
    }

    /**
     * @param height
     *            要设置的 height
     */
    public void setHeight(int height) {
	Height = height;
    }

    /**
     * @return commentNum
     */
    public int getCommentNum() {
	// Comment count as reported, which can differ from the size of StaduimAppointCommentList.
	return CommentNum;
    }

    /**
     * @param commentNum
     *            要设置的 commentNum
     */
    public void setCommentNum(int commentNum) {
	CommentNum = commentNum;
    }

    /**
     * Debug text; it expands every nested list, so it can be long.
     */
    @Override
    public String toString() {
	return "StadiumDetailBean [Address=" + Address + ", Category=" + Category + ", CityTown=" + CityTown
		+ ", Description=" + Description + ", EndDate=" + EndDate + ", EvaluationGoals=" + EvaluationGoals
		+ ", ID=" + ID + ", IsAppoint=" + IsAppoint + ", IsFreeOpen=" + IsFreeOpen + ", IsHot=" + IsHot
		+ ", Latitude=" + Latitude + ", Longitude=" + Longitude + ", OpenTimeStr=" + OpenTimeStr + ", Phone="
		+ Phone + ", SportCategoryList=" + SportCategoryList + ", StadiumImageList=" + StadiumImageList
		+ ", StadiumName=" + StadiumName + ", StadiumServcerList=" + StadiumServcerList + ", StadiumType="
		+ StadiumType + ", StaduimAppointCommentList=" + StaduimAppointCommentList + ", StartDate="
		+ StartDate + ", WarnAppointment=" + WarnAppointment + ", isCollection=" + isCollection
		+ ", ImageUrl=" + ImageUrl + ", Width=" + Width + ", Height=" + Height + ", CommentNum="
		+ CommentNum + "]";
    }

}
