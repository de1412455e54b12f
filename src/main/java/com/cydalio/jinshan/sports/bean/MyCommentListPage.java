/*
 * Holds one page of MyCommentListItem entries with its paging values, in the shape shown in the
 * block comment: page 1 with PageSize 10 comes with IsFirst 1 and IsLast 0. The flags are plain
 * ints, so nothing ties them to PageNo or to the list size.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/*
 * "PageInfo":{
"DList":
[
{...}
]
"IsFirst":1,
"IsLast":0,
"PageNo":1,
"PageSize":10
}
 */
public class MyCommentListPage {

	
	private List<MyCommentListItem>  DList; 
	private int IsFirst;
	private int IsLast;
	private int PageNo;
	private int PageSize;
	
	
	public List<MyCommentListItem> getDList() {
		return DList;
	}
	public void setDList(List<MyCommentListItem> dList) {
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
