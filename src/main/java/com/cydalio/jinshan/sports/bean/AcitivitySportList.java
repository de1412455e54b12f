/*
 * Holds one sport entry of an activity: an ID, a name, two image paths, and a width and height. It
 * can pass between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the six fields in the same order. CREATOR is what Android uses to rebuild instances
 * from a Parcel.
 */
package com.cydalio.jinshan.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AcitivitySportList implements Parcelable {

    private int Height;
    private int ID;
    private String ImagePath;
    private String ImageSelectedPath;
    private String SportName;
    private int Width;


    public AcitivitySportList() {
        super();
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        ID = iD;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getImageSelectedPath() {
        return ImageSelectedPath;
    }

    public void setImageSelectedPath(String imageSelectedPath) {
        ImageSelectedPath = imageSelectedPath;
    }

    public String getSportName() {
        return SportName;
    }

    public void setSportName(String sportName) {
        SportName = sportName;
    }

    public int getWidth() {
        return Width;
    }

    public void setWidth(int width) {
        Width = width;
    }

    @Override
    public String toString() {
        return "AcitivitySportList [Height=" + Height + ", ID=" + ID
                + ", ImagePath=" + ImagePath + ", ImageSelectedPath="
                + ImageSelectedPath + ", SportName=" + SportName + ", Width="
                + Width + "]";
    }

    /**
     * Android looks up this public static field by the name CREATOR. Without it, rebuilding the
     * object from a parcel fails.
     */
    public static final Parcelable.Creator<AcitivitySportList> CREATOR = new Parcelable.Creator<AcitivitySportList>() {

        /**
         * 从parcel中获取数据
         */
        @Override
        public AcitivitySportList createFromParcel(Parcel in) {
            return new AcitivitySportList(in);
        }

        /**
         * 定义长度
         */
        @Override
        public AcitivitySportList[] newArray(int size) {
            // Returns an array of nulls of the requested length, for the framework to fill.
            return new AcitivitySportList[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * 构造函数 初始化数据
     */
    public AcitivitySportList(Parcel in) {
        // Reads fields in the exact order writeToParcel writes them: int, int, three strings, int.
        // Reordering either side shifts every later field.
        this.Height = in.readInt();
        this.ID = in.readInt();
        this.ImagePath = in.readString();
        this.ImageSelectedPath = in.readString();
        this.SportName = in.readString();
        this.Width = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, append it here and read it at the same position in the Parcel
        // constructor.
        dest.writeInt(Height);
        dest.writeInt(ID);
        dest.writeString(ImagePath);
        dest.writeString(ImageSelectedPath);
        dest.writeString(SportName);
        dest.writeInt(Width);
    }


}
