/*
 * Holds one entry of a grid: an icon resource, a display name and the Activity class that the
 * entry opens.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 更多 grid item: icon, name and the screen it opens.
 */
public class MoreItemBean {
	private int id;
	/**
	 * Holds the drawable resource ID of the icon.
	 */
	private int src;
	private String name;
	private Class<?> cls;

	public void setId(int id) {
		this.id = id;
	}

	public int getSrc() {
		return src;
	}

	public void setSrc(int src) {
		this.src = src;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Class<?> getCls() {
		return cls;
	}

	public void setCls(Class<?> cls) {
		this.cls = cls;
	}
}
