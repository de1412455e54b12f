/*
 * Holds one stadium entry with display fields (image URL and size, name, address, distance text,
 * entry mode), coordinates, a rating score and sport-type strings. It also crosses Android
 * component boundaries as a Parcelable. writeToParcel writes the fifteen fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order, so the
 * two must change together. The other members are plain getters and setters with no checks.
 */
package com.cydalio.jinshan.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 场馆团队实体bean
 * 
 * @ClassName: StadiumTeamList
 * 
 */
public class StadiumTeamList implements Parcelable {

    /**
     * ID
     */
    private String ID;

    /**
     * 内容列表中显示的图片
     */
    private String ImageUrl;

    /**
     * 场馆名称
     */
    private String Name;

    /**
     * 地址
     */
    private String Address;

    /**
     * 标识场馆的唯一数字
     */
    private int BussinessID;

    /**
     * 纬度
     */
    private float Latitude;

    /**
     * 经度
     */
    private float Longitude;

    /**
     * 显示距离信息用
     */
    private String Distance;

    /**
     * 进出方式（自由进出，预约进出）
     */
    private String DoorsType;

    /** 评价积分 */
    private long EvaluationGoal;

    /**
     * 高
     */
    private int Height;

    /**
     * 宽
     */
    private int Width;

    /**
     * 类型
     */
    private int Type;

    /**
     * 运动类别
     */
    private String SportTypeIDString;

    /**
     * 运动类别的名字
     */
    private String SportTypeNameString;

    /**
     * Leaves Strings at null and the numeric fields at 0 until the setters run.
     */
    public StadiumTeamList() {
	super();
    }

    /**
     * Reads eight Strings, four ints, two floats and one long in writeToParcel's order, and each
     * read must match its write by type as well as position. For example, making Latitude a double
     * without switching both readFloat and writeFloat would misread Longitude and every field
     * after it.
     */
    public StadiumTeamList(Parcel in) {
	// ID is a String here, separate from the int BussinessID, and may come back null if null was
	// written.
	ID = in.readString();
	ImageUrl = in.readString();
	Name = in.readString();
	Address = in.readString();
	BussinessID = in.readInt();
	// Latitude and Longitude travel as floats. Near a value such as 121 the gap between adjacent
	// floats is about 0.0000076, so only about five decimal places survive.
	Latitude = in.readFloat();
	Longitude = in.readFloat();
	Distance = in.readString();
	DoorsType = in.readString();
	// EvaluationGoal is a long and needs readLong. A narrower read here would misalign the five
	// fields that follow it.
	EvaluationGoal = in.readLong();
	Height = in.readInt();
	Width = in.readInt();
	Type = in.readInt();
	SportTypeIDString = in.readString();
	SportTypeNameString = in.readString();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
	return 0;
    }

    /**
     * flags is not used; the order of these writes is the layout the Parcel constructor expects.
     */
    public void writeToParcel(Parcel dest, int flags) {
	dest.writeString(ID);
	dest.writeString(ImageUrl);
	dest.writeString(Name);
	dest.writeString(Address);
	dest.writeInt(BussinessID);
	dest.writeFloat(Latitude);
	dest.writeFloat(Longitude);
	dest.writeString(Distance);
	dest.writeString(DoorsType);
	dest.writeLong(EvaluationGoal);
	dest.writeInt(Height);
	dest.writeInt(Width);
	dest.writeInt(Type);
	dest.writeString(SportTypeIDString);
	dest.writeString(SportTypeNameString);
    }

    /**
     * Android finds this field by the exact name CREATOR when unmarshalling; the order of the two
     * methods inside the anonymous class does not matter.
     */
    public static final Parcelable.Creator<StadiumTeamList> CREATOR = new Parcelable.Creator<StadiumTeamList>() {

	// Returns an array of nulls for the platform to fill.
	public StadiumTeamList[] newArray(int size) {
	    return new StadiumTeamList[size];
	}

	// Delegates to the Parcel constructor, which consumes exactly the fifteen values that
	// writeToParcel wrote.
	public StadiumTeamList createFromParcel(Parcel source) {
	    return new StadiumTeamList(source);
	}

    };

    /**
     * @return iD
     */
    public String getID() {
	return ID;
    }

    /**
     * @param iD
     *            要设置的 iD
     */
    public void setID(String iD) {
	ID = iD;
    }

