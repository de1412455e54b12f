/*
 * Forms the inner level of the venue category grouping, pairing a key string with a list of
 * AppTypeItemBean entries. toString prints both for logging.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 场馆分类列表 BEAN
 */
public class VenueCategoryListItemBean {


	private String Key;
	private List<AppTypeItemBean> Value;
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public List<AppTypeItemBean> getValue() {
		return Value;
	}
	public void setValue(List<AppTypeItemBean> value) {
		Value = value;
	}
	@Override
	public String toString() {
		return "VenueCategoryListItem [Key=" + Key + ", Value=" + Value + "]";
	}
	
}
