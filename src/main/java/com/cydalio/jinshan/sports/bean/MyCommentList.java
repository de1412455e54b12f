/*
 * Wraps a single MyCommentListPage under PageInfo, which stays null until setPageInfo is called.
 */
package com.cydalio.jinshan.sports.bean;

public class MyCommentList {

	private MyCommentListPage PageInfo;

	public MyCommentListPage getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(MyCommentListPage pageInfo) {
		PageInfo = pageInfo;
	}
	
    
    
}
