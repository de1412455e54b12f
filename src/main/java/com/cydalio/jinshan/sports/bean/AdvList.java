/*
 * Carries one banner entry: id, ad type, image size, path and text, open type and URL, target id
 * and title. Each value is stored and returned unchanged by plain getters and setters. toString is
 * the only method that combines fields, for logging.
 */
package com.cydalio.jinshan.sports.bean;

/**
 *banner数据
 */
public class AdvList {
	private int ID;
	private String ADType;
	/**
	 * Height and Width are plain ints that stay 0 until set; nothing here ties them to ImagePath.
	 */
	private int Height;
	private int Width;
	private String OpenType;
	private String OpenUrl;
	private String ImagePath;
	private String ImageContent;
	private int TargetID;
	private String Title;
	
	
	
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getADType() {
		return ADType;
	}
	public void setADType(String aDType) {
		ADType = aDType;
	}
	public int getHeight() {
		return Height;
	}
	public void setHeight(int height) {
		Height = height;
	}
	public int getWidth() {
		return Width;
	}
	public void setWidth(int width) {
		Width = width;
	}
	public String getOpenType() {
		return OpenType;
	}
	public void setOpenType(String openType) {
		OpenType = openType;
	}
	public String getOpenUrl() {
		return OpenUrl;
	}
	public void setOpenUrl(String openUrl) {
		OpenUrl = openUrl;
	}
	public String getImagePath() {
		return ImagePath;
	}
	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}
	public String getImageContent() {
		return ImageContent;
	}
	public void setImageContent(String imageContent) {
		ImageContent = imageContent;
	}
	public int getTargetID() {
		return TargetID;
	}
	public void setTargetID(int targetID) {
		TargetID = targetID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	/**
	 * The text starts with the label FitnessAdvBean rather than AdvList, so searches in logs must
	 * look for that label.
	 */
	@Override
	public String toString() {
		return "FitnessAdvBean [ID=" + ID + ", ADType=" + ADType + ", Height="
				+ Height + ", Width=" + Width + ", OpenType=" + OpenType
				+ ", OpenUrl=" + OpenUrl + ", ImagePath=" + ImagePath
				+ ", ImageContent=" + ImageContent + ", TargetID=" + TargetID
				+ ", Title=" + Title + "]";
	}
	
	
}
