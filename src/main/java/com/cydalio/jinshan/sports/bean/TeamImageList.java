/*
 * Describes one image of a team, with its path, name, caption text, pixel width and height and the
 * id of the team it belongs to, all through plain accessors. toString prints every field for
 * logging.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 团队图片　itembean
 */
public class TeamImageList {

	private String Content;
	/**
	 * Width and height are stored as given and never checked, so zero is what an unset size reads
	 * as.
	 */
	private int Height;
	private int ID;
	private String ImageName;
	private String ImagePath;
	private int T_TD_Team_ID;
	private int Width;
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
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
	public String getImageName() {
		return ImageName;
	}
	public void setImageName(String imageName) {
		ImageName = imageName;
	}
	public String getImagePath() {
		return ImagePath;
	}
	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}
	public int getT_TD_Team_ID() {
		return T_TD_Team_ID;
	}
	public void setT_TD_Team_ID(int t_TD_Team_ID) {
		T_TD_Team_ID = t_TD_Team_ID;
	}
	public int getWidth() {
		return Width;
	}
	public void setWidth(int width) {
		Width = width;
	}
	@Override
	public String toString() {
		return "TeamImageList [Content=" + Content + ", Height=" + Height
				+ ", ID=" + ID + ", ImageName=" + ImageName + ", ImagePath="
				+ ImagePath + ", T_TD_Team_ID=" + T_TD_Team_ID + ", Width="
				+ Width + "]";
	}
	
}
