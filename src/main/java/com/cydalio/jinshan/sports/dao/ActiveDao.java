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
	public ResultBean<ActiveListPageBean> getActiveList(int status,
			int width, int pageno);

	/**
	 * 获得活动详情
	 */
	public ResultBean<ActivityDetail> getActivityDetail(int activityId,
			int stadiumWidth, int activityCommentWidth, int sportTypeWidth, int userId);

	/**
	 * 获得活动收藏列表
	 */
	public ResultListBean<ActivityProject> getActiveProject(int activitySportId,
			int activityId, int userId);

	/**
	 * 报名
	 */
	public ResultStringBean submitActivityRegister(int activityId, int userId,
			int activityProjectId, String jl, String ydy, String ld,
			int type, String code);

	/**
	 * 评论
	 */
	public ResultStringBean submitComment(int userId, String content,
			int type, int bussinessId, int activityProjectID, int ServerGoal, int EnvirGoal,
			int FacGoal, int commentType);

	/**
	 * 获取评论列表
	 */
	public ResultBean<ActiveCommentList> getAcitiveCommentList(int width,
			int activityId, int projectId, int type, int pageno,
			int userId, int status);
}
