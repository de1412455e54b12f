package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 
 * @ClassName: StadiumCommentListPageInfo
 * 
 */
public class StadiumCommentListPageInfo {

    /** DList */
    private List<StaduimAppointCommentList> DList;

    /** IsFirst */
    private int IsFirst;

    /** IsLast */
    private int IsLast;

    /** PageNo */
    private int PageNo;

    /** PageSize */
    private int PageSize;

    /**
     * @return dList
     */
    public List<StaduimAppointCommentList> getDList() {
	// May be null when nothing was set; the list reference is shared with whoever set it.
	return DList;
    }

    /**
     * @param dList
     *            要设置的 dList
     */
    public void setDList(List<StaduimAppointCommentList> dList) {
	DList = dList;
    }

    /**
     * @return isFirst
     */
    public int getIsFirst() {
	// Int used as a boolean flag, with 1 for true and 0 for false by convention; not validated.
	return IsFirst;
    }

    /**
     * @param isFirst
     *            要设置的 isFirst
     */
    public void setIsFirst(int isFirst) {
	IsFirst = isFirst;
    }

    /**
     * @return isLast
     */
    public int getIsLast() {
	// Same int-flag convention as IsFirst.
	return IsLast;
    }

    /**
     * @param isLast
     *            要设置的 isLast
     */
    public void setIsLast(int isLast) {
	IsLast = isLast;
    }

    /**
     * @return pageNo
     */
    public int getPageNo() {
	// Page number as supplied by the data source.
	return PageNo;
    }

    /**
     * @param pageNo
     *            要设置的 pageNo
     */
    public void setPageNo(int pageNo) {
	PageNo = pageNo;
    }

    /**
     * @return pageSize
     */
    public int getPageSize() {
	// Rows per page; the list can be shorter on the last page.
	return PageSize;
    }

    /**
     * @param pageSize
     *            要设置的 pageSize
     */
    public void setPageSize(int pageSize) {
	PageSize = pageSize;
    }

    @Override
    public String toString() {
	// Includes the whole comment list, so the output grows with DList.
	return "StadiumCommentListPageInfo [DList=" + DList + ", IsFirst=" + IsFirst + ", IsLast=" + IsLast
		+ ", PageNo=" + PageNo + ", PageSize=" + PageSize + "]";
    }

}
