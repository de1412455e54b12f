/*
 * Declares member account calls: profile lookup and paged lists of appointments, messages,
 * collections, repairs, sign records, comments and activities. It also covers verification codes,
 * registration, login and profile edits. Most return ResultBean or ResultStringBean wrappers,
 * while Gift and UpdateBirthday return a bare String. User ids are not typed alike, with some
 * methods taking them as String and others as int, so callers must match each signature.
 */
package com.cydalio.jinshan.sports.dao;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultStringBean;

import com.cydalio.jinshan.sports.bean.Appointment_List;
import com.cydalio.jinshan.sports.bean.ListMsgBean;
import com.cydalio.jinshan.sports.bean.MyActivityProject_List;
import com.cydalio.jinshan.sports.bean.MyCollectionList;
import com.cydalio.jinshan.sports.bean.MyCommentList;
import com.cydalio.jinshan.sports.bean.RepairList;
import com.cydalio.jinshan.sports.bean.SignRecordList;
import com.cydalio.jinshan.sports.bean.UserMessage_ListPageBean;

public interface MemberDao {
	/**
	 * 获取会员基本信息
	 * 
	 * @param uid
	 * 
	 * @return
	 */
	public ResultStringBean GetMemberInfo(String uid);

	/**
	 * Returns a plain String, not a result wrapper, unlike most methods here.
	 */
	public String Gift(String id);

	/**
	 * The user id is passed as a string.
	 */
	public ResultBean<Appointment_List> Appointment_List(int status, int pageno,
			String userId, int width);

	public ResultBean<ListMsgBean> Message_Detail(int MessageID);

	/**
	 * The position (lat, log) is passed as floats, the other values as ints.
	 */
	public ResultBean<MyCollectionList> Collection_List(int type,
			int userId, int pageno, int width, float lat, float log);

	/**
	 * 我的消息列表
	 */

	public ResultBean<UserMessage_ListPageBean> UserMessage_List(int pageno,
			int status, String userId);

	/**
	 * 维修列表
	 * 
	 * 
	 * */
	public ResultBean<RepairList> Repair_List(int userId,
			int pageno, int repairType);

	/**
	 * Takes the user id as an int, unlike Appointment_List and UserMessage_List, which take a
	 * String.
	 */
	public ResultBean<SignRecordList> SignRecord_List(int userId, int pageno);

	public ResultBean<MyCommentList> MyComment_List(int userId, int status,
			int type, int width, int pageno);

	/**
	 * 我的活动列表
	 */

	public ResultBean<MyActivityProject_List> MyActivityProject_List(int status,
			int pageno, String userId, int width);

	/**
	 * 发送验证码
	 * 
	 * @param type
	 * @param val
	 * @return
	 */
	public ResultStringBean VerifCode(int type, String val);

	public ResultStringBean Regin(String mobile, String password,
			String vcode);

	/**
	 * Keyed by mobile number rather than user id.
	 */
	public ResultStringBean UpdateSex(String mobile, String newSex);

	public ResultStringBean RealySure(String userId, String name,
			String cardId, String sex, String age);

	/**
	 * Besides the user id and new number, takes a cardId.
	 */
	public ResultStringBean UpdateMobile(String userId, String newMobile,
			String cardId);

	/**
	 * Also keyed by mobile, together with a vcode and the new password.
	 */
	public ResultStringBean UpdatePassword(String mobile, String vcode,
			String password);

	/**
	 * Takes the password and the login type.
	 */
	public ResultStringBean LoginMobile(String mobile, String password, String type);

	public String UpdateBirthday(String id, String birthday);

	/**
	 * 修改昵称
	 */
	public ResultStringBean UpdateNickName(String memberID, String nickName);
}
