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
	 * @param token
	 * 
	 * @return
	 */
	public ResultStringBean GetMemberInfo(String token);

	/**
	 * Returns a raw String instead of a result wrapper, so callers must parse it themselves.
	 */
	public String Gift(String id);

	/**
	 * Date is passed as a string, with no format checked by this interface.
	 */
	public ResultBean<Appointment_List> Appointment_List(int pageIndex, int pageSize,
			String date, int StadiumID);

	public ResultBean<ListMsgBean> Message_Detail(int MessageID);

	/**
	 * Latitude is an int while longitude and searchDis are floats. Callers must pass them in this
	 * order.
	 */
	public ResultBean<MyCollectionList> Collection_List(int pageIndex,
			int pageSize, int type, int latitude, float longitude, float searchDis);

	/**
	 * 我的消息列表
	 */

	public ResultBean<UserMessage_ListPageBean> UserMessage_List(int pageIndex,
			int pageSize, String time);

	/**
	 * 维修列表
	 * 
	 * 
	 * */
	public ResultBean<RepairList> Repair_List(int stadiumServiceID,
			int pageIndex, int pageSize);

	public ResultBean<SignRecordList> SignRecord_List(int userId, int stadiumID);

	public ResultBean<MyCommentList> MyComment_List(int pageIndex, int typeId,
			int userId, int type, int pageSize);

	/**
	 * 我的活动列表
	 */

	public ResultBean<MyActivityProject_List> MyActivityProject_List(int pageIndex,
			int pageSize, String time, int type);

	/**
	 * 发送验证码
	 * 
	 * @param mobile
	 * @param type
	 * @return
	 */
	public ResultStringBean VerifCode(int mobile, String type);

	/**
	 * Three strings of the same type, so argument order is easy to mix up without a compile error.
	 */
	public ResultStringBean Regin(String certificateNo, String nickName,
			String file);

	public ResultStringBean UpdateSex(String mobile, String newSex);

	public ResultStringBean RealySure(String userId, String certificate,
			String certificateNo, String endDate, String name);

	public ResultStringBean UpdateMobile(String mobile, String code,
			String newMobile);

	public ResultStringBean UpdatePassword(String mobile, String password,
			String newPassword);

	/**
	 * Accepts both a password and a code, so either may apply.
	 */
	public ResultStringBean LoginMobile(String mobile, String password, String code);

	/**
	 * Like Gift, returns a plain String rather than a ResultStringBean.
	 */
	public String UpdateBirthday(String id, String birthday);

	/**
	 * 修改昵称
	 */
	public ResultStringBean UpdateNickName(String memberID, String nickName);
}
