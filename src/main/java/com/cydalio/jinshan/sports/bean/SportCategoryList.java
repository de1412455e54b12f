/*
 * Holds one sport category from a stadium's data, with three image variants (APP, Back, Selected),
 * each given as a path plus a width and height. It also travels between Android components as a
 * Parcelable. writeToParcel flattens the thirteen fields into a Parcel in a fixed order, and the
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order, so the two lists must be changed together. Apart from that the object is plain mutable
 * state with getters and setters and no validation.
 */
package com.cydalio.jinshan.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 场馆发布预约时 选择的运动类型实体bean
 * 
 * @ClassName: SportCategoryList
 * 
 */
public class SportCategoryList implements Parcelable {

    /** APPImageHeight */
    private int APPImageHeight;

    /** APPImagePath */
    private String APPImagePath;

    /** APPImageWidth */
    private int APPImageWidth;

    /** BackImageHeight */
    private int BackImageHeight;

    /** BackImagePath */
    private String BackImagePath;

    /** BackImageWidth */
    private int BackImageWidth;

    /** ID */
    private int ID;

    /** Label */
    private String Label;

    /** SelectedHeight */
    private int SelectedHeight;

    /** SelectedPath */
    private String SelectedPath;

    /** SelectedWidth */
    private int SelectedWidth;

    /** SportType */
    private int SportType;

    /** TypeName */
    private String TypeName;

    /**
     * Leaves every int at 0 and every String at null until the setters fill them.
     */
    public SportCategoryList() {
	super();
    }

    /**
     * Reads eight ints and five Strings in exactly the order writeToParcel wrote them. Parcel
     * values carry no field names, so reordering, adding or dropping one read without the matching
     * write shifts every later field. For example, reading ID before BackImageWidth would put the
     * width into ID and the ID into BackImageWidth.
     */
    public SportCategoryList(Parcel in) {
	APPImageHeight = in.readInt();
	// readString gives back null when writeString was given null, so the path, label and name
	// fields may come back null.
	APPImagePath = in.readString();
	APPImageWidth = in.readInt();
	BackImageHeight = in.readInt();
	BackImagePath = in.readString();
	BackImageWidth = in.readInt();
	ID = in.readInt();
	Label = in.readString();
	SelectedHeight = in.readInt();
	SelectedPath = in.readString();
	SelectedWidth = in.readInt();
	SportType = in.readInt();
	// TypeName is the last value written, so it must stay the last value read.
	TypeName = in.readString();
    }

    /**
     * @return aPPImageHeight
     */
    public int getAPPImageHeight() {
	return APPImageHeight;
    }

    /**
     * @param aPPImageHeight
     *            要设置的 aPPImageHeight
     */
    public void setAPPImageHeight(int aPPImageHeight) {
	APPImageHeight = aPPImageHeight;
    }

    /**
     * @return aPPImagePath
     */
    public String getAPPImagePath() {
	return APPImagePath;
    }

    /**
     * @param aPPImagePath
     *            要设置的 aPPImagePath
     */
    public void setAPPImagePath(String aPPImagePath) {
	APPImagePath = aPPImagePath;
    }

    /**
     * @return aPPImageWidth
     */
    public int getAPPImageWidth() {
	return APPImageWidth;
    }

    /**
     * @param aPPImageWidth
     *            要设置的 aPPImageWidth
     */
    public void setAPPImageWidth(int aPPImageWidth) {
	APPImageWidth = aPPImageWidth;
    }

    /**
     * @return backImageHeight
     */
    public int getBackImageHeight() {
	return BackImageHeight;
    }

    /**
     * @param backImageHeight
     *            要设置的 backImageHeight
     */
    public void setBackImageHeight(int backImageHeight) {
	BackImageHeight = backImageHeight;
    }

    /**
     * @return backImagePath
     */
    public String getBackImagePath() {
	return BackImagePath;
    }

    /**
     * @param backImagePath
     *            要设置的 backImagePath
     */
    public void setBackImagePath(String backImagePath) {
	BackImagePath = backImagePath;
    }

    /**
     * @return backImageWidth
     */
    public int getBackImageWidth() {
	return BackImageWidth;
    }

