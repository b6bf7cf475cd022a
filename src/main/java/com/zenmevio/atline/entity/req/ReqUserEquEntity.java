/*
 * Holds the parameters of a paged request about user equities, storing each value exactly as set
 * with no parsing or checks. Lombok's @Data keeps the handwritten accessors and adds equals,
 * hashCode and toString over the twelve fields.
 */
package com.zenmevio.atline.entity.req;

import lombok.Data;

@Data
public class ReqUserEquEntity {
    /**
     * Time values are plain strings; nothing here parses them, so a malformed value is stored
     * unchanged.
     */
    private String endValidTime;

    private String equitiesType;

    private String issueTime;

    /**
     * Ordering values are free text; this class does not limit them to known column names or
     * directions.
     */
    private String orderColumn;

    private String orderType;

    /**
     * Every int field, including these paging values, source, status and both ids, defaults to 0
     * when never set, so an explicit 0 cannot be told apart from a missing value.
     */
    private int pageCount;

    private int pageIndex;

    private int source;

    private String startValidTime;

    private int status;

    private int userEquitiesId;

    private int userId;

    public void setEndValidTime(String endValidTime){
        this.endValidTime = endValidTime;
    }

    public void setEquitiesType(String equitiesType){
        this.equitiesType = equitiesType;
    }

    public void setIssueTime(String issueTime){
        this.issueTime = issueTime;
    }

    public void setOrderColumn(String orderColumn){
        this.orderColumn = orderColumn;
    }

    public void setOrderType(String orderType){
        this.orderType = orderType;
    }

    public void setPageCount(int pageCount){
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }

    public void setSource(int source){
        this.source = source;
    }

    public void setStartValidTime(String startValidTime){
        this.startValidTime = startValidTime;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public void setUserEquitiesId(int userEquitiesId){
        this.userEquitiesId = userEquitiesId;
    }

    public void setUserId(int userId){
        this.userId = userId;
    }

    public String getEndValidTime(){
        return endValidTime;
    }

    public String getEquitiesType(){
        return equitiesType;
    }

    public String getIssueTime(){
        return issueTime;
    }

    public String getOrderColumn(){
        return orderColumn;
    }

    public String getOrderType(){
        return orderType;
    }

    public int getPageCount(){
        return pageCount;
    }

    public int getPageIndex(){
        return pageIndex;
    }

    public int getSource(){
        return source;
    }

    public String getStartValidTime(){
        return startValidTime;
    }

    public int getStatus(){
        return status;
    }

    /**
     * Returns 0 for a request that never set this id.
     */
    public int getUserEquitiesId(){
        return userEquitiesId;
    }

    public int getUserId(){
        return userId;
    }
}
