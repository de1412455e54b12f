/*
 * Holds one entry of a news list: ID, title, short summary, read count, and one image given by
 * path, width and height. It is the element type of NewsListPage.DList and, unlike NewsDetail,
 * carries no full body text or picture list.
 */
package com.cydalio.jinshan.sports.bean;

public class NewsListBean {

	private int ID;
	/**
	 * Width and height are separate ints left at 0 when not set; nothing here reads the image at
	 * ImagePath to fill them.
	 */
	private int ImageHeight;
	private String ImagePath;
	private int ImageWidth;
	private String InfoTitle;
	private int ReadCount;
	private String SimpleContent;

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

	public String getInfoTitle() {
		return InfoTitle;
	}

	public void setInfoTitle(String infoTitle) {
		InfoTitle = infoTitle;
	}

	public int getReadCount() {
		return ReadCount;
	}

	public void setReadCount(int readCount) {
		ReadCount = readCount;
	}
	
	public String getSimpleContent() {
		return SimpleContent;
	}

	public void setSimpleContent(String simpleContent) {
		SimpleContent = simpleContent;
	}

	@Override
	public String toString() {
		return "NewsListBean [ID=" + ID + ", ImageHeight=" + ImageHeight
				+ ", ImagePath=" + ImagePath + ", ImageWidth=" + ImageWidth
				+ ", InfoTitle=" + InfoTitle + ", ReadCount=" + ReadCount
				+ ", SimpleContent=" + SimpleContent + "]";
	}

	

}
