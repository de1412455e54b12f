/*
 * Implements VenueDao by turning each call into one HTTP request and parsing the reply. Each
 * method fills a new parameter map, passes it to HttpUtils.GetString along with an endpoint path
 * and the constant 10000, and hands the returned string to JsonUtils. Replies come back as one of
 * three shapes: a single typed object via getResult, a typed list via fromJsonList, or a plain
 * ResultStringBean via the static getResultStringBean. Every method shares one HttpUtils instance,
 * created in the constructor, and each method reuses the params field for its own request.
 */
package com.cydalio.jinshan.sports.daoimpl;

import android.content.Context;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.JsonUtils;

import com.cydalio.jinshan.sports.bean.IndexDetailBean;
import com.cydalio.jinshan.sports.bean.StadiumCommentList;
import com.cydalio.jinshan.sports.bean.StadiumDetailBean;
import com.cydalio.jinshan.sports.bean.StadiumTeamList;
import com.cydalio.jinshan.sports.bean.TeamCommentList;
import com.cydalio.jinshan.sports.bean.TeamDetail;
import com.cydalio.jinshan.sports.bean.VenueCategoryListBean;
import com.cydalio.jinshan.sports.bean.VenueListPageBean;
import com.cydalio.jinshan.sports.bean.VenueReserveDateBean;
import com.cydalio.jinshan.sports.bean.VenueReserveListBean;
import com.cydalio.jinshan.sports.dao.VenueDao;
import com.cydalio.jinshan.sports.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class VenueDaoImpl implements VenueDao{
	/**
	 * Created once from the Context and reused by every request method, so all endpoints go
	 * through the same HttpUtils object.
	 */
	private HttpUtils httpUtils;
	/**
	 * Each method assigns a new HashMap here before adding keys, so no key from an earlier call is
	 * ever sent again. HashMap keeps no insertion order, so any order HttpUtils sees when
	 * iterating the keys is unspecified.
	 */
	private Map<String, Object> params;

	/**
	 * The Context is used only to build HttpUtils, and no request is sent here.
	 */
	public VenueDaoImpl(Context context) {
		httpUtils = new HttpUtils(context);
	}

	/**
	 * Sends only an "id" key. The reply is read with fromJsonList, so the categories come back as
	 * a ResultListBean rather than a single object.
	 */
	@Override
	public ResultListBean<VenueCategoryListBean> getVenueCategory() {
		params = new HashMap<>();
		params.put("id", "");
		Class<VenueCategoryListBean> c = VenueCategoryListBean.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/StadiumTeam_Category", params, 10000);
		return new JsonUtils(c, content).fromJsonList();
	}

	/**
	 * The three width keys are filled from string literals ("720", "720", "360"), while log and
	 * lat are forwarded unchanged. The reply is parsed into a single IndexDetailBean through
	 * getResult.
	 */
	@Override
	public ResultBean<IndexDetailBean> getIndexDetail(String SportWidth, String AdvWidth, String StaduimWidth, String log, String lat) {
		params = new HashMap<>();
		params.put("SportWidth", "720");
		params.put("AdvWidth", "720");
		params.put("StaduimWidth", "360");
		params.put("log", log);
		params.put("lat", lat);

		Class<IndexDetailBean> c = IndexDetailBean.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/IndexDetail", params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	/**
	 * The int arguments are autoboxed to Integer, so the map mixes Integer values with the String
	 * literal for "width". How each value is turned into request text is left to HttpUtils.
	 */
	@Override
	public ResultBean<VenueListPageBean> getStadiumTeamList(int pageno, int width, int doors, int sportTypeId, int type, int distance, String keywords, String log, String lat) {
		params = new HashMap<>();
		params.put("pageno", pageno);
		params.put("width", "720");
		params.put("doors", doors);
		params.put("sportTypeId", sportTypeId);
		params.put("type", type);
		params.put("distance", distance);
		params.put("keywords", keywords);
		params.put("log", log);
		params.put("lat", lat);

		Class<VenueListPageBean> c = VenueListPageBean.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/StadiumTeam_List", params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	/**
	 * Uses the same filter keys as getStadiumTeamList but has no pageno key. The reply is parsed
	 * as a list of StadiumTeamList items, not as a page bean.
	 */
	@Override
	public ResultListBean<StadiumTeamList> getStadiumTeamMapList(int width, int doors, int sportTypeId, int type, int distance, String keywords, String log, String lat) {
		//一次性加载地图全部数据
		params = new HashMap<>();
		params.put("width", "720");
		params.put("doors", doors);
		params.put("sportTypeId", sportTypeId);
		params.put("type", type);
		params.put("distance", distance);
		params.put("keywords", keywords);
		params.put("log", log);
		params.put("lat", lat);

		Class<StadiumTeamList> c = StadiumTeamList.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/StadiumTeam_MapList", params, 10000);
		return new JsonUtils(c, content).fromJsonList();
	}

	/**
	 * stadiumId and userId come from the arguments, and the four width keys are fixed strings. The
	 * result is a single StadiumDetailBean.
	 */
	@Override
	public ResultBean<StadiumDetailBean> getStadiumDetail(int stadiumId, int stadiumWidth, int sportTypeWidth, int serverWidth, int commentWidth, int userId) {
		params = new HashMap<>();
		params.put("stadiumId", stadiumId);
		params.put("stadiumWidth", "720");//一级界面图片请求宽度
		params.put("sportTypeWidth", "720");//运动项目图片请求宽度
		params.put("serverWidth", "720");//服务图片请求宽度
		params.put("commentWidth", "360");//评论图片请求宽度
		params.put("userId", userId);

		Class<StadiumDetailBean> c = StadiumDetailBean.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/Stadium_Detail", params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	/**
	 * Only teamWidth is taken from its argument here, while sportTypeWidth and commentWidth are
	 * fixed at "720" and "360".
	 */
	@Override
	public ResultBean<TeamDetail> getTeamDetail(int teamId, int teamWidth, int sportTypeWidth, int commentWidth) {
		params = new HashMap<>();
		params.put("teamId", teamId);
		params.put("teamWidth", teamWidth);
		params.put("sportTypeWidth", "720");
		params.put("commentWidth", "360");

		Class<TeamDetail> c = TeamDetail.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/Team_Detail", params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	/**
	 * Keys are sent exactly as written, including the capitalised "Status", so renaming a key
	 * changes what the request carries.
	 */
	@Override
	public ResultBean<StadiumCommentList> getStadiumCommentList(int width, int stadiumId, int appointmentId, int type, int pageno, int userId, int Status) {
		params = new HashMap<>();
		params.put("width", "360");
		params.put("stadiumId", stadiumId);
		params.put("appointmentId", appointmentId);
		params.put("type", type);
		params.put("pageno", pageno);
		params.put("userId", userId);
		params.put("Status", Status);

		Class<StadiumCommentList> c = StadiumCommentList.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/Stadium_Comment_List", params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	/**
	 * Works like the stadium comment list, but it is keyed by teamId and has no appointmentId or
	 * type keys.
	 */
	@Override
	public ResultBean<TeamCommentList> getTeamCommentList(int width, int teamId, int pageno, int userId, int Status) {
		params = new HashMap<>();
		params.put("width", "360");
		params.put("teamId", teamId);
		params.put("pageno", pageno);
		params.put("userId", userId);
		params.put("Status", Status);

		Class<TeamCommentList> c = TeamCommentList.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/Team_Comment_List", params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	/**
	 * Needs only the stadium and the sport type. The reply is a list of VenueReserveDateBean
	 * entries read through fromJsonList.
	 */
	@Override
	public ResultListBean<VenueReserveDateBean> getStadiumTimeList(int stadiumId, int sportTypeId) {
		params = new HashMap<>();
		params.put("stadiumId", stadiumId);
		params.put("sportTypeId", sportTypeId);

		Class<VenueReserveDateBean> c = VenueReserveDateBean.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/StadiumTime_Get", params, 10000);
		return new JsonUtils(c, content).fromJsonList();
	}

	/**
	 * datestr and the other values are passed through as given, with no format check in this
	 * method. The reply is a list of VenueReserveListBean.
	 */
	@Override
	public ResultListBean<VenueReserveListBean> getStadiumSureList(int stadiumId, int sportTypeId, String datestr, int type, int userId) {
		params = new HashMap<>();
		params.put("stadiumId", stadiumId);
		params.put("sportTypeId", sportTypeId);
		params.put("datestr", datestr);
		params.put("type", type);
		params.put("userId", userId);

		Class<VenueReserveListBean> c = VenueReserveListBean.class;
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/StadiumSure_Show", params, 10000);
		return new JsonUtils(c, content).fromJsonList();
	}

	/**
	 * singleFee and allFee are autoboxed to Float, while the other numeric values become Integer.
	 * Submission replies need no bean class, so the static getResultStringBean parses the string
	 * directly.
	 */
	@Override
	public ResultStringBean submitStadium(int stadiumId, int sportTypeId, int userId, String submitStr, int userCount, int AppointmentStatus, float singleFee,float allFee, String code) {
		params = new HashMap<>();
		params.put("stadiumId", stadiumId);
		params.put("sportTypeId", sportTypeId);
		params.put("userId", userId);
		params.put("submitStr", submitStr);
		params.put("userCount", userCount);
		params.put("AppointmentStatus", AppointmentStatus);
		params.put("singleFee", singleFee);
		params.put("allFee", allFee);
		params.put("code", code);
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/StadiumSubmit", params, 10000);
		return JsonUtils.getResultStringBean(content);
	}

	/**
	 * Sends the same three keys as getCollectionCancle, and the two methods differ only in the
	 * endpoint path. The key spelling "bussinessId" is part of the request as sent.
	 */
	@Override
	public ResultStringBean getCollectionSubmit(int userId, int type, int bussinessId) {
		params = new HashMap<>();
		params.put("userId", userId);
		params.put("type", type);
		params.put("bussinessId", bussinessId);
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/Collection_Submit", params, 10000);
		return JsonUtils.getResultStringBean(content);
	}

	/**
	 * Mirrors getCollectionSubmit key for key, so any change to the key set in one should be
	 * checked against the other.
	 */
	@Override
	public ResultStringBean getCollectionCancle(int userId, int type, int bussinessId) {
		params = new HashMap<>();
		params.put("userId", userId);
		params.put("type", type);
		params.put("bussinessId", bussinessId);
		String content = httpUtils.GetString("http://203.0.113.10:51001/app/Collection_Cancle", params, 10000);
		return JsonUtils.getResultStringBean(content);
	}

	/**
	 * The parameter named content holds the comment text sent under the "content" key. The reply
	 * is stored in rStr because a local named content would clash with that parameter.
	 */
	@Override
	public ResultStringBean submitComment(int userId, String content, int type, int stadiumId, int appointId, int ServerGoal, int EnvirGoal, int FacGoal) {
		params = new HashMap<>();
		params.put("userId", userId);
		params.put("content", content);
		params.put("type", type);
		params.put("stadiumId", stadiumId);
		params.put("appointId", appointId);
		params.put("ServerGoal", ServerGoal);
		params.put("EnvirGoal", EnvirGoal);
		params.put("FacGoal", FacGoal);
		String rStr = httpUtils.GetString("http://203.0.113.10:51001/app/Stadium_Comment_Submit", params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	/**
	 * All five arguments go into the map unchanged, and damage and description are sent as the
	 * strings given.
	 */
	@Override
	public ResultStringBean submitRepair(int userId, int stadiumId, int repairType, String damage, String description) {
		params = new HashMap<>();
		params.put("userId", userId);
		params.put("stadiumId", stadiumId);
		params.put("repairType", repairType);
		params.put("damage", damage);
		params.put("description", description);
		String rStr = httpUtils.GetString("http://203.0.113.10:51001/app/RepairSubmit", params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultStringBean cancelAppoinment(int appointId) {
		params = new HashMap<>();
		params.put("appointId", appointId);
		String rStr = httpUtils.GetString("http://203.0.113.10:51001/app/AppoinmentCancle", params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	/**
	 * lat and log are forwarded as strings, matching the types used by the listing methods above.
	 */
	@Override
	public ResultStringBean submitSignRecord(int userId, int stadiumId, String lat, String log) {
		params = new HashMap<>();
		params.put("userId", userId);
		params.put("stadiumId", stadiumId);
		params.put("lat", lat);
		params.put("log", log);
		String rStr = httpUtils.GetString("http://203.0.113.10:51001/app/SignRecord_Submit", params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}
	/**
	 * 获取当前行政区域
	 */
	@Override
	public ResultStringBean getAreaRegionalByLatAndLog(String lat, String log) {
		// Sends just the two coordinates, and the reply is returned as a ResultStringBean rather
		// than a typed object.
		params = new HashMap<>();
		params.put("lat", lat);
		params.put("log", log);
		String rStr = httpUtils.GetString("http://203.0.113.10:51001/app/getAreaRegionalByLatAndLog", params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

}
