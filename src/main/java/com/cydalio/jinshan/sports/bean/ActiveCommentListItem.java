package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * One comment on an activity, with the optional reply to it and its images.
 */
public class ActiveCommentListItem {
    private String CommentUserHeadImage;//评论者头像
    private String CommentUserName;//评论者昵称
    private String EvaluationContent;//评论内容
    /**
     * Rating stored as a float, so it can hold fractional scores.
     */
    private float EvaluationGoal;//评分
    /**
     * Long time value for the comment, alongside the preformatted string in EvaluationTimeStr.
     */
    private long EvaluationTimeShow;//评论时间
    private String EvaluationTimeStr;//评论时间字符串
    /**
     * Reply fields are filled only when a reply exists. Otherwise they keep their defaults: null
     * for strings, 0 for numbers.
     */
    private String FeedBackContent;//回复内容
    private long FeedBackTimeShow;//回复时间
    private int FeedBackUserID;//回复者id
    private int ID;//评论id
    /**
     * May be null when the data carries no images; callers should check before iterating.
     */
    private java.util.List<ImageList> ImageList;
    private String ReplyUserHeadImage;//回复者头像
    private String ReplyUserName;//回复者昵称
    /**
     * Status and Type are plain ints; their meanings are not set here.
     */
    private int Status;
    /**
     * ID of the activity this comment belongs to.
     */
    private int T_HD_Activity_ID;
    /**
     * ID of the user who wrote the comment.
     */
    private int T_YH_User_ID;
    private int Type;

    /**
     * @return the commentUserHeadImage
     */
    public String getCommentUserHeadImage() {
        return CommentUserHeadImage;
    }

    /**
     * @param commentUserHeadImage the commentUserHeadImage to set
     */
    public void setCommentUserHeadImage(String commentUserHeadImage) {
        this.CommentUserHeadImage = commentUserHeadImage;
    }

    /**
     * @return the commentUserName
     */
    public String getCommentUserName() {
        return CommentUserName;
    }

    /**
     * @param commentUserName the commentUserName to set
     */
    public void setCommentUserName(String commentUserName) {
        this.CommentUserName = commentUserName;
    }

    /**
     * @return the evaluationContent
     */
    public String getEvaluationContent() {
        return EvaluationContent;
    }

    /**
     * @param evaluationContent the evaluationContent to set
     */
    public void setEvaluationContent(String evaluationContent) {
        this.EvaluationContent = evaluationContent;
    }

    /**
     * @return the evaluationGoal
     */
    public float getEvaluationGoal() {
        return EvaluationGoal;
    }

    /**
     * @param evaluationGoal the evaluationGoal to set
     */
    public void setEvaluationGoal(float evaluationGoal) {
        this.EvaluationGoal = evaluationGoal;
    }

    /**
     * @return the evaluationTimeShow
     */
    public long getEvaluationTimeShow() {
        return EvaluationTimeShow;
    }

    /**
     * @param evaluationTimeShow the evaluationTimeShow to set
     */
    public void setEvaluationTimeShow(long evaluationTimeShow) {
        this.EvaluationTimeShow = evaluationTimeShow;
    }

    /**
     * @return the evaluationTimeStr
     */
    public String getEvaluationTimeStr() {
        return EvaluationTimeStr;
    }

    /**
     * @param evaluationTimeStr the evaluationTimeStr to set
     */
    public void setEvaluationTimeStr(String evaluationTimeStr) {
        this.EvaluationTimeStr = evaluationTimeStr;
    }

    /**
     * @return the feedBackContent
     */
    public String getFeedBackContent() {
        return FeedBackContent;
    }

    /**
     * @param feedBackContent the feedBackContent to set
     */
    public void setFeedBackContent(String feedBackContent) {
        this.FeedBackContent = feedBackContent;
    }

    /**
     * @return the feedBackTimeShow
     */
    public long getFeedBackTimeShow() {
        return FeedBackTimeShow;
    }

    /**
     * @param feedBackTimeShow the feedBackTimeShow to set
     */
    public void setFeedBackTimeShow(long feedBackTimeShow) {
        this.FeedBackTimeShow = feedBackTimeShow;
    }

    /**
     * @return the feedBackUserID
     */
    public int getFeedBackUserID() {
        return FeedBackUserID;
    }

    /**
     * @param feedBackUserID the feedBackUserID to set
     */
    public void setFeedBackUserID(int feedBackUserID) {
        this.FeedBackUserID = feedBackUserID;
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
     * @return the imageList
     */
    public List<ImageList> getImageList() {
        return ImageList;
    }

    /**
     * @param imageList the imageList to set
     */
    public void setImageList(List<ImageList> imageList) {
        this.ImageList = imageList;
    }

    /**
     * @return the replyUserHeadImage
     */
    public String getReplyUserHeadImage() {
        return ReplyUserHeadImage;
    }

    /**
     * @param replyUserHeadImage the replyUserHeadImage to set
     */
    public void setReplyUserHeadImage(String replyUserHeadImage) {
        this.ReplyUserHeadImage = replyUserHeadImage;
    }

    /**
     * @return the replyUserName
     */
    public String getReplyUserName() {
        return ReplyUserName;
    }

    /**
     * @param replyUserName the replyUserName to set
     */
    public void setReplyUserName(String replyUserName) {
        this.ReplyUserName = replyUserName;
    }

    /**
     * @return the status
     */
    public int getStatus() {
        return Status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status) {
        this.Status = status;
    }

    /**
     * @return the t_HD_Activity_ID
     */
    public int getT_HD_Activity_ID() {
        return T_HD_Activity_ID;
    }

    /**
     * @param t_HD_Activity_ID the t_HD_Activity_ID to set
     */
    public void setT_HD_Activity_ID(int t_HD_Activity_ID) {
        this.T_HD_Activity_ID = t_HD_Activity_ID;
    }

    /**
     * @return the t_YH_User_ID
     */
    public int getT_YH_User_ID() {
        return T_YH_User_ID;
    }

    /**
     * @param t_YH_User_ID the t_YH_User_ID to set
     */
    public void setT_YH_User_ID(int t_YH_User_ID) {
        this.T_YH_User_ID = t_YH_User_ID;
    }

    /**
     * @return the type
     */
    public int getType() {
        return Type;
    }

    /**
     * @param type the type to set
     */
    public void setType(int type) {
        this.Type = type;
    }
}
