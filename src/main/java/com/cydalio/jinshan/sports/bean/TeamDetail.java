/*
 * Holds the full description of a team for display: its name, introduction, address, coordinates,
 * leader details, size, age range and open time, together with sport categories, images and a list
 * of comments. Every field is read and written through plain accessors, with no validation and no
 * link between fields. CommentNum is therefore not derived from the size of TeamCommentList and
 * must be set on its own. toString joins all fields into one bracketed line.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 团队详情
 */
public class TeamDetail {

	/**
	 * Kept as an int rather than a boolean, so any value may be stored, and the class does not
	 * interpret it.
	 */
	private int IsCollection;
	private int CommentNum;
	private String Address;
	private String AgeRange;
	private String Category;
	/**
	 * Start and end dates are floats, not date types. The class stores whatever number it is given
	 * and does no ordering check between StartDate and EndDate.
	 */
	private float EndDate;
	private String HeadName;
	private String HeadPhone;
	private int HeadSex;
	private int ID;
	/**
	 * Coordinates are floats. Near 121 the gap between neighbouring floats is about 0.0000076, so
	 * a longitude there is held to only about five decimal places.
	 */
	private float Latitude;
	private float Longitude;
	private String OpenTimeStr;
	private int PeopleCount;
	private List<SportCategoryList> SportCategoryList;
	private float StartDate;
	/**
	 * Holds the same item type as TeamCommentListPage, so comments shown here and comments fetched
	 * page by page share one shape.
	 */
	private List<TeamCommentListItem> TeamCommentList;
	private List<TeamImageList> TeamImageList;
	private String TeamIntroduction;
	private String TeamName;
	private String TownCity;
	private String WMProportion;
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getAgeRange() {
		return AgeRange;
	}
	public void setAgeRange(String ageRange) {
		AgeRange = ageRange;
	}
	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}
	public float getEndDate() {
		return EndDate;
	}
	public void setEndDate(float endDate) {
		EndDate = endDate;
	}
	public String getHeadName() {
		return HeadName;
	}
	public void setHeadName(String headName) {
		HeadName = headName;
	}
	public String getHeadPhone() {
		return HeadPhone;
	}
	public void setHeadPhone(String headPhone) {
		HeadPhone = headPhone;
	}
	public int getHeadSex() {
		return HeadSex;
	}
	public void setHeadSex(int headSex) {
		HeadSex = headSex;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public float getLatitude() {
		return Latitude;
	}
	public void setLatitude(float latitude) {
		Latitude = latitude;
	}
	public float getLongitude() {
		return Longitude;
	}
	public void setLongitude(float longitude) {
		Longitude = longitude;
	}
	public String getOpenTimeStr() {
		return OpenTimeStr;
	}
	public void setOpenTimeStr(String openTimeStr) {
		OpenTimeStr = openTimeStr;
	}
	public int getPeopleCount() {
		return PeopleCount;
	}
	public void setPeopleCount(int peopleCount) {
		PeopleCount = peopleCount;
	}
	public List<SportCategoryList> getSportCategoryList() {
		return SportCategoryList;
	}
	public void setSportCategoryList(List<SportCategoryList> sportCategoryList) {
		SportCategoryList = sportCategoryList;
	}
	public float getStartDate() {
		return StartDate;
	}
	public void setStartDate(float startDate) {
		StartDate = startDate;
	}
	public List<TeamCommentListItem> getTeamCommentList() {
		return TeamCommentList;
	}
	public void setTeamCommentList(List<TeamCommentListItem> teamCommentList) {
		TeamCommentList = teamCommentList;
	}
	public List<TeamImageList> getTeamImageList() {
		return TeamImageList;
	}
	public void setTeamImageList(List<TeamImageList> teamImageList) {
		TeamImageList = teamImageList;
	}
	public String getTeamIntroduction() {
		return TeamIntroduction;
	}
	public void setTeamIntroduction(String teamIntroduction) {
		TeamIntroduction = teamIntroduction;
	}
	public String getTeamName() {
		return TeamName;
	}
	public void setTeamName(String teamName) {
		TeamName = teamName;
	}
	public String getTownCity() {
		return TownCity;
	}
	public void setTownCity(String townCity) {
		TownCity = townCity;
	}
	public String getWMProportion() {
		return WMProportion;
	}
	public void setWMProportion(String wMProportion) {
		WMProportion = wMProportion;
	}
	public int getIsCollection() {
		return IsCollection;
	}
	public void setIsCollection(int isCollection) {
		IsCollection = isCollection;
	}
	public int getCommentNum() {
		return CommentNum;
	}
	public void setCommentNum(int commentNum) {
		CommentNum = commentNum;
	}
	@Override
	public String toString() {
		// Lists fields in an order different from their declarations, with IsCollection and
		// CommentNum last. Nested lists print through their own toString and that of their
		// elements.
		return "TeamDetail [Address=" + Address + ", AgeRange=" + AgeRange
				+ ", Category=" + Category + ", EndDate=" + EndDate
				+ ", HeadName=" + HeadName + ", HeadPhone=" + HeadPhone
				+ ", HeadSex=" + HeadSex + ", ID=" + ID + ", Latitude="
				+ Latitude + ", Longitude=" + Longitude + ", OpenTimeStr="
				+ OpenTimeStr + ", PeopleCount=" + PeopleCount
				+ ", SportCategoryList=" + SportCategoryList + ", StartDate="
				+ StartDate + ", TeamCommentList=" + TeamCommentList
				+ ", TeamImageList=" + TeamImageList + ", TeamIntroduction="
				+ TeamIntroduction + ", TeamName=" + TeamName + ", TownCity="
				+ TownCity + ", WMProportion=" + WMProportion + ", IsCollection="
				+ IsCollection + ", CommentNum=" + CommentNum+ "]";
	}
}