    /**
     * @param backImageWidth
     *            要设置的 backImageWidth
     */
    public void setBackImageWidth(int backImageWidth) {
	BackImageWidth = backImageWidth;
    }

    /**
     * @return iD
     */
    public int getID() {
	return ID;
    }

    /**
     * @param iD
     *            要设置的 iD
     */
    public void setID(int iD) {
	ID = iD;
    }

    /**
     * @return label
     */
    public String getLabel() {
	return Label;
    }

    /**
     * @param label
     *            要设置的 label
     */
    public void setLabel(String label) {
	Label = label;
    }

    /**
     * @return selectedHeight
     */
    public int getSelectedHeight() {
	return SelectedHeight;
    }

    /**
     * @param selectedHeight
     *            要设置的 selectedHeight
     */
    public void setSelectedHeight(int selectedHeight) {
	SelectedHeight = selectedHeight;
    }

    /**
     * @return selectedPath
     */
    public String getSelectedPath() {
	return SelectedPath;
    }

    /**
     * @param selectedPath
     *            要设置的 selectedPath
     */
    public void setSelectedPath(String selectedPath) {
	SelectedPath = selectedPath;
    }

    /**
     * @return selectedWidth
     */
    public int getSelectedWidth() {
	return SelectedWidth;
    }

    /**
     * @param selectedWidth
     *            要设置的 selectedWidth
     */
    public void setSelectedWidth(int selectedWidth) {
	SelectedWidth = selectedWidth;
    }

    /**
     * @return sportType
     */
    public int getSportType() {
	return SportType;
    }

    /**
     * @param sportType
     *            要设置的 sportType
     */
    public void setSportType(int sportType) {
	SportType = sportType;
    }

    /**
     * @return typeName
     */
    public String getTypeName() {
	return TypeName;
    }

    /**
     * @param typeName
     *            要设置的 typeName
     */
    public void setTypeName(String typeName) {
	TypeName = typeName;
    }

    @Override
    public String toString() {
	// Concatenates all thirteen fields for logging; null Strings print as the text null rather
	// than throwing.
	return "FitnessMenuBean [APPImageHeight=" + APPImageHeight + ", APPImagePath=" + APPImagePath
		+ ", APPImageWidth=" + APPImageWidth + ", BackImageHeight=" + BackImageHeight + ", BackImagePath="
		+ BackImagePath + ", BackImageWidth=" + BackImageWidth + ", ID=" + ID + ", Label=" + Label
		+ ", SelectedHeight=" + SelectedHeight + ", SelectedPath=" + SelectedPath + ", SelectedWidth="
		+ SelectedWidth + ", SportType=" + SportType + ", TypeName=" + TypeName + "]";
    }

    @Override
    public int describeContents() {
	// Returning 0 declares that the flattened data holds no file descriptors, which matches the
	// fields, since only ints and Strings are written.
	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	// flags is ignored, so every field is written the same way in every case. The order of these
	// writes defines the layout that the Parcel constructor reads back.
	dest.writeInt(APPImageHeight);
	dest.writeString(APPImagePath);
	dest.writeInt(APPImageWidth);
	dest.writeInt(BackImageHeight);
	dest.writeString(BackImagePath);
	dest.writeInt(BackImageWidth);
	dest.writeInt(ID);
	dest.writeString(Label);
	dest.writeInt(SelectedHeight);
	dest.writeString(SelectedPath);
	dest.writeInt(SelectedWidth);
	dest.writeInt(SportType);
	dest.writeString(TypeName);

    }

    // 生成实现来自Parcelable的生成器属性的对象数组
    public static final Parcelable.Creator<SportCategoryList> CREATOR = new Parcelable.Creator<SportCategoryList>() {
	// Android looks up this public static field by the exact name CREATOR to rebuild instances.
	// createFromParcel hands the Parcel to the constructor, which consumes exactly the thirteen
	// values written above.
	public SportCategoryList createFromParcel(Parcel in) {
	    return new SportCategoryList(in);
	}

	// Only allocates an array of nulls, which the platform uses when it unmarshals arrays of this
	// type.
	public SportCategoryList[] newArray(int size) {
	    return new SportCategoryList[size];
	}
    };

}
