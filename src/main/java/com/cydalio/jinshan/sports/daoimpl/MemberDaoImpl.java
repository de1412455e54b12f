/*
 * Covers account and member-centre requests: verification codes, login, registration, password and
 * profile changes, real-name checks, and the user's messages, favourites, appointments, activity
 * sign-ups, comments, repairs and sign-in records. Each method that sends a request first replaces
 * the params map and fills it. It then sends the map with HttpUtils.GetString and parses the
 * reply. String replies go through JsonUtils.getResultStringBean, and paged results go through a
 * JsonUtils instance bound to the bean class. Most requests use the member path, while VerifCode,
 * Repair_List and SignRecord_List use the app path.
 */
package com.cydalio.jinshan.sports.daoimpl;

import android.content.Context;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.JsonUtils;

import com.cydalio.jinshan.sports.bean.Appointment_List;
import com.cydalio.jinshan.sports.bean.ListMsgBean;
import com.cydalio.jinshan.sports.bean.MyActivityProject_List;
import com.cydalio.jinshan.sports.bean.MyCollectionList;
import com.cydalio.jinshan.sports.bean.MyCommentList;
import com.cydalio.jinshan.sports.bean.RepairList;
import com.cydalio.jinshan.sports.bean.SignRecordList;
import com.cydalio.jinshan.sports.bean.UserMessage_ListPageBean;
import com.cydalio.jinshan.sports.dao.MemberDao;
import com.cydalio.jinshan.sports.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class MemberDaoImpl  implements MemberDao {

	private HttpUtils httpUtils;
	private Map<String, Object> params;
	
	public MemberDaoImpl(Context context) {
		httpUtils = new HttpUtils(context);

	}

	@Override
	public ResultStringBean VerifCode(int type, String val) {
		params = new HashMap<String, Object>();
		// The endpoint and keys match CommonDaoImpl.getVerifcode, but here the user type is turned
		// into a String before it is stored.
		params.put("userType", String.valueOf(type));
		params.put("val", val);
		String url = "http://203.0.113.10:51001/app/verifcode";
		String rStr = httpUtils.GetString(url, params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultStringBean LoginMobile(String mobile, String password,String type) {
		params = new HashMap<String, Object>();
		// The mobile number is sent under the key account, and the login type is sent under
		// logintype as text.
		params.put("account", mobile);
		params.put("password", password);
		params.put("logintype", type);
		String url = "http://203.0.113.10:51001/member/login";
		String rStr = httpUtils.GetString(url, params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public String Gift(String uid) {
		return null;
	}

	@Override
	public ResultStringBean UpdateNickName(String uid,String nickname) {
		params = new HashMap<String, Object>();
		// The uid and nickname are stored as passed; this class does no validation or trimming.
		params.put("uid", uid);
		params.put("nickname", nickname);
		String url = "http://203.0.113.10:51001/member/NickName_Update";
		String rStr = httpUtils.GetString(url, params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultStringBean UpdateSex(String uid, String newSex) {
		return null;
	}

	@Override
	public String UpdateBirthday(String uid, String birthday) {
		return null;
	}

	@Override
	public ResultStringBean GetMemberInfo(String uid) {
		params = new HashMap<String, Object>();
		params.put("uid", uid);
		String url = "http://203.0.113.10:51001/member/member";
		String rStr = httpUtils.GetString(url, params, 10000);
		// The member reply is returned as a plain ResultStringBean and is not mapped onto a typed
		// bean here.
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultStringBean Regin(String mobile, String password, String vcode) {
		params = new HashMap<String, Object>();
		// Regin and UpdatePassword send the same three keys, mobile, password and vcode, to
		// different endpoints. Their parameter order differs, though: here password comes before
		// vcode, while UpdatePassword takes vcode second, so callers must match each signature.
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("vcode", vcode);
		String url = "http://203.0.113.10:51001/member/register";
		String rStr = httpUtils.GetString(url, params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultStringBean UpdatePassword(String mobile, String vcode,
			String password) {
		params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("password", password);
		params.put("vcode", vcode);
		String url = "http://203.0.113.10:51001/member/UpdatePass";
		String rStr = httpUtils.GetString(url, params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultStringBean UpdateMobile(String userId, String newMobile,
			String cardId) {
		params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("newMobile", newMobile);
		params.put("cardId", cardId);
		String url = "http://203.0.113.10:51001/member/UpdatePass";
		String rStr = httpUtils.GetString(url, params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultStringBean RealySure(String userId,String name, String cardId, String sex,
			String age) {
		params = new HashMap<String, Object>();
		// All five identity fields, including age, are sent as Strings exactly as passed.
		params.put("userId", userId);
		params.put("name", name);
		params.put("cardId", cardId);
		params.put("sex", sex);
		params.put("age", age);
		String url = "http://203.0.113.10:51001/member/RealySure";
		String rStr = httpUtils.GetString(url, params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultBean<UserMessage_ListPageBean> UserMessage_List(int pageno,int status,String userId) {
		params = new HashMap<String, Object>();
		// Here userId is a String while pageno and status are ints. The reply is a single page
		// bean rather than a ResultListBean, so paging data travels inside
		// UserMessage_ListPageBean.
		params.put("userId", userId);
		params.put("pageno", pageno);
		params.put("status", status);

		Class<UserMessage_ListPageBean> c =UserMessage_ListPageBean.class;
		String url = "http://203.0.113.10:51001/member/UserMessage_List";
		String rStr = httpUtils.GetString(url, params, 10000);
		return new JsonUtils(c,rStr).getResult();
	}

	@Override
	public ResultBean<ListMsgBean> Message_Detail(int messageId) {

		params = new HashMap<String, Object>();
		// One message is fetched by its id, and the reply is mapped onto ListMsgBean with
		// getResult.
		params.put("messageId", messageId);


		Class<ListMsgBean> c =ListMsgBean.class;
		String url = "http://203.0.113.10:51001/member/Message_Detail";
		String content = this.httpUtils.GetString(url, params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	@Override
	public ResultBean<MyCollectionList> Collection_List(int type, int userId,
			int pageno, int width, float lat, float log) {
		params = new HashMap<String, Object>();
		params.put("type", type);
		params.put("userId", userId);
		params.put("pageno", pageno);
		params.put("width", "360");
		// Latitude and longitude are stored as Float values under the keys lat and log, so only
		// about seven significant digits survive. For example, 31.123456789 passed in becomes the
		// float 31.123457.
		params.put("lat", lat);
		params.put("log", log);
		
		Class<MyCollectionList> c = MyCollectionList.class;
		String url = "http://203.0.113.10:51001/member/Collection_List";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	@Override
	public ResultBean<Appointment_List> Appointment_List(int status,int pageno, String userId, int width) {
		// Appointment_List and MyActivityProject_List send identical keys, status, userId, pageno
		// and width, and differ only in endpoint and result bean.
		params = new HashMap<String, Object>();
		params.put("status", status);
		params.put("userId", userId);
		params.put("pageno", pageno);
		params.put("width", "360");
		
		Class<Appointment_List> c = Appointment_List.class;
		String url = "http://203.0.113.10:51001/member/Appointment_List";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		return new JsonUtils(c, content).getResult();
	}
	
	@Override
	public ResultBean<MyActivityProject_List> MyActivityProject_List(int status,
															  int pageno, String userId, int width) {
		params = new HashMap<String, Object>();
		params.put("status", status);
		params.put("userId", userId);
		params.put("pageno", pageno);
		params.put("width", "360");

		Class<MyActivityProject_List> c = MyActivityProject_List.class;
		String url = "http://203.0.113.10:51001/member/MyActivityProject_List";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	@Override
	public ResultBean<MyCommentList> MyComment_List(int userId, int status,
			int type, int width, int pageno) {
		
		params = new HashMap<String, Object>();
		// In this method userId is an int, while the two list methods above take it as a String.
		// Each value is stored as given, so the map holds an Integer here and a String there.
		params.put("userId", userId);
		params.put("status", status);
		params.put("type", type);
		params.put("pageno", pageno);
		params.put("width", "360");
		
		Class<MyCommentList> c = MyCommentList.class;
		String url = "http://203.0.113.10:51001/member/MyComment_List";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		return new JsonUtils(c, content).getResult();
	}


	@Override
	public ResultBean<RepairList> Repair_List(int userId, int pageno,
			int repairType) {
		// This request goes to the app path rather than the member path, with userId, pageno and
		// repairType as Integers.
		params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("pageno", pageno);
		params.put("repairType", repairType);
		
		Class<RepairList> c = RepairList.class;
		String url = "http://203.0.113.10:51001/app/Repair_List";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	@Override
	public ResultBean<SignRecordList> SignRecord_List(int userId, int pageno) {
		// Only the user id and page number are sent, and the reply page is parsed as
		// SignRecordList.
		params = new HashMap<String, Object>();
		params.put("userId", userId);
		params.put("pageno", pageno);
		
		Class<SignRecordList> c = SignRecordList.class;
		String url = "http://203.0.113.10:51001/app/SignRecord_List";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		return new JsonUtils(c, content).getResult();
	}

}
