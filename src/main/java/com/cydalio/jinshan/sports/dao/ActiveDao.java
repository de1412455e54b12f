package com.cydalio.jinshan.sports.dao;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.action.ResultStringBean;

import com.cydalio.jinshan.sports.bean.ActiveCommentList;
import com.cydalio.jinshan.sports.bean.ActiveListPageBean;
import com.cydalio.jinshan.sports.bean.ActivityDetail;
import com.cydalio.jinshan.sports.bean.ActivityProject;

/**
 * 活动接口
 */
public interface ActiveDao {
	/***
	 * 获取所有活动
	 */
	public ResultBean<ActiveListPageBean> getActiveList(int pageIndex,
			int pageSize, int categary);

	/**
	 * 获得活动详情
	 */
	public ResultBean<ActivityDetail> getActivityDetail(int stadiumId,
			int userId, int type, int pageIndex, int pageSize);

	/**
	 * 获得活动收藏列表
	 */
	public ResultListBean<ActivityProject> getActiveProject(int type,
			int pageIndex, int pageSize);

	/**
	 * 报名
	 */
	public ResultStringBean submitActivityRegister(int userId, int id,
			int status, String lat, String longi, String address,
			int userNum, String mun);

	/**
	 * 评论
	 */
	public ResultStringBean submitComment(int activeId, String userId,
			int comment, int source, int pageIndex, int positon, int type,
			int topNum, int pageSize);

	/**
	 * 获取评论列表
	 */
	public ResultBean<ActiveCommentList> getAcitiveCommentList(int stadiumId,
			int pageIndex, int pageSize, int type, int sotyType,
			int posiComment, int source);
}
