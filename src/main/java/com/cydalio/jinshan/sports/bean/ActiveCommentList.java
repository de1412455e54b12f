package com.cydalio.jinshan.sports.bean;

/**
 * Holds one page of activity comments under PageInfo.
 */
public class ActiveCommentList {
    /**
     * Field names keep the capitalised keys, such as PageInfo, that the data uses.
     */
    private ActiveCommentListItemPage PageInfo;

    /**
     * @return the pageInfo
     */
    public ActiveCommentListItemPage getPageInfo() {
        return PageInfo;
    }

    /**
     * @param pageInfo the pageInfo to set
     */
    public void setPageInfo(ActiveCommentListItemPage pageInfo) {
        this.PageInfo = pageInfo;
    }
}
