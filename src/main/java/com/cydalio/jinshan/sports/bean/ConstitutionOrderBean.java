/*
 * Holds one bookable day: its date and weekday text, a day-wide flag, and two time slots. Each
 * slot has its own boolean state, and each value is read and written through a plain getter and
 * setter.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 体质监测预约 day: whether it can be booked, and its two time slots with whether each is free.
 */
public class ConstitutionOrderBean {
	private int id;
	/**
	 * Applies to the whole day, separate from the two slot states.
	 */
	private boolean enable;
	private String date;
	private String week;
	private String time1;
	/**
	 * state1 goes with time1, and state2 goes with time2.
	 */
	private boolean state1;
	private String time2;
	private boolean state2;

	public void setId(int id) {
		this.id = id;
	}

	public boolean getEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getTime1() {
		return time1;
	}

	public void setTime1(String time1) {
		this.time1 = time1;
	}

	public boolean getState1() {
		return state1;
	}

	public void setState1(boolean state1) {
		this.state1 = state1;
	}

	public String getTime2() {
		return time2;
	}

	public void setTime2(String time2) {
		this.time2 = time2;
	}

	public boolean getState2() {
		return state2;
	}

	public void setState2(boolean state2) {
		this.state2 = state2;
	}
}
