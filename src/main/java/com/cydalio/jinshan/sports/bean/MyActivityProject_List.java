/*
 * Wraps one MyActivityProject_ListPageInfo, the page that holds the registered activity entries;
 * it is null until set.
 */
package com.cydalio.jinshan.sports.bean;

public class MyActivityProject_List {

	MyActivityProject_ListPageInfo PageInfo;
	
	public MyActivityProject_ListPageInfo  getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(MyActivityProject_ListPageInfo pageInfo) {
		PageInfo = pageInfo;
	}

}
