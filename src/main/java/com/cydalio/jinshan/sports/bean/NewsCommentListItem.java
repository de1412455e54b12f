/*
 * Holds one comment on a news item: the commenter's name and head image, the comment text, and its
 * time as both a number and a string. It also holds three ints: the comment's own ID,
 * T_ZX_Information_ID and UserID. It is the element type of NewsCommentListPage.DList, and each
 * field has a plain getter and setter with no checks.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 
 * 新闻评论条目列表
 *
 */
public class NewsCommentListItem {

	private String CommentUserHeadImage;
	private String CommentUserName;
	private String EvaluationContent;
	/**
	 * The numeric and string times are stored separately. A caller that fills only
	 * EvaluationTimeShow still gets null from getEvaluationTimeStr.
	 */
	private long EvaluationTimeShow;
	private String EvaluationTimeStr;
	/**
	 * ID, T_ZX_Information_ID and UserID are three unrelated ints that each default to 0 when
	 * never set.
	 */
	private int ID;
	private int T_ZX_Information_ID;
	private int UserID;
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
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public int getT_ZX_Information_ID() {
		return T_ZX_Information_ID;
	}
	public void setT_ZX_Information_ID(int t_ZX_Information_ID) {
		T_ZX_Information_ID = t_ZX_Information_ID;
	}
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	@Override
	public String toString() {
		return "NewsCommentList [CommentUserHeadImage=" + CommentUserHeadImage
				+ ", CommentUserName=" + CommentUserName
				+ ", EvaluationContent=" + EvaluationContent
				+ ", EvaluationTimeShow=" + EvaluationTimeShow + ", ID=" + ID
				+ ", T_ZX_Information_ID=" + T_ZX_Information_ID + ", UserID="
				+ UserID + "]";
	}
	
	
}
