/*
 * Handles app-wide requests: device registration, verification codes, notifications, scan results,
 * version checks and guide pages. The network methods build a fresh params map, send it with
 * HttpUtils.GetString and parse the reply with JsonUtils. getScanCode is the exception, because it
 * parses a locally built string and sends no request. DeviceToken and getNotify both read the
 * device id from the TelephonyManager of the Context passed in and send it with the request.
 */
package com.cydalio.jinshan.sports.daoimpl;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.JsonUtils;

import com.cydalio.jinshan.sports.bean.GuidPage;
import com.cydalio.jinshan.sports.bean.Notify;
import com.cydalio.jinshan.sports.bean.ScanBean;
import com.cydalio.jinshan.sports.bean.ScanCode;
import com.cydalio.jinshan.sports.bean.VersionInfo;
import com.cydalio.jinshan.sports.dao.CommonDao;
import com.cydalio.jinshan.sports.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class CommonDaoImpl  implements CommonDao {

	private HttpUtils httpUtils;
	private Map<String, Object> params;
	
	public CommonDaoImpl(Context context) {
		httpUtils = new HttpUtils(context);

	}

	@Override
	public ResultStringBean DeviceToken(Context context, int type) {
		// The system service is looked up through the Context passed to this call, not the one
		// given to the constructor. The device id is then sent under the key token along with the
		// caller's type.
		TelephonyManager tele = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
		String deviceId = tele.getDeviceId();
		
		params = new HashMap<String, Object>();
		params.put("token", deviceId);
		params.put("type", type);
		
		String url = "http://203.0.113.10:51001/app/DeviceToken";
		String rStr = httpUtils.GetString(url, params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultStringBean getVerifcode(String val, int userType) {

		params = new HashMap<String, Object>();
		params.put("val", val);
		params.put("userType", userType);

		String url = "http://203.0.113.10:51001/app/verifcode";
		String rStr = httpUtils.GetString(url, params, 10000);
		return JsonUtils.getResultStringBean(rStr);
	}

	@Override
	public ResultListBean<Notify> getNotify(Context context, int account) {
		// This performs the same device-id lookup as DeviceToken, but the value goes under the key
		// deviceToken alongside the account number.
		TelephonyManager tele = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
		String deviceId = tele.getDeviceId();

		params = new HashMap<String, Object>();
		params.put("deviceToken", deviceId);
		params.put("account", account);

		Class<Notify> c = Notify.class;
		String url = "http://203.0.113.10:51001/app/GetNotify";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		return new JsonUtils(c, content).fromJsonList();
	}

	@Override
	public ResultBean<ScanCode> getScanCode(String content) {
		Class<ScanCode> c = ScanCode.class;
		// Wrap the scanned payload in the standard response envelope
		String s = "{\"Code\":200,\"Message\":\"成功\",\"Value\":"+content+"}";
		// The scanned text is spliced into the envelope without escaping, so it must already be a
		// JSON value. For example, content {"id":5} makes getResult see
		// {"Code":200,...,"Value":{"id":5}} and parse the Value part as a ScanCode.
		return new JsonUtils(c,s).getResult();
	}

	@Override
	public ResultBean<ScanBean> getScanResult(int stadiumId, int width) {
		params = new HashMap<String, Object>();
		params.put("stadiumId", stadiumId);
		params.put("width", "720");


		Class<ScanBean> c = ScanBean.class;
		String url = "http://203.0.113.10:51001/app/Scanning";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	@Override
	public ResultBean<VersionInfo> getNewVersionInfo() {
		params = new HashMap<String, Object>();
		// Both the version and the guide-page requests send only the phoneType key, set to
		// android.
		params.put("phoneType", "android");


		Class<VersionInfo> c = VersionInfo.class;
		String url = "http://203.0.113.10:51001/app/GetNewVersionInfo";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		return new JsonUtils(c, content).getResult();
	}

	@Override
	public ResultListBean<GuidPage> getGuidPageList() {
		params = new HashMap<String, Object>();
		params.put("phoneType", "android");


		Class<GuidPage> c = GuidPage.class;
		String url = "http://203.0.113.10:51001/app/GetGuidPageList";
		String content = this.httpUtils.GetString(url, this.params, 10000);
		// Guide pages come back as a list, so they go through fromJsonList instead of getResult.
		return new JsonUtils(c, content).fromJsonList();
	}


}
