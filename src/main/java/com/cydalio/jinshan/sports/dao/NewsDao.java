package com.cydalio.jinshan.sports.dao;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;

import com.cydalio.jinshan.sports.bean.NewsCategoryBean;
import com.cydalio.jinshan.sports.bean.NewsCommentList;
import com.cydalio.jinshan.sports.bean.NewsDetail;
import com.cydalio.jinshan.sports.bean.NewsListItem;

/**
 * 新闻接口
 */
public interface NewsDao {
	/**
	 * 获取新闻分类
	 */
	public ResultListBean<NewsCategoryBean> getNewsCategory(int width);

	/**
	 * 获取新闻列表
	 */
	public ResultBean<NewsListItem> getNewsList(int top, int pageno,
			int width, int isIndex, int categoryId);

	/**
	 * 获取新闻详情
	 */
	public ResultBean<NewsDetail> getNewsDetail(int newsId, int userId);

	/**
	 * 获取新闻评论列表
	 */
	public ResultBean<NewsCommentList> getNewsCommentList(int newsId, int pageno);
}
