/*
 * Plain mutable holder for one airport record: codes, names, contact details, city and country,
 * three pairs of map coordinates and several flags. It has no logic beyond one getter and one
 * setter per field, and only Java's implicit no-argument constructor. Every field therefore starts
 * as null (strings) or 0 (ints) until it is set. Unlike the Lombok entities beside it, it writes
 * its accessors by hand, so adding a field also means adding its pair of methods.
 */
package com.zenmevio.atline.entity.res;

public class ResAirport{

    /**
     * airportAddr : 航站楼地址
     * airportCode : 机场三字码
     * airportName : 机场名称
     * airportTel : 机场电话
     * cityId : 城市编码
     * ename : 机场英文名
     * openZenmevio : 是否有效机场
     * shortname : 机场简称
     * cityName : 城市名称
     * internalFlg : 国际国内标识 （国际->I  国内->D  地区->区域名称）
     * countryName : 国家名称
     * shortName : 国际机场简称（国际：洛杉矶-LA）
     * openArFlg : 是否加入自动退票
     * amapLat : 坐标 高德地图lat
     * amapLon : 坐标 高德地图lon
     * baiduLat : 坐标 百度地图lat
     * baiduLon : 坐标 百度地图lon
     * cityEName : 城市英文名
     * countryId : 国别编码
     * googleLat : 坐标 谷歌lat
     * googleLon : 坐标 谷歌lon
     * groupTitle : 机场首字母
     * isHot : 是否是热门机场
     * queryCityFlg : 是否可查询城市（0->机场可查  1->机场不可查）
     * webShortName : 内站机场简称
     */

    private String airportAddr;
    private String airportCode;
    private String airportName;
    private String airportTel;
    /**
     * Numeric, unlike the string cityName. An unset id reads as 0, which this class cannot tell
     * apart from a real 0.
     */
    private int cityId;
    private String ename;
    /**
     * An int flag whose values are never checked here; any int is stored as given.
     */
    private int openZenmevio;
    /**
     * Lower-case "n" variant. shortName below is a separate field with its own getter and setter,
     * so writing one never changes what the other returns.
     */
    private String shortname;
    private String cityName;
    private String internalFlg;
    private String countryName;
    private String shortName;
    /**
     * A String flag, while similar flags such as isHot are ints, so callers must compare it
     * against a string value.
     */
    private String openArFlg;
    /**
     * The Amap and Baidu pairs are strings, so callers must parse them before any arithmetic. An
     * unset value is null, not 0.
     */
    private String amapLat;
    private String amapLon;
    private String baiduLat;
    private String baiduLon;
    private String cityEName;
    private int countryId;
    /**
     * Int, unlike the string coordinates above, so only whole numbers fit here and an unset value
     * reads as 0.
     */
    private int googleLat;
    private int googleLon;
    private String groupTitle;
    private int isHot;
    /**
     * Not in the field list above. Its values are set only by callers, and it starts at 0.
     */
    private int flag;
    /**
     * Int, so values other than the documented 0 and 1 are stored without complaint.
     */
    private int queryCityFlg;
    private String webShortName;

    /**
     * The accessors follow field order except for flag, whose pair comes first.
     */
    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getAirportAddr() {
        return airportAddr;
    }

    public void setAirportAddr(String airportAddr) {
        this.airportAddr = airportAddr;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getAirportTel() {
        return airportTel;
    }

    public void setAirportTel(String airportTel) {
        this.airportTel = airportTel;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public int getOpenZenmevio() {
        return openZenmevio;
    }

    public void setOpenZenmevio(int openZenmevio) {
        this.openZenmevio = openZenmevio;
    }

    /**
     * Returns the lower-case shortname field. getShortName below reads the other field.
     */
    public String getShortname() {
        return shortname;
    }

    public void setShortname(String shortname) {
        this.shortname = shortname;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getInternalFlg() {
        return internalFlg;
    }

    public void setInternalFlg(String internalFlg) {
        this.internalFlg = internalFlg;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getOpenArFlg() {
        return openArFlg;
    }

    public void setOpenArFlg(String openArFlg) {
        this.openArFlg = openArFlg;
    }

    public String getAmapLat() {
        return amapLat;
    }

    public void setAmapLat(String amapLat) {
        this.amapLat = amapLat;
    }

    public String getAmapLon() {
        return amapLon;
    }

    public void setAmapLon(String amapLon) {
        this.amapLon = amapLon;
    }

    public String getBaiduLat() {
        return baiduLat;
    }

    public void setBaiduLat(String baiduLat) {
        this.baiduLat = baiduLat;
    }

    public String getBaiduLon() {
        return baiduLon;
    }

    public void setBaiduLon(String baiduLon) {
        this.baiduLon = baiduLon;
    }

    public String getCityEName() {
        return cityEName;
    }

    public void setCityEName(String cityEName) {
        this.cityEName = cityEName;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    /**
     * Returns the raw int as stored; no conversion happens here.
     */
    public int getGoogleLat() {
        return googleLat;
    }

    public void setGoogleLat(int googleLat) {
        this.googleLat = googleLat;
    }

    public int getGoogleLon() {
        return googleLon;
    }

    public void setGoogleLon(int googleLon) {
        this.googleLon = googleLon;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    /**
     * Returns the int as stored. There is no boolean view, so callers compare against a value
     * themselves.
     */
    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getQueryCityFlg() {
        return queryCityFlg;
    }

    public void setQueryCityFlg(int queryCityFlg) {
        this.queryCityFlg = queryCityFlg;
    }

    public String getWebShortName() {
        return webShortName;
    }

    public void setWebShortName(String webShortName) {
        this.webShortName = webShortName;
    }
}
