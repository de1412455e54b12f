/*
 * Wraps one SignRecordListItemPage under PageInfo, following the same wrapper pattern as
 * RepairList and NewsCommentList.
 */
package com.cydalio.jinshan.sports.bean;

public class SignRecordList {

	private SignRecordListItemPage PageInfo;

	public SignRecordListItemPage getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(SignRecordListItemPage pageInfo) {
		PageInfo = pageInfo;
	}
	
	
}
