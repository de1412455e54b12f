/*
 * Wraps one MyCollectionListPage; the collected entries are reached through getPageInfo(), which
 * returns null until setPageInfo runs.
 */
package com.cydalio.jinshan.sports.bean;

public class MyCollectionList {
	/**最外层
	 * Dlist里面每一个对象 封装到 MyCollectionListItem里
	*/
	private MyCollectionListPage PageInfo;

	public MyCollectionListPage getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(MyCollectionListPage pageInfo) {
		PageInfo = pageInfo;
	}

	
	

	
	
	
}