    /**
     * @return imageUrl
     */
    public String getImageUrl() {
	return ImageUrl;
    }

    /**
     * @param imageUrl
     *            要设置的 imageUrl
     */
    public void setImageUrl(String imageUrl) {
	ImageUrl = imageUrl;
    }

    /**
     * @return name
     */
    public String getName() {
	return Name;
    }

    /**
     * @param name
     *            要设置的 name
     */
    public void setName(String name) {
	Name = name;
    }

    /**
     * @return address
     */
    public String getAddress() {
	return Address;
    }

    /**
     * @param address
     *            要设置的 address
     */
    public void setAddress(String address) {
	Address = address;
    }

    /**
     * @return bussinessID
     */
    public int getBussinessID() {
	// BussinessID is an int, kept apart from the String ID; its setter accepts any value without
	// checking.
	return BussinessID;
    }

    /**
     * @param bussinessID
     *            要设置的 bussinessID
     */
    public void setBussinessID(int bussinessID) {
	BussinessID = bussinessID;
    }

    /**
     * @return latitude
     */
    public float getLatitude() {
	return Latitude;
    }

    /**
     * @param latitude
     *            要设置的 latitude
     */
    public void setLatitude(float latitude) {
	Latitude = latitude;
    }

    /**
     * @return longitude
     */
    public float getLongitude() {
	return Longitude;
    }

    /**
     * @param longitude
     *            要设置的 longitude
     */
    public void setLongitude(float longitude) {
	Longitude = longitude;
    }

    /**
     * @return distance
     */
    public String getDistance() {
	return Distance;
    }

    /**
     * @param distance
     *            要设置的 distance
     */
    public void setDistance(String distance) {
	Distance = distance;
    }

    /**
     * @return doorsType
     */
    public String getDoorsType() {
	return DoorsType;
    }

    /**
     * @param doorsType
     *            要设置的 doorsType
     */
    public void setDoorsType(String doorsType) {
	DoorsType = doorsType;
    }

    /**
     * @return evaluationGoal
     */
    public long getEvaluationGoal() {
	return EvaluationGoal;
    }

    /**
     * @param evaluationGoal
     *            要设置的 evaluationGoal
     */
    public void setEvaluationGoal(long evaluationGoal) {
	EvaluationGoal = evaluationGoal;
    }

    /**
     * @return height
     */
    public int getHeight() {
	return Height;
    }

    /**
     * @param height
     *            要设置的 height
     */
    public void setHeight(int height) {
	Height = height;
    }

    /**
     * @return width
     */
    public int getWidth() {
	return Width;
    }

    /**
     * @param width
     *            要设置的 width
     */
    public void setWidth(int width) {
	Width = width;
    }

    /**
     * @return type
     */
    public int getType() {
	return Type;
    }

    /**
     * @param type
     *            要设置的 type
     */
    public void setType(int type) {
	Type = type;
    }

    /**
     * @return sportTypeIDString
     */
    public String getSportTypeIDString() {
	return SportTypeIDString;
    }

    /**
     * @param sportTypeIDString
     *            要设置的 sportTypeIDString
     */
    public void setSportTypeIDString(String sportTypeIDString) {
	SportTypeIDString = sportTypeIDString;
    }

    /**
     * @return sportTypeNameString
     */
    public String getSportTypeNameString() {
	return SportTypeNameString;
    }

    /**
     * @param sportTypeNameString
     *            要设置的 sportTypeNameString
     */
    public void setSportTypeNameString(String sportTypeNameString) {
	SportTypeNameString = sportTypeNameString;
    }

    @Override
    public String toString() {
	// Lists all fifteen fields for logging; null Strings print as the text null.
	return "FitnessListItemBean [ID=" + ID + ", ImageUrl=" + ImageUrl + ", Name=" + Name + ", Address="
		+ Address + ", BussinessID=" + BussinessID + ", Latitude=" + Latitude + ", Longitude=" + Longitude
		+ ", Distance=" + Distance + ", DoorsType=" + DoorsType + ", EvaluationGoal=" + EvaluationGoal
		+ ", Height=" + Height + ", Width=" + Width + ", Type=" + Type + ", SportTypeIDString="
		+ SportTypeIDString + ", SportTypeNameString=" + SportTypeNameString + "]";
    }

}
