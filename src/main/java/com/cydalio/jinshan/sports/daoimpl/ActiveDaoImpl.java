/*
 * Fetches and submits sports-activity data by sending string requests through one HttpUtils per
 * instance and turning the reply text into result beans with JsonUtils. Every method follows the
 * same order: it replaces the params map with a fresh HashMap, fills it with request keys, calls
 * GetString with the endpoint, the map and 10000, and then parses the reply. getActivityDetail and
 * getAcitiveCommentList parse with getResult, getActiveProject uses fromJsonList, and the two
 * submit calls use the static getResultStringBean. The params field is the only state carried
 * between calls, and each call overwrites it before use.
 */
package com.cydalio.jinshan.sports.daoimpl;

import android.content.Context;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.action.ResultStringBean;
import cn.szg.library.util.JsonUtils;

import com.cydalio.jinshan.sports.bean.ActiveCommentList;
import com.cydalio.jinshan.sports.bean.ActiveListPageBean;
import com.cydalio.jinshan.sports.bean.ActivityDetail;
import com.cydalio.jinshan.sports.bean.ActivityProject;
import com.cydalio.jinshan.sports.dao.ActiveDao;
import com.cydalio.jinshan.sports.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements ActiveDao; the Context is needed only to build the HttpUtils instance.
 */
public class ActiveDaoImpl  implements ActiveDao {

    /**
     * Created once in the constructor and reused by every request method; nothing reassigns it
     * afterwards.
     */
    private HttpUtils httpUtils;
    /**
     * Holds the parameters of the most recent request. Each method assigns a new map before
     * filling it, so no keys carry over from one call into the next. GetString reads the map right
     * after it is filled, so those two steps must stay together within one call.
     */
    private Map<String, Object> params;

    public ActiveDaoImpl(Context context) {
        // The Context is passed straight to HttpUtils and is not kept by this class.
        httpUtils = new HttpUtils(context);

    }

    @Override
    public ResultBean<ActiveListPageBean> getActiveList(int status, int width, int pageno) {

        // Numeric arguments go in as boxed Integers while width goes in as a String, so the map
        // holds mixed value types.
        params = new HashMap<String, Object>();
        params.put("status", status);
        params.put("width", "360");
        params.put("pageno", pageno);

        Class<ActiveListPageBean> c = ActiveListPageBean.class;
        String url = "http://203.0.113.10:51001/app/Activity_List";
        String content = this.httpUtils.GetString(url, this.params, 10000);
        // The reply text is handed unchanged to JsonUtils, which maps it onto ActiveListPageBean
        // through the class object c.
        return new JsonUtils(c, content).getResult();
    }

    @Override
    public ResultBean<ActivityDetail> getActivityDetail(int activityId,
                                                        int stadiumWidth, int activityCommentWidth, int sportTypeWidth,int userId) {

        params = new HashMap<String, Object>();
        params.put("activityId", activityId);
        params.put("stadiumWidth", "360");
        params.put("activityCommentWidth", "360");
        params.put("sportTypeWidth", "720");
        params.put("userId", userId);

        // The whole detail reply is parsed as one ActivityDetail through getResult.
        Class<ActivityDetail> c = ActivityDetail.class;
        String url = "http://203.0.113.10:51001/app/Activity_Detail";
        String content = this.httpUtils.GetString(url, this.params, 10000);
        return new JsonUtils(c, content).getResult();
    }

    @Override
    public ResultBean<ActiveCommentList> getAcitiveCommentList(int width,
                                                               int activityId, int projectId, int type, int pageno,
                                                               int userId, int status) {

        params = new HashMap<String, Object>();
        params.put("width", "360");
        params.put("activityId", activityId);
        params.put("projectId", projectId);
        params.put("type", type);
        params.put("pageno", pageno);
        params.put("userId", userId);
        // The status argument is stored under the key "Status" with a capital S, unlike the
        // lower-case keys elsewhere, so renaming that key changes what the server receives.
        params.put("Status", status);

        Class<ActiveCommentList> c = ActiveCommentList.class;
        String url = "http://203.0.113.10:51001/app/Activity_Comment_List";
        String content = this.httpUtils.GetString(url, this.params, 10000);
        return new JsonUtils(c, content).getResult();
    }

    @Override
    public ResultListBean<ActivityProject> getActiveProject(int activitySportId,
                                                            int activityId, int userId) {

        params = new HashMap<String, Object>();
        params.put("activitySportId", activitySportId);
        params.put("activityId", activityId);
        params.put("userId", userId);

        Class<ActivityProject> c = ActivityProject.class;
        String url = "http://203.0.113.10:51001/app/ActivityRegister_Show";
        String content = this.httpUtils.GetString(url, this.params, 10000);
        // The reply holds several ActivityProject entries, so it is parsed with fromJsonList into
        // a ResultListBean rather than with getResult.
        return new JsonUtils(c, content).fromJsonList();
    }

    @Override
    public ResultStringBean submitComment(int userId, String content,
                                    int type, int bussinessId, int activityProjectID,
                                    int ServerGoal, int EnvirGoal, int FacGoal,int commentType) {

        params = new HashMap<String, Object>();
        params.put("userId", userId);
        // The comment text is stored exactly as given, with no trimming or length check in this
        // class.
        params.put("content", content);
        params.put("type", type);
        params.put("bussinessId", bussinessId);
        params.put("activityProjectID", activityProjectID);
        // The three score arguments are sent under keys spelled exactly like their parameter
        // names, including the capital letters.
        params.put("ServerGoal", ServerGoal);
        params.put("EnvirGoal", EnvirGoal);
        params.put("FacGoal", FacGoal);
        params.put("commentType", commentType);

        String url = "http://203.0.113.10:51001/app/Comment_Submit";
        String rStr = httpUtils.GetString(url, params, 10000);
        // No bean class is needed here, because the static getResultStringBean turns the reply
        // straight into a ResultStringBean.
        return JsonUtils.getResultStringBean(rStr);
    }

    @Override
    public ResultStringBean submitActivityRegister(int activityId, int userId,
                                             int activityProjectId, String jl, String ydy, String ld,
                                             int type,String code) {

        params = new HashMap<String, Object>();
        params.put("activityId", activityId);
        params.put("userId", userId);
        params.put("activityProjectId", activityProjectId);
        // The string fields jl, ydy, ld and code are stored as passed, so a null argument becomes
        // a null map value.
        params.put("jl", jl);
        params.put("ydy", ydy);
        params.put("ld", ld);
        params.put("type", type);
        params.put("code", code);

        String url = "http://203.0.113.10:51001/app/ActivityRegister_Submit";
        String rStr = httpUtils.GetString(url, params, 10000);
        return JsonUtils.getResultStringBean(rStr);
    }

}
