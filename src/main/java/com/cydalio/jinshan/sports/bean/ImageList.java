package com.cydalio.jinshan.sports.bean;

/**
 * 评论、新闻图片 itembean. The field name is the reply's key.
 */
public class ImageList {
	/**
	 * The capitalised name has to match the reply's key, or parsing leaves it null.
	 */
	private String ImageUrl;

	public String getImageUrl() {
		return ImageUrl;
	}
}
