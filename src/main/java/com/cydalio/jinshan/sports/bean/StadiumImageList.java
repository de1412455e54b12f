package com.cydalio.jinshan.sports.bean;

/**
 * 场馆图片 itembean. The field name is the reply's key.
 */
public class StadiumImageList {
	/**
	 * The capitalised name has to match the reply's key, or parsing leaves it null.
	 */
	private String ImagePath;

	public String getImagePath() {
		return ImagePath;
	}
}
