/*
 * Builds a user profile from a JSON string and then serves it through plain getters and setters.
 * The constructor parses the text once with org.json and copies each known key into the field of
 * the same name through its setter. The fields hold counts, identity data, contact details and
 * status values. There is no no-argument constructor, so every instance starts from JSON text.
 */
package com.cydalio.jinshan.sports.bean;

import org.json.JSONObject;

/**
 *  用户
 */
public class User {

	private int CollectionNum;  //收藏数
	private int CommentNum;  //评论数
	private int CommentPassNum;  //通过的评论数目
	private String HeadImage; //头像
	private String Name;//姓名
	private int ID;//id
	private String Card;//身份证号
	private String Phone;//手机号
	private String Nickname;//昵称
	private String BirthdayStr;//出生日期
	private String Sex;//性别
	private int RealStatus;//实名认证状态
	private String LoginType;//登录类型
	private int ReadInfoNum;//已读消息数
	private int Status;//状态
	private int UnReadInfoNum;//未读消息数
	private String UserType;//用户类型
	
	
	/**
	 * If the text cannot be parsed, the exception is caught and printed, and the object is still
	 * created with every field at its default: null for strings and zero for ints.
	 */
	public User(String jsonStr) {
		try {
			JSONObject jObject = new JSONObject(jsonStr);
			// An empty object skips all setters, leaving the same defaults as a parse failure.
			if(jObject!=null && jObject.length()>0){
				// optInt and optString do not throw on a missing key: a missing number reads as 0
				// and a missing string as an empty string. So after a successful parse, strings
				// whose keys are absent are empty rather than null. For example, {"ID":5} gives ID
				// 5, Name empty and CommentNum 0.
				this.setCollectionNum(jObject.optInt("CollectionNum"));
				this.setCommentNum(jObject.optInt("CommentNum"));
				this.setCommentPassNum(jObject.optInt("CommentPassNum"));
				this.setHeadImage(jObject.optString("HeadImage"));
				this.setName(jObject.optString("Name"));
				// Keys are matched exactly and case-sensitively, so JSON sending id instead of ID
				// leaves this field at 0.
				this.setID(jObject.optInt("ID"));
				this.setCard(jObject.optString("Card"));
				this.setPhone(jObject.optString("Phone"));
				this.setNickname(jObject.optString("Nickname"));
				this.setBirthdayStr(jObject.optString("BirthdayStr"));
				this.setSex(jObject.optString("Sex"));
				this.setRealStatus(jObject.optInt("RealStatus"));
				this.setLoginType(jObject.optString("LoginType"));
				this.setReadInfoNum(jObject.optInt("ReadInfoNum"));
				this.setStatus(jObject.optInt("Status"));
				this.setUnReadInfoNum(jObject.optInt("UnReadInfoNum"));
				this.setUserType(jObject.optString("UserType"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public int getCollectionNum() {
		return CollectionNum;
	}
	public void setCollectionNum(int collectionNum) {
		CollectionNum = collectionNum;
	}
	public int getCommentNum() {
		return CommentNum;
	}
	public void setCommentNum(int commentNum) {
		CommentNum = commentNum;
	}
	public int getCommentPassNum() {
		return CommentPassNum;
	}
	public void setCommentPassNum(int commentPassNum) {
		CommentPassNum = commentPassNum;
	}
	public String getHeadImage() {
		return HeadImage;
	}
	public void setHeadImage(String headImage) {
		HeadImage = headImage;
	}

	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getCard() {
		return Card;
	}
	public void setCard(String card) {
		Card = card;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getNickname() {
		return Nickname;
	}
	public void setNickname(String nickname) {
		Nickname = nickname;
	}
	public String getBirthdayStr() {
		return BirthdayStr;
	}
	public void setBirthdayStr(String birthdayStr) {
		BirthdayStr = birthdayStr;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public int getRealStatus() {
		return RealStatus;
	}
	public void setRealStatus(int realStatus) {
		RealStatus = realStatus;
	}
	public String getLoginType() {
		return LoginType;
	}
	public void setLoginType(String loginType) {
		LoginType = loginType;
	}
	public int getReadInfoNum() {
		return ReadInfoNum;
	}
	public void setReadInfoNum(int readInfoNum) {
		ReadInfoNum = readInfoNum;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getUnReadInfoNum() {
		return UnReadInfoNum;
	}
	public void setUnReadInfoNum(int unReadInfoNum) {
		UnReadInfoNum = unReadInfoNum;
	}
	public String getUserType() {
		return UserType;
	}
	public void setUserType(String userType) {
		UserType = userType;
	}
	
}
