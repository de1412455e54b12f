/*
 * Loads news content: the category list, paged article lists, a single article's detail and its
 * comment pages. Each method builds a fresh params map, sends it with HttpUtils.GetString and
 * parses the text with JsonUtils. It uses fromJsonList for the category list and getResult for the
 * other three requests. The shared params field is overwritten at the start of every call.
 */
package com.cydalio.jinshan.sports.daoimpl;

import android.content.Context;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.util.JsonUtils;

import com.cydalio.jinshan.sports.bean.NewsCategoryBean;
import com.cydalio.jinshan.sports.bean.NewsCommentList;
import com.cydalio.jinshan.sports.bean.NewsDetail;
import com.cydalio.jinshan.sports.bean.NewsListItem;
import com.cydalio.jinshan.sports.dao.NewsDao;
import com.cydalio.jinshan.sports.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

public class NewsDaoImpl  implements NewsDao {

    private HttpUtils httpUtils;
    private Map<String, Object> params;

    public NewsDaoImpl(Context context) {
        httpUtils = new HttpUtils(context);
    }

    @Override
    public ResultListBean<NewsCategoryBean> getNewsCategory(int width) {
        params = new HashMap<String, Object>();
        params.put("width", "720");

        Class<NewsCategoryBean> c = NewsCategoryBean.class;
        String url = "http://203.0.113.10:51001/app/NewsCategory_List";
        String content = this.httpUtils.GetString(url, this.params, 10000);
        // Categories arrive as a list, so the result is a ResultListBean built by fromJsonList.
        return new JsonUtils(c, content).fromJsonList();
    }

    @Override
    public ResultBean<NewsListItem> getNewsList(int top, int pageno, int width,
                                                int isIndex, int categoryId) {

        params = new HashMap<String, Object>();
        // top, isIndex and categoryId are passed through as ints without range checks, so values
        // such as 0 or a negative page number reach the server unchanged.
        params.put("top", top);
        params.put("pageno", pageno);
        params.put("width", "360");
        params.put("isIndex", isIndex);
        params.put("categoryId", categoryId);

        Class<NewsListItem> c = NewsListItem.class;
        String url = "http://203.0.113.10:51001/app/News_List";
        String content = this.httpUtils.GetString(url, this.params, 10000);
        return new JsonUtils(c, content).getResult();
    }

    @Override
    public ResultBean<NewsDetail> getNewsDetail(int newsId, int userId) {

        params = new HashMap<String, Object>();
        // Both ids are stored as Integers, and the reply maps onto a single NewsDetail.
        params.put("newsId", newsId);
        params.put("userId", userId);
        Class<NewsDetail> c = NewsDetail.class;
        String url = "http://203.0.113.10:51001/app/News_Detail";
        String content = this.httpUtils.GetString(url, this.params, 10000);
        return new JsonUtils(c, content).getResult();


    }

    @Override
    public ResultBean<NewsCommentList> getNewsCommentList(int newsId, int pageno) {
        // Comments are paged by pageno only; unlike the category and article-list requests, no
        // width key is sent.
        params = new HashMap<String, Object>();
        params.put("newsId", newsId);
        params.put("pageno", pageno);

        Class<NewsCommentList> c = NewsCommentList.class;
        String url = "http://203.0.113.10:51001/app/News_Comment_List";
        String content = this.httpUtils.GetString(url, this.params, 10000);
        return new JsonUtils(c, content).getResult();
    }
}
