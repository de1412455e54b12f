/*
 * Holds one page of NewsListBean entries with its paging values IsFirst, IsLast, PageNo and
 * PageSize, and is reached through NewsListItem.PageInfo.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

public class NewsListPage {

	// PageInfo -> DList -> ...
	private List<NewsListBean> DList;
	private int IsFirst;
	private int IsLast;
	private int PageNo;
	private int PageSize;

	public List<NewsListBean> getDList() {
		return DList;
	}

	public void setDList(List<NewsListBean> dList) {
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
	 * Nests DList's text, which in turn calls NewsListBean.toString for every entry on the page.
	 */
	@Override
	public String toString() {
		return "NewsListPage [DList=" + DList + ", IsFirst=" + IsFirst
				+ ", IsLast=" + IsLast + ", PageNo=" + PageNo + ", PageSize="
				+ PageSize + "]";
	}

}
