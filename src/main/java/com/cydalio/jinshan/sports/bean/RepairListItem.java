/*
 * Holds one repair record: its ID, damage and description text, a numeric RepairStatus beside a
 * text RepairStatusDescrib, and the repair time as text. It also holds a stadium name with
 * T_CG_Stadium_ID, and a UserID, each with a plain getter and setter.
 */
package com.cydalio.jinshan.sports.bean;

public class RepairListItem {

	private int ID;
	private String Damage;
	private String Description;
	/**
	 * RepairStatus and RepairStatusDescrib are set independently. Nothing here maps the number to
	 * the text, so they can disagree if only one is updated.
	 */
	private int RepairStatus;
	private String RepairStatusDescrib;
	private String RepairTimeStr;
	private String StadiumName;
	private int T_CG_Stadium_ID;
	private int UserID;
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getDamage() {
		return Damage;
	}
	public void setDamage(String damage) {
		Damage = damage;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public int getRepairStatus() {
		return RepairStatus;
	}
	public void setRepairStatus(int repairStatus) {
		RepairStatus = repairStatus;
	}
	public String getRepairStatusDescrib() {
		return RepairStatusDescrib;
	}
	public void setRepairStatusDescrib(String repairStatusDescrib) {
		RepairStatusDescrib = repairStatusDescrib;
	}
	public String getRepairTimeStr() {
		return RepairTimeStr;
	}
	public void setRepairTimeStr(String repairTimeStr) {
		RepairTimeStr = repairTimeStr;
	}
	public String getStadiumName() {
		return StadiumName;
	}
	public void setStadiumName(String stadiumName) {
		StadiumName = stadiumName;
	}
	public int getT_CG_Stadium_ID() {
		return T_CG_Stadium_ID;
	}
	public void setT_CG_Stadium_ID(int t_CG_Stadium_ID) {
		T_CG_Stadium_ID = t_CG_Stadium_ID;
	}
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	
	
	
	
 
}
