/*
 * Carries one appointment detail entry: sport and stadium names, appointment date and allowed time
 * text, appointment count, order status code and text, image path and size, user id and three
 * T_CG_ ids. Its only behaviour is getters and setters that store and return values unchanged.
 * Appointment_ListPageInfo keeps a list of these as one page.
 */
package com.cydalio.jinshan.sports.bean;

/**
 *我的预约详情实体类======dlist实体类
 */
public class AppointmentDetailList {
	       	/**
	       	 * No constructor is declared, so a new object has 0 in each number field and null in
	       	 * each String until setters run. It does not implement Parcelable, unlike
	       	 * ActivityProject, so it cannot be written to a Parcel as it stands.
	       	 */
	       	private String     AllowTimeStr;
	    	private int        AppointmentCount;
	    	private String	   AppointmentDate;
	    	/**
	    	 * The only long field, so it can hold values beyond the int range; every other number
	    	 * here is an int.
	    	 */
	    	private long	   CurrentDateLong;
			private int        ID;
			private int        ImageHeight;
			private String     ImagePath;
			private int		   ImageWidth;
			/**
			 * OrderStatus and OrderStatusDescription are set separately, and nothing here keeps
			 * the code and its text in step.
			 */
			private int        OrderStatus;
			private String     OrderStatusDescription;
			private String     SportName;
			private String     StadiumName;
			private int        T_CG_AllocationTime_ID;
			private int        T_CG_SportType_ID;
			private int        T_CG_Stadium_ID;
			private int        UserID;
			
			
			
			public String getAllowTimeStr() {
				return AllowTimeStr;
			}
			public void setAllowTimeStr(String allowTimeStr) {
				AllowTimeStr = allowTimeStr;
			}
			public int getAppointmentCount() {
				return AppointmentCount;
			}
			public void setAppointmentCount(int appointmentCount) {
				AppointmentCount = appointmentCount;
			}
			public String getAppointmentDate() {
				return AppointmentDate;
			}
			public void setAppointmentDate(String appointmentDate) {
				AppointmentDate = appointmentDate;
			}
			public long getCurrentDateLong() {
				return CurrentDateLong;
			}
			public void setCurrentDateLong(long currentDateLong) {
				CurrentDateLong = currentDateLong;
			}
			public int getID() {
				return ID;
			}
			public void setID(int iD) {
				ID = iD;
			}
			public int getImageHeight() {
				return ImageHeight;
			}
			public void setImageHeight(int imageHeight) {
				ImageHeight = imageHeight;
			}
			public String getImagePath() {
				return ImagePath;
			}
			public void setImagePath(String imagePath) {
				ImagePath = imagePath;
			}
			public int getImageWidth() {
				return ImageWidth;
			}
			public void setImageWidth(int imageWidth) {
				ImageWidth = imageWidth;
			}
			public int getOrderStatus() {
				return OrderStatus;
			}
			public void setOrderStatus(int orderStatus) {
				OrderStatus = orderStatus;
			}
			public String getOrderStatusDescription() {
				return OrderStatusDescription;
			}
			public void setOrderStatusDescription(String orderStatusDescription) {
				OrderStatusDescription = orderStatusDescription;
			}
			public String getSportName() {
				return SportName;
			}
			public void setSportName(String sportName) {
				SportName = sportName;
			}
			public String getStadiumName() {
				return StadiumName;
			}
			public void setStadiumName(String stadiumName) {
				StadiumName = stadiumName;
			}
			public int getT_CG_AllocationTime_ID() {
				return T_CG_AllocationTime_ID;
			}
			public void setT_CG_AllocationTime_ID(int t_CG_AllocationTime_ID) {
				T_CG_AllocationTime_ID = t_CG_AllocationTime_ID;
			}
			public int getT_CG_SportType_ID() {
				return T_CG_SportType_ID;
			}
			public void setT_CG_SportType_ID(int t_CG_SportType_ID) {
				T_CG_SportType_ID = t_CG_SportType_ID;
			}
			public int getT_CG_Stadium_ID() {
				return T_CG_Stadium_ID;
			}
			public void setT_CG_Stadium_ID(int t_CG_Stadium_ID) {
				T_CG_Stadium_ID = t_CG_Stadium_ID;
			}
			public int getUserID() {
				return UserID;
			}
			public void setUserID(int userID) {
				UserID = userID;
			}
			
			
}
