package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 
 * @ClassName: StadiumTeamListPageInfo
 * 
 */
public class StadiumTeamListPageInfo {

    /** DList */
    private List<StadiumTeamList> DList;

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
    public List<StadiumTeamList> getDList() {
	// May be null; the reference is shared with the caller who set it.
	return DList;
    }

    /**
     * @param dList
     *            要设置的 dList
     */
    public void setDList(List<StadiumTeamList> dList) {
	DList = dList;
    }

    /**
     * @return isFirst
     */
    public int getIsFirst() {
	// Int flag, with 1 for true and 0 for false by convention; not validated.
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
	// Same int-flag convention; both flags can be 1 when there is only one page.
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
	// Page number as supplied.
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
	// Rows per page; DList may be shorter on the last page.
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
	// Includes every list item's toString, so the output grows with DList.
	return "StadiumTeamListPageInfo [DList=" + DList + ", IsFirst=" + IsFirst + ", IsLast=" + IsLast
		+ ", PageNo=" + PageNo + ", PageSize=" + PageSize + "]";
    }

}
