/*
 * Carries one activity project record, with its age range, sex rule, team and coach counts and
 * registration state, and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the fourteen fields into a Parcel in a fixed order. CREATOR hands that Parcel to the
 * Parcel constructor, which reads the fields back in the same order. Getters and setters store and
 * return values as given, with no checks between fields.
 */
package com.cydalio.jinshan.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityProject implements Parcelable{
	private String ActivityDate;
	private String ActivitySportName;
	private String AgeDescription;
	private int AgeMax;
	private int AgeMin;
	private int CoachCount;
	private int ID;
	private String SexRequire;
	private int SexType;
	private int T_HD_Activity_ID;
	private int TeamMemberCount;
	
	/**
	 *状态
	 */
	private int RegisterStatus; 
	/**
	 *    报名方式 描述
	 */
	private String RegisterType;
	
	/**
	 * Written and read last in the Parcel, right after RegisterType.
	 */
	private String RegisterStatusDescrib;
	
	/**
	 * Leaves every int field at 0 and every String at null until the setters fill them.
	 */
	public ActivityProject() {
		super();
	}
	/**
	 * Rebuilds an object by reading values strictly in the order writeToParcel wrote them; each
	 * read takes the next value, so both methods must change together. For example, if the writes
	 * of AgeMax and AgeMin were swapped but these reads were not, AgeMax 60 and AgeMin 18 would
	 * arrive as AgeMax 18 and AgeMin 60.
	 */
	public ActivityProject(Parcel in){
		ActivityDate=in.readString();
		ActivitySportName=in.readString();
		AgeDescription=in.readString();
		AgeMax=in.readInt();
		AgeMin=in.readInt();
		CoachCount=in.readInt();
		ID=in.readInt();
		SexRequire=in.readString();
		SexType=in.readInt();
		T_HD_Activity_ID=in.readInt();
		TeamMemberCount=in.readInt();
		RegisterStatus=in.readInt();
		RegisterType=in.readString();
		RegisterStatusDescrib=in.readString();
	}
	public String getActivityDate() {
		return ActivityDate;
	}

	public void setActivityDate(String activityDate) {
		ActivityDate = activityDate;
	}

	public String getActivitySportName() {
		return ActivitySportName;
	}

	public void setActivitySportName(String activitySportName) {
		ActivitySportName = activitySportName;
	}

	public String getAgeDescription() {
		return AgeDescription;
	}

	public void setAgeDescription(String ageDescription) {
		AgeDescription = ageDescription;
	}

	public int getAgeMax() {
		return AgeMax;
	}

	public void setAgeMax(int ageMax) {
		AgeMax = ageMax;
	}

	public int getAgeMin() {
		return AgeMin;
	}

	public void setAgeMin(int ageMin) {
		AgeMin = ageMin;
	}

	public int getCoachCount() {
		return CoachCount;
	}

	public void setCoachCount(int coachCount) {
		CoachCount = coachCount;
	}

	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getSexRequire() {
		return SexRequire;
	}

	public void setSexRequire(String sexRequire) {
		SexRequire = sexRequire;
	}

	public int getSexType() {
		return SexType;
	}

	public void setSexType(int sexType) {
		SexType = sexType;
	}

	public int getT_HD_Activity_ID() {
		return T_HD_Activity_ID;
	}

	public void setT_HD_Activity_ID(int t_HD_Activity_ID) {
		T_HD_Activity_ID = t_HD_Activity_ID;
	}

	public int getTeamMemberCount() {
		return TeamMemberCount;
	}

	public void setTeamMemberCount(int teamMemberCount) {
		TeamMemberCount = teamMemberCount;
	}

	public int getRegisterStatus() {
		return RegisterStatus;
	}

	public void setRegisterStatus(int registerStatus) {
		RegisterStatus = registerStatus;
	}
	public String getRegisterType() {
		return RegisterType;
	}

	public void setRegisterType(String registerType) {
		RegisterType = registerType;
	}
	public String getRegisterStatusDescrib() {
		return RegisterStatusDescrib;
	}
	public void setRegisterStatusDescrib(String registerStatusDescrib) {
		RegisterStatusDescrib = registerStatusDescrib;
	}
	@Override
	public String toString() {
		return "ActivityProject [ActivityDate=" + ActivityDate
				+ ", ActivitySportName=" + ActivitySportName
				+ ", AgeDescription=" + AgeDescription + ", AgeMax=" + AgeMax
				+ ", AgeMin=" + AgeMin + ", CoachCount=" + CoachCount + ", ID="
				+ ID + ", SexRequire=" + SexRequire + ", SexType=" + SexType
				+ ", T_HD_Activity_ID=" + T_HD_Activity_ID
				+ ", TeamMemberCount=" + TeamMemberCount + ", RegisterStatus="
				+ RegisterStatus + ", RegisterType=" + RegisterType + "]";
	}
	/**
	 * Returns 0 because none of the written values is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the fourteen fields as strings and ints in the exact order the Parcel constructor
		// reads them; flags are not used, and a null String is written and read back as null.
		dest.writeString(ActivityDate);
		dest.writeString(ActivitySportName);
		dest.writeString(AgeDescription);
		dest.writeInt(AgeMax);
		dest.writeInt(AgeMin);
		dest.writeInt(CoachCount);
		dest.writeInt(ID);
		dest.writeString(SexRequire);
		dest.writeInt(SexType);
		dest.writeInt(T_HD_Activity_ID);
		dest.writeInt(TeamMemberCount);
		dest.writeInt(RegisterStatus);
		dest.writeString(RegisterType);
		dest.writeString(RegisterStatusDescrib);
	}
	
	/**
	 * Android finds this public static CREATOR field by name to rebuild ActivityProject objects
	 * from a Parcel, so its name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<ActivityProject> CREATOR=new Parcelable.Creator<ActivityProject>() {
		@Override
		public ActivityProject createFromParcel(Parcel source) {
			return new ActivityProject(source);
		}
		@Override
		public ActivityProject[] newArray(int size) {
			// Returns an array of the requested size whose slots are all null.
			return new ActivityProject[size];
		}
	};
}
