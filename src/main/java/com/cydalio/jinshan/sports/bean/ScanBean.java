/*
 * Holds a stadium ID and name together with one image given by path, width and height.
 */
package com.cydalio.jinshan.sports.bean;

public class ScanBean {

	private int ID;
	/**
	 * Image sizes are ints that default to 0, while ImagePath and StadiumName default to null.
	 */
	private int ImageHeight;
	private String ImagePath;
	private int ImageWidth;
	private String StadiumName;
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
	public String getStadiumName() {
		return StadiumName;
	}
	public void setStadiumName(String stadiumName) {
		StadiumName = stadiumName;
	}
	
	
	
}
