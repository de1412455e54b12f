/*
 * Holds one booking record: an id, a date and a state text, each stored as given by the code that
 * fills it.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 体质监测预约记录 itembean.
 */
public class ConstitutionHistoryBean {
	private int id;
	private String date;
	private String state;

	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
