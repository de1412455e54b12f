package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * One page of activity list items with the same paging fields as the comment page.
 */
public class ActiveListBean {
    /**
     * Items on this page; may be null when the page carries no list.
     */
    private List<ActiveListItemBean> DList;
    /**
     * Int flags; IsLast lets a caller decide whether to request another page.
     */
    private int IsFirst;
    private int IsLast;
    private int PageNo;
    private int PageSize;

    /**
     * @return the dList
     */
    public List<ActiveListItemBean> getDList() {
        return DList;
    }

    /**
     * @param dList the dList to set
     */
    public void setDList(List<ActiveListItemBean> dList) {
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

    @Override
    public String toString() {
        // Prints the whole DList through each item's toString, so long pages give long output.
        return "ActiveListBean [DList=" + DList
                + ", IsFirst=" + IsFirst + ", IsLast=" + IsLast + ", PageNo="
                + PageNo + ", PageSize=" + PageSize + "]";
    }
}
