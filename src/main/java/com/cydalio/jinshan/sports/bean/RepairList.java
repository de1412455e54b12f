/*
 * Wraps one RepairListPage under PageInfo, which is left null until setPageInfo is called.
 */
package com.cydalio.jinshan.sports.bean;

public class RepairList {

	private RepairListPage PageInfo;

	public RepairListPage getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(RepairListPage pageInfo) {
		PageInfo = pageInfo;
	}
	
	
}
