/*
 * Holds the full record for one news item: title, body text, short summary, editor name and
 * release time as text. It also holds read and comment counts, an int IsCollection flag and a list
 * of pictures. No value is derived here, so CommentNum and ReadCount hold exactly what was set and
 * stay 0 otherwise.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

public class NewsDetail {

	private int CommentNum;
	private int ID;
	/**
	 * InfoContent and SimpleContent are set independently; SimpleContent is not computed from
	 * InfoContent in this class.
	 */
	private String InfoContent;
	private String InfoTitle;
	/**
	 * IsCollection is an int rather than a boolean and stays 0 unless set.
	 */
	private int IsCollection;
	private int ReadCount;
	private String ReleaseTimeStr;
	private String SimpleContent;
	private String Editer;
	/**
	 * newsPicList is the only lowercase-named field here. Its accessors are getNewsPicList and
	 * setNewsPicList, and it stays null until set.
	 */
	private List<ImageList> newsPicList;

	public int getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(int commentNum) {
		CommentNum = commentNum;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getInfoContent() {
		return InfoContent;
	}

	public void setInfoContent(String infoContent) {
		InfoContent = infoContent;
	}

	public String getInfoTitle() {
		return InfoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}

	public int getIsCollection() {
		return IsCollection;
	}

	public void setIsCollection(int isCollection) {
		IsCollection = isCollection;
	}

	public int getReadCount() {
		return ReadCount;
	}

	public void setReadCount(int readCount) {
		ReadCount = readCount;
	}

	public String getReleaseTimeStr() {
		return ReleaseTimeStr;
	}

	public void setReleaseTimeStr(String releaseTimeStr) {
		ReleaseTimeStr = releaseTimeStr;
	}

	public String getSimpleContent() {
		return SimpleContent;
	}

	public void setSimpleContent(String simpleContent) {
		SimpleContent = simpleContent;
	}

	public String getEditer() {
		return Editer;
	}

	public void setEditer(String editer) {
		Editer = editer;
	}
	
	public List<ImageList> getNewsPicList() {
		return newsPicList;
	}

	public void setNewsPicList(List<ImageList> newsPicList) {
		this.newsPicList = newsPicList;
	}

	@Override
	public String toString() {
		return "NewsDetail [CommentNum=" + CommentNum + ", ID=" + ID
				+ ", InfoContent=" + InfoContent + ", InfoTitle=" + InfoTitle
				+ ", IsCollection=" + IsCollection + ", ReadCount=" + ReadCount
				+ ", ReleaseTimeStr=" + ReleaseTimeStr + ", SimpleContent="
				+ SimpleContent + ", Editer=" + Editer + "]";
	}


}
