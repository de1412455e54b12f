/*
 * Carries one guide page image entry: image URL, link URL, phone type, version number and image
 * size, all stored and returned unchanged.
 */
package com.cydalio.jinshan.sports.bean;

public class GuidPage {

	/**
	 * Spelled Hight, with getHight and setHight to match; keep that spelling when referring to it.
	 */
	private int Hight ;
	private String ImageUrl;
	private String LinkUrl;
	private String PhoneType;
	private String VersionNo;
	private int Width;
	public int getHight() {
		return Hight;
	}
	public void setHight(int hight) {
		Hight = hight;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getLinkUrl() {
		return LinkUrl;
	}
	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}
	public String getPhoneType() {
		return PhoneType;
	}
	public void setPhoneType(String phoneType) {
		PhoneType = phoneType;
	}
	public String getVersionNo() {
		return VersionNo;
	}
	public void setVersionNo(String versionNo) {
		VersionNo = versionNo;
	}
	public int getWidth() {
		return Width;
	}
	public void setWidth(int width) {
		Width = width;
	}
	
	
}
