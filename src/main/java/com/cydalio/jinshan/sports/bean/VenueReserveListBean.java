/*
 * Pairs one time-range Key with the slot items listed under it; VenueDao.getStadiumSureList
 * returns a list of these.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 
 * 某一天的日期时间 
 *
 */
public class VenueReserveListBean {
	/**
	 * 08:00-09:00格式  08:00-09:00这个很重要 是预约
	 */
	private String Key;
	private List<VenueReserveItemBean> Value;
	/**
	 * 获取  08:00-09:00
	 * @return
	 */
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	/**
	 * 获取 List<VenueReserveItemBean>
	 * @return
	 */
	public List<VenueReserveItemBean> getValue() {
		return Value;
	}
	public void setValue(List<VenueReserveItemBean> value) {
		// Stores the list reference itself, not a copy.
		Value = value;
	}
	@Override
	public String toString() {
		// Value prints through List.toString, which calls each item's toString.
		return "VenueReserveListBean [Key=" + Key + ", Value=" + Value + "]";
	}

}
