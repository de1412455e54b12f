/*
 * Carries one entry of a user's registered activities: image path, activity and project names,
 * status text and code, and activity and activity project ids. MyActivityProject_ListPageInfo
 * keeps a list of these as one page.
 */
package com.cydalio.jinshan.sports.bean;

/**

		我报名的活动: Dlist里面的一项Item：
				
				ImagePath activity的图片地址
				ActivityName  活动名称
				ActivityProjectName  活动项目名称
				StatusDescription    报名状态显示
				RegisterStatus 报名状态
				T_HD_Activity_ID  它的活动ID
				T_HD_ActivityProject_ID  它的活动项目ID

*/
public class MyActivityProject {
	/**
	 * Fields have package access, so code in this package can bypass the getters and setters.
	 */
	String ImagePath;
	String ActivityName;
	String ActivityProjectName;
	/**
	 * StatusDescription and RegisterStatus are set separately, and nothing here keeps the text
	 * matching the code.
	 */
	String StatusDescription;
	int RegisterStatus;
	int T_HD_Activity_ID;
	int T_HD_ActivityProject_ID;
	
	
	public int getT_HD_Activity_ID() {
		return T_HD_Activity_ID;
	}
	public void setT_HD_Activity_ID(int t_HD_Activity_ID) {
		T_HD_Activity_ID = t_HD_Activity_ID;
	}
	public int getT_HD_ActivityProject_ID() {
		return T_HD_ActivityProject_ID;
	}
	public void setT_HD_ActivityProject_ID(int t_HD_ActivityProject_ID) {
		T_HD_ActivityProject_ID = t_HD_ActivityProject_ID;
	}
	public String getImagePath() {
		return ImagePath;
	}
	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}
	public String getActivityName() {
		return ActivityName;
	}
	public void setActivityName(String activityName) {
		ActivityName = activityName;
	}
	public String getActivityProjectName() {
		return ActivityProjectName;
	}
	public void setActivityProjectName(String activityProjectName) {
		ActivityProjectName = activityProjectName;
	}
	public String getStatusDescription() {
		return StatusDescription;
	}
	public void setStatusDescription(String statusDescription) {
		StatusDescription = statusDescription;
	}
	public int getRegisterStatus() {
		return RegisterStatus;
	}
	public void setRegisterStatus(int registerStatus) {
		RegisterStatus = registerStatus;
	}
	
	
}
