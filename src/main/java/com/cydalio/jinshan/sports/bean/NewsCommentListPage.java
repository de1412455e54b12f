/*
 * Holds one page of NewsCommentListItem entries plus IsFirst, IsLast, PageNo and PageSize,
 * matching the block comment. In that example a single page 1 of size 10 has both IsFirst and
 * IsLast set to 1.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/*
 * "PageInfo":{
"DList":[{...}]
"IsFirst":1,
"IsLast":1,
"PageNo":1,
"PageSize":10
 * 
 * 
 */
public class NewsCommentListPage {

	// "DList":[{...}],
	private List<NewsCommentListItem> DList;
	private int IsFirst;
	private int IsLast;
	private int PageNo;
	private int PageSize;

	public List<NewsCommentListItem> getDList() {
		return DList;
	}

	public void setDList(List<NewsCommentListItem> dList) {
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

	/**
	 * Includes the whole DList through List.toString, so each item's own text appears inside the
	 * brackets. For a full page this makes a long string.
	 */
	@Override
	public String toString() {
		return "NewsCommentListPage [DList=" + DList + ", IsFirst=" + IsFirst
				+ ", IsLast=" + IsLast + ", PageNo=" + PageNo + ", PageSize="
				+ PageSize + "]";
	}

}
