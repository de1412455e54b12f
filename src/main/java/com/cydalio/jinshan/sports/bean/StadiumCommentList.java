/*
 * Wraps the paged stadium comment data in a single PageInfo field, so callers reach the comment
 * items through getPageInfo().getDList().
 */
package com.cydalio.jinshan.sports.bean;

/**
 * 
 * @ClassName: StadiumCommentList
 * 
 */
public class StadiumCommentList {

    // 场馆评论分页数据
    private StadiumCommentListPageInfo PageInfo;

    /**
     * @return pageInfo
     */
    public StadiumCommentListPageInfo getPageInfo() {
	return PageInfo;
    }

    /**
     * @param pageInfo
     *            要设置的 pageInfo
     */
    public void setPageInfo(StadiumCommentListPageInfo pageInfo) {
	PageInfo = pageInfo;
    }

    @Override
    public String toString() {
	// Delegates to PageInfo's toString; an unset PageInfo prints as null.
	return "StadiumCommentList [PageInfo=" + PageInfo + "]";
    }

}
