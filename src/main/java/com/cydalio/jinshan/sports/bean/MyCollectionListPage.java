/*
 * Holds one page of MyCollectionListItem entries in DList, next to the int paging values PageNo,
 * PageSize, IsFirst and IsLast. It only stores what it is given. Nothing here checks that DList
 * holds at most PageSize entries or that the flags agree with PageNo.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

public class MyCollectionListPage {

	private int PageNo;
	private int PageSize;
	private int IsFirst;
	private int IsLast;
	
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



	private List<MyCollectionListItem>  DList; 
	
	
	public List<MyCollectionListItem> getDList() {
		return DList;
	}



	public void setDList(List<MyCollectionListItem> dList) {
		DList = dList;
	}









	
	
	
}
