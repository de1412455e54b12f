package com.cydalio.jinshan.sports.bean;

/**
 * 团队 - 评论 列表
 */
public class TeamCommentList {

	/**
	 * Null until a page is assigned; callers read the items through it.
	 */
	private TeamCommentListPage PageInfo;

	public TeamCommentListPage getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(TeamCommentListPage pageInfo) {
		PageInfo = pageInfo;
	}
	
}
