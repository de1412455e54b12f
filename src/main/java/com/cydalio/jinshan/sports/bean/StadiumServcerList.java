package com.cydalio.jinshan.sports.bean;

/**
 * 
 * 场馆服务设施实体类
 * 
 * @ClassName: StadiumServcerList
 */
public class StadiumServcerList {

    /** 设施简单描述 */
    private String Contents;

    /** ID */
    private int ID;

    /** 服务图标 高度 */
    private int ImageHeight;

    /** 服务图标 */
    private String ImagePath;

    /** 服务图标 宽度 */
    private int ImageWidth;

    /** 服务名称 */
    private String ServerName;

    /**
     * @return contents
     */
    public String getContents() {
	// Short description text; may be null.
	return Contents;
    }

    /**
     * @param contents
     *            要设置的 contents
     */
    public void setContents(String contents) {
	Contents = contents;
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
     * @return imageHeight
     */
    public int getImageHeight() {
	// Icon pixel height, paired with ImagePath; 0 when unset.
	return ImageHeight;
    }

    /**
     * @param imageHeight
     *            要设置的 imageHeight
     */
    public void setImageHeight(int imageHeight) {
	ImageHeight = imageHeight;
    }

    /**
     * @return imagePath
     */
    public String getImagePath() {
	return ImagePath;
    }

    /**
     * @param imagePath
     *            要设置的 imagePath
     */
    public void setImagePath(String imagePath) {
	ImagePath = imagePath;
    }

    /**
     * @return imageWidth
     */
    public int getImageWidth() {
	// Icon pixel width, paired with ImagePath.
	return ImageWidth;
    }

    /**
     * @param imageWidth
     *            要设置的 imageWidth
     */
    public void setImageWidth(int imageWidth) {
	ImageWidth = imageWidth;
    }

    /**
     * @return serverName
     */
    public String getServerName() {
	// Display name of the service.
	return ServerName;
    }

    /**
     * @param serverName
     *            要设置的 serverName
     */
    public void setServerName(String serverName) {
	ServerName = serverName;
    }

    @Override
    public String toString() {
	// Debug text covering every field; null strings print as "null".
	return "StadiumServcerList [Contents=" + Contents + ", ID=" + ID + ", ImageHeight=" + ImageHeight
		+ ", ImagePath=" + ImagePath + ", ImageWidth=" + ImageWidth + ", ServerName=" + ServerName + "]";
    }

}
