/*
 * Wraps one NewsCommentListPage under PageInfo. toString embeds that page's own toString text, or
 * null when PageInfo is unset.
 */
package com.cydalio.jinshan.sports.bean;

public class NewsCommentList {

	private NewsCommentListPage PageInfo;

	public NewsCommentListPage getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(NewsCommentListPage pageInfo) {
		PageInfo = pageInfo;
	}

	@Override
	public String toString() {
		return "NewsCommentList [PageInfo=" + PageInfo + "]";
	}
	
	
}
