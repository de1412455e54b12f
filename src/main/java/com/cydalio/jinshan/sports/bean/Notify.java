package com.cydalio.jinshan.sports.bean;

/**
 * 推送通知 (GetNotify). Field names are the reply's keys. OpenType "1" opens Url in the app, "2"
 * in the browser.
 */
public class Notify {
	/**
	 * OpenType is a string, so compare it with "1" or "2", not with ints.
	 */
	private String OpenType;
	private String Title;
	private String Content;
	private String Url;

	public String getOpenType() {
		return OpenType;
	}

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getUrl() {
		return Url;
	}
}
