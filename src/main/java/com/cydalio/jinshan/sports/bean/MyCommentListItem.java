/*
 * Holds one comment record as plain fields: commenter and replier names with head-image paths, the
 * comment text and a float score, and the comment time as both a number and text. It also holds
 * feedback text with its own time and user ID, a list of images, and int codes for kind, status
 * and type. Each getter and setter returns or stores its value unchanged, with no validation or
 * conversion, so unset fields read as 0, 0.0 or null. toString joins every field into one line.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

public class MyCommentListItem {

	private int BussinessID;
	private int CommentKind;
	private String CommentUserHeadImage;
	private String CommentUserName;
	private String EvaluationContent;
	/**
	 * EvaluationGoalM is a float, so a whole score such as 5 prints as 5.0 in toString.
	 */
	private float EvaluationGoalM;
	/**
	 * EvaluationTimeShow and EvaluationTimeStr are independent: setting one does not fill the
	 * other, so either can be 0 or null while the other holds a value.
	 */
	private long EvaluationTimeShow;
	private String EvaluationTimeStr;
	private String FeedBackContent;
	private long FeedBackTimeShow;
	private int FeedBackUserID;
	private int ID;
	/**
	 * The field shares its name with its element type. Java keeps field and type names apart, so
	 * List<ImageList> here still refers to the ImageList class.
	 */
	private List<ImageList> ImageList;
	private String ReplyUserHeadImage;
	private String ReplyUserName;
	private int Status;
	private int T_YH_User_ID;
	private String Title;
	private int Type;
	public int getBussinessID() {
		return BussinessID;
	}
	public void setBussinessID(int bussinessID) {
		BussinessID = bussinessID;
	}
	public int getCommentKind() {
		return CommentKind;
	}
	public void setCommentKind(int commentKind) {
		CommentKind = commentKind;
	}
	public String getCommentUserHeadImage() {
		return CommentUserHeadImage;
	}
	public void setCommentUserHeadImage(String commentUserHeadImage) {
		CommentUserHeadImage = commentUserHeadImage;
	}
	public String getCommentUserName() {
		return CommentUserName;
	}
	public void setCommentUserName(String commentUserName) {
		CommentUserName = commentUserName;
	}
	public String getEvaluationContent() {
		return EvaluationContent;
	}
	public void setEvaluationContent(String evaluationContent) {
		EvaluationContent = evaluationContent;
	}
	public float getEvaluationGoalM() {
		return EvaluationGoalM;
	}
	public void setEvaluationGoalM(float evaluationGoalM) {
		EvaluationGoalM = evaluationGoalM;
	}
	public long getEvaluationTimeShow() {
		return EvaluationTimeShow;
	}
	public void setEvaluationTimeShow(long evaluationTimeShow) {
		EvaluationTimeShow = evaluationTimeShow;
	}
	public String getEvaluationTimeStr() {
		return EvaluationTimeStr;
	}
	public void setEvaluationTimeStr(String evaluationTimeStr) {
		EvaluationTimeStr = evaluationTimeStr;
	}
	public String getFeedBackContent() {
		return FeedBackContent;
	}
	public void setFeedBackContent(String feedBackContent) {
		FeedBackContent = feedBackContent;
	}
	public long getFeedBackTimeShow() {
		return FeedBackTimeShow;
	}
	public void setFeedBackTimeShow(long feedBackTimeShow) {
		FeedBackTimeShow = feedBackTimeShow;
	}
	public int getFeedBackUserID() {
		return FeedBackUserID;
	}
	public void setFeedBackUserID(int feedBackUserID) {
		FeedBackUserID = feedBackUserID;
	}
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this object.
	 */
	public List<ImageList>  getImageList() {
		return ImageList;
	}
	public void setImageList(List<ImageList> imageList) {
		ImageList = imageList;
	}
	public String getReplyUserHeadImage() {
		return ReplyUserHeadImage;
	}
	public void setReplyUserHeadImage(String replyUserHeadImage) {
		ReplyUserHeadImage = replyUserHeadImage;
	}
	public String getReplyUserName() {
		return ReplyUserName;
	}
	public void setReplyUserName(String replyUserName) {
		ReplyUserName = replyUserName;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getT_YH_User_ID() {
		return T_YH_User_ID;
	}
	public void setT_YH_User_ID(int t_YH_User_ID) {
		T_YH_User_ID = t_YH_User_ID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	/**
	 * Concatenation turns null strings and a null list into the text null. A non-null ImageList
	 * prints through List.toString, which calls each element's toString.
	 */
	@Override
	public String toString() {
		return "MyCommentList [BussinessID=" + BussinessID + ", CommentKind="
				+ CommentKind + ", CommentUserHeadImage="
				+ CommentUserHeadImage + ", CommentUserName="
				+ CommentUserName + ", EvaluationContent=" + EvaluationContent
				+ ", EvaluationGoalM=" + EvaluationGoalM
				+ ", EvaluationTimeShow=" + EvaluationTimeShow
				+ ", EvaluationTimeStr=" + EvaluationTimeStr
				+ ", FeedBackContent=" + FeedBackContent
				+ ", FeedBackTimeShow=" + FeedBackTimeShow
				+ ", FeedBackUserID=" + FeedBackUserID + ", ID=" + ID
				+ ", ImageList=" + ImageList + ", ReplyUserHeadImage="
				+ ReplyUserHeadImage + ", ReplyUserName=" + ReplyUserName
				+ ", Status=" + Status + ", T_YH_User_ID=" + T_YH_User_ID
				+ ", Title=" + Title + ", Type=" + Type + "]";
	}

	
	
	
	
}
