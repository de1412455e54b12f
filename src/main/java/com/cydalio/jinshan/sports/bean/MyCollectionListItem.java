/*
 * Carries one collected item: its ids, collect type, click count, status text and code, title,
 * summary, image path and size, sport type text, address and distance. Getters and setters store
 * and return each value unchanged, with no checks and no links between fields.
 */
package com.cydalio.jinshan.sports.bean;

public class MyCollectionListItem
{
	/**
	 *  ID 收藏id
	 *  CollectType 收藏类型
	 *  Click 点击次数
	 *  StatusDescription 状态
	 *  Title 收藏的标题
	 *  ImagePath 图片路径
	 *  ImageWidth 图片的宽度
	 *  ImageHeight 图片的高度
	 *  SportTypeNameString 文体类型
	 *  Address 地址
	 *  Distance 距离
	 **/

	private String Address;
	private int Click;
	/**
	 * CollectObjID is kept apart from ID, and no setter derives one from the other.
	 */
	private int CollectObjID;
	private int CollectType;
	/**
	 * Distance is a String, so comparing two values as text orders them by character: "10" sorts
	 * before "9".
	 */
	private String Distance;
	private int ID;
	private int ImageHeight;
	private String ImagePath;
	private int ImageWidth;
	private String SportTypeNameString;
	private String StatusDescription;
	/**
	 * RegisterStatus is an int code that sits beside the StatusDescription text, and the two are
	 * set independently.
	 */
	private int RegisterStatus;
	/**
	 * An int user id that stays 0 until setT_YH_User_ID runs.
	 */
	private int T_YH_User_ID;
	
	/**标题**/
	private String Title;
	
	/**摘要**/
	private String ZhaiYao;
	
	
	public String getZhaiYao() {
		return ZhaiYao;
	}
	public void setZhaiYao(String zhaiYao) {
		ZhaiYao = zhaiYao;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
	
	public int getT_YH_User_ID() {
		return T_YH_User_ID;
	}
	public void setT_YH_User_ID(int t_YH_User_ID) {
		T_YH_User_ID = t_YH_User_ID;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public int getClick() {
		return Click;
	}
	public void setClick(int click) {
		Click = click;
	}
	public int getCollectObjID() {
		return CollectObjID;
	}
	public void setCollectObjID(int collectObjID) {
		CollectObjID = collectObjID;
	}
	public int getCollectType() {
		return CollectType;
	}
	public void setCollectType(int collectType) {
		CollectType = collectType;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getImageHeight() {
		return ImageHeight;
	}
	public void setImageHeight(int imageHeight) {
		ImageHeight = imageHeight;
	}
	public String getImagePath() {
		return ImagePath;
	}
	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}
	public int getImageWidth() {
		return ImageWidth;
	}
	public void setImageWidth(int imageWidth) {
		ImageWidth = imageWidth;
	}
	public String getSportTypeNameString() {
		return SportTypeNameString;
	}
	public void setSportTypeNameString(String sportTypeNameString) {
		SportTypeNameString = sportTypeNameString;
	}
	public String getStatusDescription() {
		return StatusDescription;
	}
	public void setStatusDescription(String statusDescription) {
		StatusDescription = statusDescription;
	}
	public int getRegisterStatus() {
		return RegisterStatus;
	}
	public void setRegisterStatus(int registerStatus) {
		RegisterStatus = registerStatus;
	}
	
	
	

}
