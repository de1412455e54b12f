/*
 * Holds two strings, CodeType and ID; here ID is a String, unlike the int IDs in the other beans.
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 
 * 获取扫描条形码或二维码后解析
 *
 */
public class ScanCode {

	private String CodeType;
	private String ID;
	public String getCodeType() {
		return CodeType;
	}
	public void setCodeType(String codeType) {
		CodeType = codeType;
	}
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	
	
}
