/*
 * Holds one bookable date for a stadium and sport type, and VenueDao.getStadiumTimeList returns a
 * list of these. Every field is private, with a getter and setter that store or return the value
 * as given. Nothing is parsed or checked, so the date strings keep whatever format they arrive in
 * and the status fields accept any int. toString prints all ten fields for logs.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 
 * 场馆预订 Bean
 *
 */
public class VenueReserveDateBean {
	/**
	 * 日期  2015-10-10 09:10:10 格式
	 */
	private  String DateStr;
	/**
	 * 场馆ID
	 */
	private int T_CG_Stadium_ID;
	/**
	 * 运动项目ID
	 */
	private int T_CG_SportType_ID;
	/**
	 * 当前日期 格式  2015-10-10 09:10:10 
	 */
	private String CurrentDate;
	/**
	 * 是否可预约  0:不可以  1:可以
	 */
	private int IsAppointment;
	/**
	 * 预约状态
		1.可预约
		2.不可预约 
		3.时间已过期 
		4.时间已被全部预约
	 */
	private int AppointmentStatus;
	/**
	 * 预约前提示信息
	 */
	private String DateDescriptionBefore;
	/**
	 * 预约后提示信息
	 */
	private String DateDescriptionAfter;
	/**
	 * 预约人数
	 */
	private int AppointmentPersonAllCount;
	/**
	 * 预约次数统计
	 */
	private int AppointmentTimesAllCount;
	
	
	
	/**
	 * 
	 * @return
	 * 获取 日期 
	 */
	public String getDateStr() {
		// Returns the stored string without parsing, so a null or differently formatted value
		// passes straight through.
		return DateStr;
	}

	public void setDateStr(String dateStr) {
		DateStr = dateStr;
	}

	/**
	 * 场馆ID
	 */
	public int getT_CG_Stadium_ID() {
		return T_CG_Stadium_ID;
	}

	public void setT_CG_Stadium_ID(int t_CG_Stadium_ID) {
		T_CG_Stadium_ID = t_CG_Stadium_ID;
	}

	/**
	 * 获取运动项目ID
	 * @return
	 */
	public int getT_CG_SportType_ID() {
		return T_CG_SportType_ID;
	}

	public void setT_CG_SportType_ID(int t_CG_SportType_ID) {
		T_CG_SportType_ID = t_CG_SportType_ID;
	}

	/**
	 * 当前日期
	 */
	public String getCurrentDate() {
		return CurrentDate;
	}

	public void setCurrentDate(String currentDate) {
		CurrentDate = currentDate;
	}

	/**
	 * 是否可预约
	 */
	public int getIsAppointment() {
		return IsAppointment;
	}

	/**
	 * IsAppointment and AppointmentStatus are set separately and nothing here keeps them in step,
	 * so a status of 1 can sit beside IsAppointment 0.
	 */
	public void setIsAppointment(int isAppointment) {
		IsAppointment = isAppointment;
	}
	/**
	 *  预约状态
	 *  1.可预约
		2.不可预约 
		3.时间已过期 
		4.时间已被全部预约
	 */
	public int getAppointmentStatus() {
		return AppointmentStatus;
	}

	/**
	 * Any int is stored, including values outside the 1 to 4 codes listed above.
	 */
	public void setAppointmentStatus(int appointmentStatus) {
		AppointmentStatus = appointmentStatus;
	}
	/**
	 * 获取预约之前提示信息
	 */
	public String getDateDescriptionBefore() {
		return DateDescriptionBefore;
	}

	public void setDateDescriptionBefore(String dateDescriptionBefore) {
		DateDescriptionBefore = dateDescriptionBefore;
	}
	/**
	 * 获取预约之后提示信息
	 */
	public String getDateDescriptionAfter() {
		return DateDescriptionAfter;
	}

	public void setDateDescriptionAfter(String dateDescriptionAfter) {
		DateDescriptionAfter = dateDescriptionAfter;
	}
	/**
	 * 预约人数
	 */
	public int getAppointmentPersonAllCount() {
		return AppointmentPersonAllCount;
	}

	/**
	 * The person count and the times count are independent fields; neither setter checks the other
	 * or rejects negative values.
	 */
	public void setAppointmentPersonAllCount(int appointmentPersonAllCount) {
		AppointmentPersonAllCount = appointmentPersonAllCount;
	}
	 /**
     * 预约次数统计
     */
	public int getAppointmentTimesAllCount() {
		return AppointmentTimesAllCount;
	}

	public void setAppointmentTimesAllCount(int appointmentTimesAllCount) {
		AppointmentTimesAllCount = appointmentTimesAllCount;
	}
	@Override
	public String toString() {
		// String concatenation prints null fields as the text null, so an unset DateStr shows as
		// DateStr=null.
		return "VenueReserveDateBean [DateStr=" + DateStr
				+ ", T_CG_Stadium_ID=" + T_CG_Stadium_ID
				+ ", T_CG_SportType_ID=" + T_CG_SportType_ID
				+ ", CurrentDate=" + CurrentDate + ", IsAppointment="
				+ IsAppointment + ", AppointmentStatus=" + AppointmentStatus
				+ ", DateDescriptionBefore=" + DateDescriptionBefore
				+ ", DateDescriptionAfter=" + DateDescriptionAfter
				+ ", AppointmentPersonAllCount=" + AppointmentPersonAllCount
				+ ", AppointmentTimesAllCount=" + AppointmentTimesAllCount
				+ "]";
	}
}
