/*
 * Carries one registered coach or athlete between screens as a Parcelable. It holds the person's
 * name, sex code, age and ID-card number.
 */
package com.cydalio.jinshan.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报名的教练或运动员: handed back from ActivityActiveAddSporter as the "sporter" extra. Sex is 1
 * for male and 2 for female.
 */
public class SporterBean implements Parcelable {
	private String Name;
	private int Sex;
	private int Age;
	private String IdCard;

	public SporterBean() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them: name, sex, age, ID card. Changing
	 * one order without the other would scramble the values.
	 */
	private SporterBean(Parcel in) {
		Name = in.readString();
		Sex = in.readInt();
		Age = in.readInt();
		IdCard = in.readString();
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getSex() {
		return Sex;
	}

	public void setSex(int sex) {
		Sex = sex;
	}

	public int getAge() {
		return Age;
	}

	public void setAge(int age) {
		Age = age;
	}

	public String getIdCard() {
		return IdCard;
	}

	public void setIdCard(String idCard) {
		IdCard = idCard;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the bean holds no file descriptors.
		return 0;
	}

	/** Same order as the Parcel constructor reads. */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Name);
		dest.writeInt(Sex);
		dest.writeInt(Age);
		dest.writeString(IdCard);
	}

	/**
	 * Android looks up CREATOR by this exact name to rebuild the bean when the "sporter" extra is
	 * read back.
	 */
	public static final Parcelable.Creator<SporterBean> CREATOR = new Parcelable.Creator<SporterBean>() {
		public SporterBean createFromParcel(Parcel in) {
			return new SporterBean(in);
		}

		// Gives back an empty array of the requested size, which Android uses for arrays of beans
		// in a Parcel.
		public SporterBean[] newArray(int size) {
			return new SporterBean[size];
		}
	};
}
