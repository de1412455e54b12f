package com.cydalio.jinshan.sports.dao;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.action.ResultStringBean;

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

/**
 * 场馆数据接口类
 */
public interface VenueDao {
	/**
	 * 获得首页详情
	 */
	public ResultBean<IndexDetailBean> getIndexDetail(String SportWidth,
			String AdvWidth, String StaduimWidth, String log, String lat);

	/**
	 * 获得场馆分类
	 */
	public ResultListBean<VenueCategoryListBean> getVenueCategory();

	/**
	 * 获得场馆列表
	 */
	public ResultBean<VenueListPageBean> getStadiumTeamList(
			int pageno, int width, int doors,
			int sportTypeId, int type,
			int distance, String keywords, String log,String lat);

	/**
	 * 获得场馆地图列表
	 */
	public ResultListBean<StadiumTeamList> getStadiumTeamMapList(
			int width, int doors, int sportTypeId, int type,int distance,
			String keywords, String log,String lat);

	/**
	 * 获得场馆详情
	 */
	public ResultBean<StadiumDetailBean> getStadiumDetail(int stadiumId,
			int stadiumWidth, int sportTypeWidth, int serverWidth, int commentWidth, int userId);

	/**
	 * 获得俱乐部详情
	 */
	public ResultBean<TeamDetail> getTeamDetail(int teamId, int teamWidth,
			int sportTypeWidth, int commentWidth);

	/**
	 * 获得俱乐部评论列表
	 */
	public ResultBean<TeamCommentList> getTeamCommentList(int width,
			int teamId, int pageno, int userId, int Status);

	/**
	 * 获得场馆评论列表
	 */
	public ResultBean<StadiumCommentList> getStadiumCommentList(int width,
			int stadiumId, int appointmentId, int type, int pageno, int userId,
			int Status);

	/**
	 * 获取指定区域
	 */
	public ResultStringBean getAreaRegionalByLatAndLog(String lat, String log);

	/**
	 * 提交场馆反馈
	 */
	public ResultStringBean submitRepair(int userId, int stadiumId, int repairType,
			String damage, String description);

	/**
	 * 提交评论
	 */
	public ResultStringBean submitComment(int userId, String content, int type,
			int stadiumId, int appointId, int ServerGoal, int EnvirGoal, int FacGoal);

	/**
	 * 提交签到
	 */
	public ResultStringBean submitSignRecord(int userId, int stadiumId, String lat,
			String log);

	/**
	 * 提交收藏
	 */
	public ResultStringBean getCollectionSubmit(int userId, int type, int bussinessId);

	/**
	 * 提交取消收藏
	 */
	public ResultStringBean getCollectionCancle(int userId, int type, int bussinessId);

	/**
	 * 获得安全预订列表
	 * 
	 * @param stadiumId
	 * @param sportTypeId
	 * @param datestr
	 * @param type
	 * @param userId
	 * @return
	 */
	public ResultListBean<VenueReserveListBean> getStadiumSureList(int stadiumId, int sportTypeId,
			String datestr, int type, int userId);

	/**
	 * 获得场馆预订时间列表
	 * 
	 * @param stadiumId
	 * @param sportTypeId
	 * @return
	 */
	public ResultListBean<VenueReserveDateBean> getStadiumTimeList(int stadiumId, int sportTypeId);

	/**
	 * 提交场馆预定
	 */
	public ResultStringBean submitStadium(int stadiumId, int sportTypeId,
			int userId, String submitStr, int userCount, int AppointmentStatus,
			float singleFee, float allFee, String code);

	/**
	 * 取消预约
	 * 
	 * @param appointId
	 * @return
	 */
	public ResultStringBean cancelAppoinment(int appointId);
}
