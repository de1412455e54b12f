package com.cydalio.jinshan.sports.bean;

/**
 * 签到记录item
 * 
 * @ClassName: SignRecordListItem
 */
public class SignRecordListItem {
    /** ID */
    private int ID;

    /** 签到时间字符串 */
    private String RegisterTimeStr;

    /** 签到状态 */
    private String SignStatus;

    /** 场馆名称 */
    private String StadiumName;

    /** T_CG_Stadium_ID */
    private int T_CG_Stadium_ID;

    /** T_YH_User_ID */
    private int T_YH_User_ID;

    /**
     * @return iD
     */
    public int getID() {
	// Returns the record ID exactly as last set; it is 0 until a setter or a field-based mapper
	// assigns it.
	return ID;
    }

    /**
     * @param iD
     *            要设置的 iD
     */
    public void setID(int iD) {
	// Stores the value as given; no range or uniqueness check is made here.
	ID = iD;
    }

    /**
     * @return registerTimeStr
     */
    public String getRegisterTimeStr() {
	// The time comes back as preformatted text, not a date, so callers display it rather than
	// parse or compare it.
	return RegisterTimeStr;
    }

    /**
     * @param registerTimeStr
     *            要设置的 registerTimeStr
     */
    public void setRegisterTimeStr(String registerTimeStr) {
	RegisterTimeStr = registerTimeStr;
    }

    /**
     * @return signStatus
     */
    public String getSignStatus() {
	// The status is free text; no set of allowed values is enforced in this class.
	return SignStatus;
    }

    /**
     * @param signStatus
     *            要设置的 signStatus
     */
    public void setSignStatus(String signStatus) {
	SignStatus = signStatus;
    }

    /**
     * @return stadiumName
     */
    public String getStadiumName() {
	return StadiumName;
    }

    /**
     * @param stadiumName
     *            要设置的 stadiumName
     */
    public void setStadiumName(String stadiumName) {
	StadiumName = stadiumName;
    }

    /**
     * @return t_CG_Stadium_ID
     */
    public int getT_CG_Stadium_ID() {
	// Returns the stadium key kept alongside StadiumName; the two are set independently and are
	// not checked against each other.
	return T_CG_Stadium_ID;
    }

    /**
     * @param t_CG_Stadium_ID
     *            要设置的 t_CG_Stadium_ID
     */
    public void setT_CG_Stadium_ID(int t_CG_Stadium_ID) {
	T_CG_Stadium_ID = t_CG_Stadium_ID;
    }

    /**
     * @return t_YH_User_ID
     */
    public int getT_YH_User_ID() {
	// Returns the user key for the record; 0 until it is set.
	return T_YH_User_ID;
    }

    /**
     * @param t_YH_User_ID
     *            要设置的 t_YH_User_ID
     */
    public void setT_YH_User_ID(int t_YH_User_ID) {
	T_YH_User_ID = t_YH_User_ID;
    }

}
