/*
 * Holds one comment on a team as a plain data holder, with a getter and setter per field and no
 * logic of its own. Next to the commenter's text, score and time, it keeps a feedback part with
 * its own text, times and user id. It also holds a replying user's name and image and a list of
 * attached images. Instances sit in the page list of TeamCommentListPage and in the comment list
 * of TeamDetail.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 团队 - 评论 每条数据
 */
public class TeamCommentListItem {

	private String CommentUserHeadImage;
	private String CommentUserName;
	private String EvaluationContent;
	/**
	 * Score kept as a float, so fractional values survive, while the venue comment list keeps the
	 * same-named value as a long.
	 */
	private float EvaluationGoals;
	private long EvaluationTimeShow;
	private String EvaluationTimeStr;
	/**
	 * The feedback fields are separate from the evaluation fields above and stay zero or null
	 * until their own setters are called.
	 */
	private String FeedBackContent;
	private long FeedBackTimeShow;
	/**
	 * Typed long, as are its getter and setter, unlike the String EvaluationTimeStr.
	 */
	private long FeedBackTimeStr;
	private int FeedBackUserID;
	private int ID;
	private List<ImageList> ImageList;
	private String ReplyUserHeadImage;
	private String ReplyUserName;
	private int Status;
	private int T_TD_Team_ID;
	private int T_YH_User_ID;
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
	public float getEvaluationGoals() {
		return EvaluationGoals;
	}
	public void setEvaluationGoals(float evaluationGoals) {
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
	public long getFeedBackTimeStr() {
		return FeedBackTimeStr;
	}
	public void setFeedBackTimeStr(long feedBackTimeStr) {
		FeedBackTimeStr = feedBackTimeStr;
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
		// Stores the given list itself rather than a copy, so later changes by the caller appear
		// here.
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
	public int getT_TD_Team_ID() {
		return T_TD_Team_ID;
	}
	public void setT_TD_Team_ID(int t_TD_Team_ID) {
		T_TD_Team_ID = t_TD_Team_ID;
	}
	public int getT_YH_User_ID() {
		return T_YH_User_ID;
	}
	public void setT_YH_User_ID(int t_YH_User_ID) {
		T_YH_User_ID = t_YH_User_ID;
	}
	
}
