/*
 * Wraps one page of the activity list in a PageInfo field. toString prints the nested
 * ActiveListBean through its own toString.
 */
package com.cydalio.jinshan.sports.bean;

public class ActiveListPageBean {
    private ActiveListBean PageInfo;

    /**
     * @return the pageInfo
     */
    public ActiveListBean getPageInfo() {
        return PageInfo;
    }

    /**
     * @param pageInfo the pageInfo to set
     */
    public void setPageInfo(ActiveListBean pageInfo) {
        this.PageInfo = pageInfo;
    }

    @Override
    public String toString() {
        return "ActiveListPageBean [PageInfo=" + PageInfo + "]";
    }
}
