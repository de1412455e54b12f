/*
 * Describes one news category: its name and ID, plus an image path with separate int width and
 * height.
 */
package com.cydalio.jinshan.sports.bean;

public class NewsCategoryBean {

	private String CategoryName;
	private int ID;
	private int ImageHeight;
	private String ImagePath;
	/**
	 * Width and height are stored apart and default to 0, so a caller computing an aspect ratio
	 * from them must handle a zero height.
	 */
	private int ImageWidth;
	public String getCategoryName() {
		return CategoryName;
	}
	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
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
	/**
	 * Lists all five fields in declaration order; a null name or path prints as the text null.
	 */
	@Override
	public String toString() {
		return "NewsCategoryBean [CategoryName=" + CategoryName + ", ID=" + ID
				+ ", ImageHeight=" + ImageHeight + ", ImagePath=" + ImagePath
				+ ", ImageWidth=" + ImageWidth + "]";
	}


	
	
	
}
