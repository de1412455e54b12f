/*
 * Holds one page of RepairListItem entries with IsFirst, IsLast, PageNo and PageSize, and is
 * reached through RepairList.PageInfo. setDList stores the caller's list reference, so later
 * changes to that list show through getDList.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

public class RepairListPage {

	private List<RepairListItem> DList;
	private int IsFirst;
	private int IsLast;
	private int PageNo;
	private int PageSize;
	
	
	public List<RepairListItem> getDList() {
		return DList;
	}
	public void setDList(List<RepairListItem> dList) {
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
