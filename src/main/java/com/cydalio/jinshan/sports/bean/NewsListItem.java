/*
 * Wraps one NewsListPage under PageInfo, so the entries are reached as getPageInfo().getDList().
 */
package com.cydalio.jinshan.sports.bean;

public class NewsListItem {
	private NewsListPage PageInfo;

	public NewsListPage getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(NewsListPage pageInfo) {
		PageInfo = pageInfo;
	}

	@Override
	public String toString() {
		return "NewsListItem [PageInfo=" + PageInfo + "]";
	}

}
