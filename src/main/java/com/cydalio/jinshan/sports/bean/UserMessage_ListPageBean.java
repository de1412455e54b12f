/*
 * Wraps a single page of user messages so that the paged data sits under one PageInfo field.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 用户消息列表
 */
public class UserMessage_ListPageBean {

	private UserMessage_ListPageInfo PageInfo;

	public UserMessage_ListPageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(UserMessage_ListPageInfo pageInfo) {
		PageInfo = pageInfo;
	}
	
	
}
