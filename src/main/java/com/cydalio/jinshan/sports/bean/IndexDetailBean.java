/*
 * Groups three lists into one object: AdvList banners, SportCategoryList entries and
 * StadiumTeamList entries. Each list is stored and returned as given and is null until set.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 这是最大的bean,没有实现java.io.Serializable接口
*/
public class IndexDetailBean {
    
	private List<AdvList> AdvList;
	private List<SportCategoryList> SportCategoryList;	
	private List<StadiumTeamList> StadiumTeamList;

	
	public List<AdvList> getAdvList() {
		return AdvList;
	}

	public void setAdvList(List<AdvList> advList) {
		AdvList = advList;
	}

	

	public List<SportCategoryList> getSportCategoryList() {
		return SportCategoryList;
	}

	public void setSportCategoryList(List<SportCategoryList> sportCategoryList) {
		SportCategoryList = sportCategoryList;
	}

	

	public List<StadiumTeamList> getStadiumTeamList() {
		return StadiumTeamList;
	}

	public void setStadiumTeamList(List<StadiumTeamList> stadiumTeamList) {
		StadiumTeamList = stadiumTeamList;
	}

	/**
	 * Builds its text from each list's own toString, so banner entries appear in the
	 * FitnessAdvBean form, and a list that was never set appears as null.
	 */
	@Override
	public String toString() {
		return "IndexDetailBean [AdvList=" + AdvList + ", SportCategoryList="
				+ SportCategoryList + ", StadiumTeamList=" + StadiumTeamList
				+ "]";
	}

	
}
