/*
 * Describes one page of team comments: the items in DList plus the page number, the page size and
 * two int flags for first and last page. All are set and read through plain accessors, with no
 * checks between them.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 团队 - 评论 
 * 分页对象
 */
public class TeamCommentListPage {

	private List<TeamCommentListItem> DList;
	private int IsFirst;
	private int IsLast;
	private int PageNo;
	private int PageSize;
	public List<TeamCommentListItem> getDList() {
		return DList;
	}
	public void setDList(List<TeamCommentListItem> dList) {
		DList = dList;
	}
	public int getIsFirst() {
		return IsFirst;
	}
	public void setIsFirst(int isFirst) {
		IsFirst = isFirst;
	}
	public int getIsLast() {
		return IsLast;
	}
	public void setIsLast(int isLast) {
		IsLast = isLast;
	}
	public int getPageNo() {
		return PageNo;
	}
	public void setPageNo(int pageNo) {
		PageNo = pageNo;
	}
	public int getPageSize() {
		return PageSize;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	
}
