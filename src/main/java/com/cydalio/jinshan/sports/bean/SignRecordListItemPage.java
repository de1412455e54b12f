package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 * 签到记录分页类
 * 
 * @ClassName: SignRecordListItemPage
 */
public class SignRecordListItemPage {

    /**
     * 签到分页数据列表
     */
    private List<SignRecordListItem> DList;

    /** 是否第一页 布尔数值 */
    private int IsFirst;

    /** 是否最后一页 布尔数值 */
    private int IsLast;

    /** 页码 */
    private int PageNo;

    /** 每页显示条数 */
    private int PageSize;

    /**
     * @return dList
     */
    public List<SignRecordListItem> getDList() {
	// May return null when no list has been set; callers must check before iterating.
	return DList;
    }

    /**
     * @param dList
     *            要设置的 dList
     */
    public void setDList(List<SignRecordListItem> dList) {
	// Keeps the caller's list reference, so later changes to that list show through this page.
	DList = dList;
    }

    /**
     * @return isFirst
     */
    public int getIsFirst() {
	// A flag stored as an int, read as 1 for true and 0 for false; other values are not rejected.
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
	// Same int-as-boolean rule as IsFirst; a single-page result can have both flags set to 1.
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
	// Page number as supplied; whether counting starts at 0 or 1 is not fixed here.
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
	// Requested rows per page; DList may hold fewer entries on the last page.
	return PageSize;
    }

    /**
     * @param pageSize
     *            要设置的 pageSize
     */
    public void setPageSize(int pageSize) {
	PageSize = pageSize;
    }
}
