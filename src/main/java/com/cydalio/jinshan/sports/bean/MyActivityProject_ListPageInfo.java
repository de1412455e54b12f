/*
 * Carries one page of MyActivityProject entries with page number, page size and first and last
 * page markers.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

public class MyActivityProject_ListPageInfo {
	private int IsFirst;
	private int IsLast;
	private int PageNo;
	private int PageSize;
	/**
	 * Unlike the private paging fields, DList has package access, so code in this package can
	 * replace it without setDList.
	 */
	List<MyActivityProject> DList;
	
	public List<MyActivityProject> getDList() {
		// Returns the list itself, not a copy, so edits to it show up here.
		return DList;
	}

	public void setDList(List<MyActivityProject> dList) {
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
