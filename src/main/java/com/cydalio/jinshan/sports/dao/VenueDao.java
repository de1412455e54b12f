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
	public ResultBean<IndexDetailBean> getIndexDetail(String latitude,
			String longitude, String token, String cityName, String key);

	/**
	 * 获得场馆分类
	 */
	public ResultListBean<VenueCategoryListBean> getVenueCategory();

	/**
	 * 获得场馆列表
	 */
	public ResultBean<VenueListPageBean> getStadiumTeamList(
			int stadiumCategoryId, int index, int pageSize,
			int stadiumSportId, int stadiumSportTypeId,
			int stadiumAreaRegionalId, String latitude, String longitude,String cityName);

	/**
	 * 获得场馆地图列表
	 */
	public ResultListBean<StadiumTeamList> getStadiumTeamMapList(
			int stadiumCategoryId, int stadiumSportId, int stadiumAreaRegionalId, int index,int pageSize,
			String latitude, String longitude,String cityName);

	/**
	 * 获得场馆详情
	 */
	public ResultBean<StadiumDetailBean> getStadiumDetail(int stadiumId,
			int flag, int index, int pageSize, int userId, int flag2);

	/**
	 * 获得俱乐部详情
	 */
	public ResultBean<TeamDetail> getTeamDetail(int teamId, int index,
			int pageSize, int userId);

	/**
	 * 获得俱乐部评论列表
	 */
	public ResultBean<TeamCommentList> getTeamCommentList(int teamId,
			int index, int pageSize, int userId, int flag);

	/**
	 * 获得场馆评论列表
	 */
	public ResultBean<StadiumCommentList> getStadiumCommentList(int stadiumId,
			int index, int pageSize, int userId, int flag, int flag2,
			int starRank);

	/**
	 * 获取指定区域
	 */
	public ResultStringBean getAreaRegionalByLatAndLog(String lat, String log);

	/**
	 * 提交场馆反馈
	 */
	public ResultStringBean submitRepair(int userId, int serviceId, int id,
			String content, String image);

	/**
	 * 提交评论
	 */
	public ResultStringBean submitComment(int typeId, String content, int id,
			int type, int level, int status, int flag, int star);

	/**
	 * 提交签到
	 */
	public ResultStringBean submitSignRecord(int stadiumId, int userId, String s,
			String time);

	/**
	 * 提交收藏
	 */
	public ResultStringBean getCollectionSubmit(int type, int index, int pageSize);

	/**
	 * 提交取消收藏
	 */
	public ResultStringBean getCollectionCancle(int collectionID, int type, int id);

	/**
	 * 获得安全预订列表
	 * 
	 * @param stadiumId
	 * @param sport
	 * @param date
	 * @param arenaRegionalID
	 * @param enstime
	 * @return
	 */
	public ResultListBean<VenueReserveListBean> getStadiumSureList(int stadiumId, int sport,
			String date, int arenaRegionalID, int enstime);

	/**
	 * 获得场馆预订时间列表
	 * 
	 * @param saitumId
	 * @param sportTypeId
	 * @return
	 */
	public ResultListBean<VenueReserveDateBean> getStadiumTimeList(int saitumId, int sportTypeId);

	/**
	 * 提交场馆预定
	 */
	public ResultStringBean submitStadium(int userId, int stadiumId,
			int facilityId, String itemType, int counts, int j,
			float longitude, float latitude, String address);

	/**
	 * 取消预约
	 * 
	 * @param applicationId
	 * @return
	 */
	public ResultStringBean cancelAppoinment(int applicationId);
}
