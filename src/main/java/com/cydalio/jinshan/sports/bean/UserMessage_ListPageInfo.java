/*
 * Describes one page of user messages: the ListMsgBean items in DList plus the page number, the
 * page size and two int flags for first and last page. Each is read and written through plain
 * accessors, with no checks.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 用户消息列表  分页详情
 */
public class UserMessage_ListPageInfo {

	private List<ListMsgBean> DList;
	private int IsFirst;
	private int IsLast;
	private int PageNo;
	private int PageSize;
	public List<ListMsgBean> getDList() {
		return DList;
	}
	public void setDList(List<ListMsgBean> dList) {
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
