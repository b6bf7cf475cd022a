/*
 * Holds the parameters of a shop search or listing request as a plain mutable object. Each setter
 * stores its argument unchanged and each getter returns the stored field, with no validation or
 * defaulting beyond Java's own. Lombok's @Data leaves these handwritten accessors in place and
 * adds equals, hashCode and toString over all fourteen fields.
 */
package com.zenmevio.atline.entity.req;

import java.util.List;

import lombok.Data;

@Data
public class ReqShopEntity {
    private String airportCode;

    /**
     * Boxed Integer, so an unset value is null and can be told apart from 0, unlike the int paging
     * fields.
     */
    private Integer isRecommend;

    /**
     * Coordinates are kept as the strings supplied; nothing here parses them or checks their
     * range.
     */
    private String lat;

    private Integer locationType;

    private String lon;

    /**
     * Primitive int, so a request that never sets it reads as 0 rather than null.
     */
    private int pageCount;

    private int pageIndex;

    private String searchKey;

    private Integer shopType;

    private String sortKey;

    /**
     * The four list fields hold the caller's list itself, not a copy, so later changes to that
     * list also change this object's equals and hashCode results.
     */
    private List<Integer> area;

    private List<Integer> securityArea;

    private List<Integer> terminalIds;

    private List<String> regionArea;

    public void setAirportCode(String airportCode){
        this.airportCode = airportCode;
    }

    public void setArea(List<Integer> area){
        this.area = area;
    }

    public void setIsRecommend(Integer isRecommend){
        this.isRecommend = isRecommend;
    }

    public void setLat(String lat){
        this.lat = lat;
    }

    public void setLocationType(Integer locationType){
        this.locationType = locationType;
    }

    public void setLon(String lon){
        this.lon = lon;
    }

    public void setPageCount(int pageCount){
        this.pageCount = pageCount;
    }

    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }

    public void setRegionArea(List<String> regionArea){
        this.regionArea = regionArea;
    }

    public void setSearchKey(String searchKey){
        this.searchKey = searchKey;
    }

    public void setSecurityArea(List<Integer> securityArea){
        this.securityArea = securityArea;
    }

    public void setShopType(Integer shopType){
        this.shopType = shopType;
    }

    public void setSortKey(String sortKey){
        this.sortKey = sortKey;
    }

    public void setTerminalIds(List<Integer> terminalIds){
        this.terminalIds = terminalIds;
    }

    public String getAirportCode(){
        return airportCode;
    }

    public Integer getIsRecommend(){
        return isRecommend;
    }

    public String getLat(){
        return lat;
    }

    public Integer getLocationType(){
        return locationType;
    }

    public String getLon(){
        return lon;
    }

    public int getPageCount(){
        return pageCount;
    }

    public int getPageIndex(){
        return pageIndex;
    }

    public String getSearchKey(){
        return searchKey;
    }

    public Integer getShopType(){
        return shopType;
    }

    public String getSortKey(){
        return sortKey;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so edits through the result
     * alter this request.
     */
    public List<Integer> getArea(){
        return area;
    }

    public List<Integer> getSecurityArea(){
        return securityArea;
    }

    public List<Integer> getTerminalIds(){
        return terminalIds;
    }

    public List<String> getRegionArea(){
        return regionArea;
    }
}
