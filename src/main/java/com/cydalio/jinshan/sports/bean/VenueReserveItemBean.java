/*
 * Holds one time slot at a stadium facility, with its times, fee, text and booking counts. It
 * implements Android's Parcelable so a slot can travel inside a Parcel, such as an Intent extra.
 * writeToParcel flattens all sixteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must change together.
 * VenueReserveListBean groups these slots under a time key. Getters and setters store values
 * unchanged, with no validation.
 */
package com.cydalio.jinshan.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 场馆预订 时间段 项 Bean
 *
 */
public class VenueReserveItemBean implements  Parcelable{
	
	
	/**
	 * ID
	 */
	private int ID;
	/**
	 * 场馆ID
	 */
	private int T_CG_Stadium_ID;
	/**
	 * 运动项目ID
	 */
	private int T_CG_SportType_ID;
	/**
	 * 场馆设施ID
	 */
	private int T_CG_StadiumFacilities_ID;
	/**
	 * 当前日期  
	 */
	private String CurrentDate;
	/**
	 * 时间段 开始时间
	 */
	private float StartDate;
	/**
	 * 时间段 结束时间
	 */
	private float EndDate;
	/**
	 * 费用
	 */
	private float Fee;
	/**
	 * 描述
	 */
	private String Description;
	/**
	 * 费用备注
	 */
	private String FeeInfo;
	/**
	 * 开放时间 格式  06:00-09:00
	 */
	private String AllowTimeStr;
	/**
	 * 开放时间 名称
	 */
	private String AllowTimeName;
	/**
	 * 预约状态
		1.可预约
		2.不可预约 
		3.时间已过期 
	 */
	private int AppointmentStatus;
	/**
	 * 是否可预约  0:不可以  1:可以
	 */
	private int IsAppointment;
	/**
	 * 预约总次数
	 */
	private int AppointmentAllCount;
	/**
	 * 预约次数
	 */
	private int AppointmentSingleCount;
	

