package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * One page of comments plus paging flags.
 */
public class ActiveCommentListItemPage {
    /**
     * Comments on this page; may be null or empty when there are no results.
     */
    private List<ActiveCommentListItem> DList;
    /**
     * IsFirst and IsLast are int flags rather than booleans, so callers compare them with a
     * number.
     */
    private int IsFirst;
    private int IsLast;
    /**
     * Page number and page size as given by the data; not checked here.
     */
    private int PageNo;
    private int PageSize;

    /**
     * @return the dList
     */
    public List<ActiveCommentListItem> getDList() {
        return DList;
    }

    /**
     * @param dList the dList to set
     */
    public void setDList(List<ActiveCommentListItem> dList) {
        this.DList = dList;
    }

    /**
     * @return the isFirst
     */
    public int getIsFirst() {
        return IsFirst;
    }

    /**
     * @param isFirst the isFirst to set
     */
    public void setIsFirst(int isFirst) {
        this.IsFirst = isFirst;
    }

    /**
     * @return the isLast
     */
    public int getIsLast() {
        return IsLast;
    }

    /**
     * @param isLast the isLast to set
     */
    public void setIsLast(int isLast) {
        this.IsLast = isLast;
    }

    /**
     * @return the pageNo
     */
    public int getPageNo() {
        return PageNo;
    }

    /**
     * @param pageNo the pageNo to set
     */
    public void setPageNo(int pageNo) {
        this.PageNo = pageNo;
    }

    /**
     * @return the pageSize
     */
    public int getPageSize() {
        return PageSize;
    }

    /**
     * @param pageSize the pageSize to set
     */
    public void setPageSize(int pageSize) {
        this.PageSize = pageSize;
    }
}
