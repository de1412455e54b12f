/*
 * Pairs a key string with a list of VenueCategoryListItemBean entries, forming the outer level of
 * a two-level key and value grouping.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 场馆分类列表 BEAN
 */
public class VenueCategoryListBean {

	private String Key;
	private List<VenueCategoryListItemBean> Value;
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public List<VenueCategoryListItemBean> getValue() {
		return Value;
	}
	public void setValue(List<VenueCategoryListItemBean> value) {
		Value = value;
	}
	@Override
	public String toString() {
		return "VenueCategoryList [Key=" + Key + ", Value=" + Value + "]";
	}
	
}
