/*
 * Wraps a single StadiumTeamListPageInfo page under one PageInfo field, and toString prints that
 * page through its own toString.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 场地 分页对象 BEAN
 */
public class VenueListPageBean {

	private StadiumTeamListPageInfo PageInfo;

	public StadiumTeamListPageInfo getPageInfo() {
		return PageInfo;
	}

	public void setPageInfo(StadiumTeamListPageInfo pageInfo) {
		PageInfo = pageInfo;
	}

	@Override
	public String toString() {
		return "VenueListPageBean [PageInfo=" + PageInfo + "]";
	}
	
}
