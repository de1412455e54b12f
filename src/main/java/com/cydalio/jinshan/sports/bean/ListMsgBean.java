/*
 * Carries one message entry: id, send time text, content and status text.
 */
package com.cydalio.jinshan.sports.bean;

public class ListMsgBean {
	/**
	 * These fields have no access modifier, so classes in the same package can read and write them
	 * without the setters.
	 */
	int ID;
	String SendTimeStr;
	String MesContent;
	String Staus;
	
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getSendTimeStr() {
		return SendTimeStr;
	}
	public void setSendTimeStr(String sendTimeStr) {
		SendTimeStr = sendTimeStr;
	}
	public String getMesContent() {
		return MesContent;
	}
	public void setMesContent(String mesContent) {
		MesContent = mesContent;
	}
	public String getStaus() {
		return Staus;
	}
	public void setStaus(String staus) {
		Staus = staus;
	}
	
	
	

}
