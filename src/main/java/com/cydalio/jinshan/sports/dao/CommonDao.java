package com.cydalio.jinshan.sports.dao;

import android.content.Context;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.action.ResultStringBean;

import com.cydalio.jinshan.sports.bean.GuidPage;
import com.cydalio.jinshan.sports.bean.Notify;
import com.cydalio.jinshan.sports.bean.ScanBean;
import com.cydalio.jinshan.sports.bean.ScanCode;
import com.cydalio.jinshan.sports.bean.VersionInfo;

/**
 * 
 * 公用接口
 */
public interface CommonDao {

	/**
	 * Each call returns one of the library result wrappers. Callers read data and status from the
	 * wrapper.
	 */
	public ResultListBean<GuidPage> getGuidPageList();
	public ResultStringBean getVerifcode(String mobile, int type);
	/**
	 * Takes a Context, which implementations may need for device data. The type is passed on as
	 * it is.
	 */
	public ResultStringBean DeviceToken(Context context, int type);
	public ResultListBean<Notify> getNotify(Context context, int account);
	public ResultBean<ScanCode> getScanCode(String code);
	public ResultBean<ScanBean> getScanResult(int stadiumId, int width);
	public ResultBean<VersionInfo> getNewVersionInfo();

}
