package com.cydalio.jinshan.sports.bean;

/**Dlist的item**/
public class AppTypeItemBean {
	/**
	 * Item of a DList. Field names keep the capitalised keys of the data, and ints default to 0
	 * when a key is absent.
	 */
	private int ID;
	private int SportType;
	private String TypeName;
	private String Label;
	/**
	 * Each image comes as a width, height and path triple: APPImage, BackImage and Selected.
	 */
	private int APPImageWidth;
	private int APPImageHeight;
	private String APPImagePath;
	private int BackImageWidth;
	private int BackImageHeight;
	private String BackImagePath;
	private int SelectedWidth;
	private int SelectedHeight;
	private String SelectedPath;
	/**
	 * @return the iD
	 */
	public int getID() {
		return ID;
	}
	/**
	 * @param iD the iD to set
	 */
	public void setID(int iD) {
		ID = iD;
	}
	/**
	 * @return the sportType
	 */
	public int getSportType() {
		return SportType;
	}
	/**
	 * @param sportType the sportType to set
	 */
	public void setSportType(int sportType) {
		SportType = sportType;
	}
	/**
	 * @return the typeName
	 */
	public String getTypeName() {
		return TypeName;
	}
	/**
	 * @param typeName the typeName to set
	 */
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	/**
	 * @return the label
	 */
	public String getLabel() {
		return Label;
	}
	/**
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		Label = label;
	}
	/**
	 * @return the aPPImageWidth
	 */
	public int getAPPImageWidth() {
		return APPImageWidth;
	}
	/**
	 * @param aPPImageWidth the aPPImageWidth to set
	 */
	public void setAPPImageWidth(int aPPImageWidth) {
		APPImageWidth = aPPImageWidth;
	}
	/**
	 * @return the aPPImageHeight
	 */
	public int getAPPImageHeight() {
		return APPImageHeight;
	}
	/**
	 * @param aPPImageHeight the aPPImageHeight to set
	 */
	public void setAPPImageHeight(int aPPImageHeight) {
		APPImageHeight = aPPImageHeight;
	}
	/**
	 * @return the aPPImagePath
	 */
	public String getAPPImagePath() {
		return APPImagePath;
	}
	/**
	 * @param aPPImagePath the aPPImagePath to set
	 */
	public void setAPPImagePath(String aPPImagePath) {
		APPImagePath = aPPImagePath;
	}
	/**
	 * @return the backImageWidth
	 */
	public int getBackImageWidth() {
		return BackImageWidth;
	}
	/**
	 * @param backImageWidth the backImageWidth to set
	 */
	public void setBackImageWidth(int backImageWidth) {
		BackImageWidth = backImageWidth;
	}
	/**
	 * @return the backImageHeight
	 */
	public int getBackImageHeight() {
		return BackImageHeight;
	}
	/**
	 * @param backImageHeight the backImageHeight to set
	 */
	public void setBackImageHeight(int backImageHeight) {
		BackImageHeight = backImageHeight;
	}
	/**
	 * @return the backImagePath
	 */
	public String getBackImagePath() {
		return BackImagePath;
	}
	/**
	 * @param backImagePath the backImagePath to set
	 */
	public void setBackImagePath(String backImagePath) {
		BackImagePath = backImagePath;
	}
	/**
	 * @return the selectedWidth
	 */
	public int getSelectedWidth() {
		return SelectedWidth;
	}
	/**
	 * @param selectedWidth the selectedWidth to set
	 */
	public void setSelectedWidth(int selectedWidth) {
		SelectedWidth = selectedWidth;
	}
	/**
	 * @return the selectedHeight
	 */
	public int getSelectedHeight() {
		return SelectedHeight;
	}
	/**
	 * @param selectedHeight the selectedHeight to set
	 */
	public void setSelectedHeight(int selectedHeight) {
		SelectedHeight = selectedHeight;
	}
	/**
	 * @return the selectedPath
	 */
	public String getSelectedPath() {
		return SelectedPath;
	}
	/**
	 * @param selectedPath the selectedPath to set
	 */
	public void setSelectedPath(String selectedPath) {
		SelectedPath = selectedPath;
	}
	/**
	 * Prints every field, including all three image triples.
	 */
	@Override
	public String toString() {
		return "AppTypeItemBean [ID=" + ID + ", SportType=" + SportType
				+ ", TypeName=" + TypeName + ", Label=" + Label
				+ ", APPImageWidth=" + APPImageWidth + ", APPImageHeight="
				+ APPImageHeight + ", APPImagePath=" + APPImagePath
				+ ", BackImageWidth=" + BackImageWidth + ", BackImageHeight="
				+ BackImageHeight + ", BackImagePath=" + BackImagePath
				+ ", SelectedWidth=" + SelectedWidth + ", SelectedHeight="
				+ SelectedHeight + ", SelectedPath=" + SelectedPath + "]";
	}
	

}
