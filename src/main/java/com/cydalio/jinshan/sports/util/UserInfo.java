/*
 * Stores the login state and app settings in one private SharedPreferences file. Each getter opens
 * the file afresh and falls back to a fixed default when the key is absent. Each setter writes
 * synchronously with commit, so the value is on disk by the time it returns.
 */
package com.cydalio.jinshan.sports.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.szg.library.util.StringUtil;

import com.cydalio.jinshan.sports.bean.User;

/**
 * 手机用户
 */
public class UserInfo {
	/**
	 * Every accessor reads and writes this one file, so its keys share a namespace.
	 */
	public final static String USERINFO = "JinshanSports";
	private Context context;

	public UserInfo(Context context) {
		this.context = context;
	}

	/**
	 * 设置用户
	 * */
	public void setUser(boolean isLogin, String userString) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// Both keys go in a single edit, so the flag and the user string are saved together.
		settings.edit().putBoolean("userIsLogin", isLogin)
				.putString("userString", userString).commit();
	}

	/**
	 * 获取用户
	 * */
	public User getUser() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO, Context.MODE_PRIVATE);
		// A user is returned only when the login flag is true and the stored string is non-empty;
		// otherwise the result is null.
		if (userinfo.getBoolean("userIsLogin", false)
				&& !StringUtil.IsEmpty(userinfo.getString("userString", ""))) {
			return new User(userinfo.getString("userString", ""));
		}

		return null;
	}

	/**
	 * 清除用户数据
	 */
	public boolean clearUser() {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// This clears every key in the file, not just the user's. Push, update, first-load,
		// location and splash settings all go back to their defaults. The return value is the
		// result of commit.
		return settings.edit().clear().commit();

	}

	/**
	 * 设置用户登录状态
	 */
	public void setUserIsLogin(Boolean bool) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// Only the flag changes. The user string stays stored, and getUser returns null while the
		// flag is false.
		settings.edit().putBoolean("userIsLogin", bool).commit();

	}

	/**
	 * 获得用户登录状态
	 */
	public Boolean getUserIsLogin() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		return userinfo.getBoolean("userIsLogin", false);

	}

	// 自动更新
	public int getUpdateStatus() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// Returns 1 when the value has never been set.
		return userinfo.getInt("update", 1);
	}

	public void setUpdateStatus(int status) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		settings.edit().putInt("update", status).commit();
	}

	// 信息推送
	public int getMsgPushStatus() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// Like the update status, this defaults to 1 when never set.
		return userinfo.getInt("push", 1);
	}

	public void setMsgPushStatus(int status) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		settings.edit().putInt("push", status).commit();
	}

	// 当前位置
	public void setLocalJ(String Longitude) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// Coordinates are kept as strings, and the getters return an empty string until one is
		// saved.
		settings.edit().putString("localJ", Longitude).commit();
	}

	public String getLocalJ() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		return userinfo.getString("localJ", "");
	}

	public void setLocalW(String Latitude) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		settings.edit().putString("localW", Latitude).commit();
	}

	public String getLocalW() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		return userinfo.getString("localW", "");
	}

	// 是否首次加载
	public void setFirstLoad( boolean value) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		settings.edit().putBoolean("first", value).commit();
	}

	public boolean isFirstLoad() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// Reports true until setFirstLoad(false) has been called.
		return userinfo.getBoolean("first", true);
	}

	// 获取或者设置消息推送开关
	public void setPushMsg(Boolean bool) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		settings.edit().putBoolean("PushMsg", bool).commit();

	}

	public Boolean getPushMsg() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// Defaults to true, so AlarmService keeps polling until this is explicitly set false.
		return userinfo.getBoolean("PushMsg", true);
	}

	// 判断是否上传过deviceID
	public void setDeviceId(Boolean bool) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		settings.edit().putBoolean("DeviceId", bool).commit();
	}

	public Boolean getDeviceId() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// Defaults to false until setDeviceId(true) has been stored.
		return userinfo.getBoolean("DeviceId", false);
	}

	// 启动页面版本
	public void setSplashVer(String ver) {
		SharedPreferences settings = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		settings.edit().putString("SplashVer", ver).commit();
	}

	public String getSplashVer() {
		SharedPreferences userinfo = context.getSharedPreferences(USERINFO,
				Context.MODE_PRIVATE);
		// Returns an empty string when no splash version has been saved.
		return userinfo.getString("SplashVer", "");
	}
}
