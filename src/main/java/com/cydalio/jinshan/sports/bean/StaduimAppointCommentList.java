/*
 * Holds one comment on a venue appointment as a plain data holder. Each private field has a getter
 * that returns it and a setter that overwrites it, with no checks, no defaults beyond Java's zero
 * and null, and no links between fields. Besides the text and score, it carries the names and head
 * images of the commenter and of a replying user, several numeric ids, and a list of attached
 * images. toString renders most fields into one bracketed line for logging.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 场地报名评论列表
 */
public class StaduimAppointCommentList {

	private String CommentUserHeadImage;
	private String CommentUserName;
	private String EvaluationContent;
	/**
	 * Score stored as a whole long, while the team comment item holds the same-named value as a
	 * float, so code copying between the two must convert.
	 */
	private long EvaluationGoals;
	/**
	 * Time is kept twice: as a number here and as ready-made text in EvaluationTimeStr. The
	 * setters never keep the two in step, so whoever fills one must fill the other.
	 */
	private long EvaluationTimeShow;
	private String EvaluationTimeStr;
	private int FeedBackUserID;
	private int ID;
	/**
	 * Null until setImageList is called. The getter hands out this same list object, so edits made
	 * through either side show in the other.
	 */
	private List<ImageList> ImageList;
	private String ReplyUserHeadImage;
	private String ReplyUserName;
	private int Status;
	private int T_CG_FacilitiesAppointment_ID;
	private int T_CG_Stadium_ID;
	private int T_YH_User_ID;
	private int Type;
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
	public long getEvaluationGoals() {
		return EvaluationGoals;
	}
	public void setEvaluationGoals(long evaluationGoals) {
		EvaluationGoals = evaluationGoals;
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
	public List<ImageList> getImageList() {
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
	public int getT_CG_FacilitiesAppointment_ID() {
		return T_CG_FacilitiesAppointment_ID;
	}
	public void setT_CG_FacilitiesAppointment_ID(int t_CG_FacilitiesAppointment_ID) {
		T_CG_FacilitiesAppointment_ID = t_CG_FacilitiesAppointment_ID;
	}
	public int getT_CG_Stadium_ID() {
		return T_CG_Stadium_ID;
	}
	public void setT_CG_Stadium_ID(int t_CG_Stadium_ID) {
		T_CG_Stadium_ID = t_CG_Stadium_ID;
	}
	public int getT_YH_User_ID() {
		return T_YH_User_ID;
	}
	public void setT_YH_User_ID(int t_YH_User_ID) {
		T_YH_User_ID = t_YH_User_ID;
	}
	public int getType() {
		return Type;
	}
	public void setType(int type) {
		Type = type;
	}
	@Override
	public String toString() {
		// Built by plain string concatenation, so a null field prints as the word null. The image
		// list prints through the list's own toString and that of each ImageList element.
		return "StaduimAppointCommentList [CommentUserHeadImage="
				+ CommentUserHeadImage + ", CommentUserName=" + CommentUserName
				+ ", EvaluationContent=" + EvaluationContent
				+ ", EvaluationGoals=" + EvaluationGoals
				+ ", EvaluationTimeShow=" + EvaluationTimeShow
				+ ", FeedBackUserID=" + FeedBackUserID + ", ID=" + ID
				+ ", ImageList=" + ImageList + ", ReplyUserHeadImage="
				+ ReplyUserHeadImage + ", ReplyUserName=" + ReplyUserName
				+ ", Status=" + Status + ", T_CG_FacilitiesAppointment_ID="
				+ T_CG_FacilitiesAppointment_ID + ", T_CG_Stadium_ID="
				+ T_CG_Stadium_ID + ", T_YH_User_ID=" + T_YH_User_ID
				+ ", Type=" + Type + "]";
	}
}