	/**
	 * ID
	 */
	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}
	/**
	 *  场馆设施ID
	 */
	public int getT_CG_StadiumFacilities_ID() {
		return T_CG_StadiumFacilities_ID;
	}

	public void setT_CG_StadiumFacilities_ID(int t_CG_StadiumFacilities_ID) {
		T_CG_StadiumFacilities_ID = t_CG_StadiumFacilities_ID;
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
	 * 开始时间
	 */
	public float getStartDate() {
		// Start and end are floats, unlike the date strings; nothing here checks that StartDate is
		// before EndDate.
		return StartDate;
	}
	public void setStartDate(float startDate) {
		StartDate = startDate;
	}
	/**
	 * 结束时间
	 */
	public float getEndDate() {
		return EndDate;
	}
	public void setEndDate(float endDate) {
		EndDate = endDate;
	}
	/**
	 * 费用
	 */
	public float getFee() {
		return Fee;
	}
	public void setFee(float fee) {
		Fee = fee;
	}
	/**
	 * 预约总次数
	 */
	public int getAppointmentAllCount() {
		return AppointmentAllCount;
	}
	
	/**
	 * The total and single counts are stored separately, with no check between them.
	 */
	public void setAppointmentAllCount(int appointmentAllCount) {
		AppointmentAllCount = appointmentAllCount;
	}
	/**
	 * 预约次数
	 */
	public int getAppointmentSingleCount() {
		return AppointmentSingleCount;
	}
	
	public void setAppointmentSingleCount(int appointmentSingleCount) {
		AppointmentSingleCount = appointmentSingleCount;
	}
	/**
	 * 预约状态
	 */
	public int getAppointmentStatus() {
		return AppointmentStatus;
	}
	
	public void setAppointmentStatus(int appointmentStatus) {
		AppointmentStatus = appointmentStatus;
	}
	/**
	 * 是否可以预约
	 */
	public int getIsAppointment() {
		return IsAppointment;
	}
	
	public void setIsAppointment(int isAppointment) {
		IsAppointment = isAppointment;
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
	 * 运动项目ID
	 */
	public int getT_CG_SportType_ID() {
		return T_CG_SportType_ID;
	}

	public void setT_CG_SportType_ID(int t_CG_SportType_ID) {
		T_CG_SportType_ID = t_CG_SportType_ID;
	}
	/**
	 * 描述
	 */
	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}
	/**
	 * 费用备注
	 */
	public String getFeeInfo() {
		return FeeInfo;
	}

	public void setFeeInfo(String feeInfo) {
		FeeInfo = feeInfo;
	}
	/**
	 * 开放时间 格式  06:00-09:00
	 */
	public String getAllowTimeStr() {
		return AllowTimeStr;
	}

	public void setAllowTimeStr(String allowTimeStr) {
		AllowTimeStr = allowTimeStr;
	}
	
	/**
	 * 开放时间 名称
	 */
	public String getAllowTimeName() {
		return AllowTimeName;
	}

	public void setAllowTimeName(String allowTimeName) {
		AllowTimeName = allowTimeName;
	}

	@Override
	public String toString() {
		// Covers all sixteen fields, in the same order as the Parcel layout rather than
		// declaration order.
		return "VenueReserveItemBean [ID=" + ID
				+ ", T_CG_StadiumFacilities_ID=" + T_CG_StadiumFacilities_ID
				+ ", CurrentDate=" + CurrentDate + ", StartDate=" + StartDate
				+ ", EndDate=" + EndDate + ", Fee=" + Fee
				+ ", AppointmentAllCount=" + AppointmentAllCount
				+ ", AppointmentSingleCount=" + AppointmentSingleCount
				+ ", AppointmentStatus=" + AppointmentStatus
				+ ", IsAppointment=" + IsAppointment + ", T_CG_Stadium_ID="
				+ T_CG_Stadium_ID + ", T_CG_SportType_ID=" + T_CG_SportType_ID
				+ ", Description=" + Description + ", FeeInfo=" + FeeInfo
				+ ", AllowTimeStr=" + AllowTimeStr + ", AllowTimeName="
				+ AllowTimeName + "]";
	}

	
	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor; every field is an int, float or String.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order is the wire format. The constructor below reads the same types in the
		// same order, and a Parcel holds no field names, so a swapped or missing line silently
		// shifts every later value.
		dest.writeInt(ID);
		dest.writeInt(T_CG_StadiumFacilities_ID);
		// Parcel.writeString accepts null and readString returns it as null, so unset strings
		// survive the round trip.
		dest.writeString(CurrentDate);
		dest.writeFloat(StartDate);
		dest.writeFloat(EndDate);
		dest.writeFloat(Fee);
		dest.writeInt(AppointmentAllCount);
		dest.writeInt(AppointmentSingleCount);
		dest.writeInt(AppointmentStatus);
		dest.writeInt(IsAppointment);
		// The stadium and sport type IDs come after the status fields here, not in declaration
		// order; the constructor mirrors this.
		dest.writeInt(T_CG_Stadium_ID);
		dest.writeInt(T_CG_SportType_ID);
		dest.writeString(Description);
		dest.writeString(FeeInfo);
		dest.writeString(AllowTimeStr);
		dest.writeString(AllowTimeName);
	}


	/**
	 * Android finds this public static field by the name CREATOR when unmarshalling, so it must
	 * keep that name.
	 */
	public static final Parcelable.Creator<VenueReserveItemBean> CREATOR = new Parcelable.Creator<VenueReserveItemBean>() {

		@Override
		public VenueReserveItemBean createFromParcel(Parcel source) {
			return new VenueReserveItemBean(source);
		}

		@Override
		public VenueReserveItemBean[] newArray(int size) {
			// Returns an array of nulls sized for the Parcel to fill.
			return new VenueReserveItemBean[size];
		}};
		
	public VenueReserveItemBean(Parcel in) {
		// Reads must match writeToParcel one for one; for example, the third read is CurrentDate
		// because the third write is CurrentDate.
		ID = in.readInt();
		T_CG_StadiumFacilities_ID = in.readInt();
		CurrentDate =  in.readString();
		StartDate = in.readFloat();
		EndDate = in.readFloat();
		Fee = in.readFloat();
		AppointmentAllCount = in.readInt();
		AppointmentSingleCount = in.readInt();
		AppointmentStatus = in.readInt();
		IsAppointment = in.readInt();
		T_CG_Stadium_ID = in.readInt();
		T_CG_SportType_ID = in.readInt();
		Description = in.readString();
		FeeInfo = in.readString();
		AllowTimeStr = in.readString();
		AllowTimeName = in.readString();
		
	}
	/**
	 * Returns the same shared CREATOR instance.
	 */
	public static Parcelable.Creator<VenueReserveItemBean> getCreator() {

		return CREATOR;
	}

}
