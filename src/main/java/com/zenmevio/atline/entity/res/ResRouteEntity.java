/*
 * Holds one page of trip rows as plain data. ResRouteEntity carries page counters and a list of
 * ListBean rows. Each ListBean carries date labels, a type code and one TravelData. TravelData
 * carries flight, airport, stop, order and map values plus a list of RecommendsBean links. The
 * classes only store and return values through getters and setters; none computes, validates or
 * links one field to another. Fields the data leaves out keep Java defaults: null for objects and
 * Integer, 0 for int, false for boolean.
 */
package com.zenmevio.atline.entity.res;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.List;

/**
 * Page envelope around the trip rows. The counters and the list are set independently, so nothing
 * here keeps pageTotal or pages equal to list.size().
 */
public class ResRouteEntity {

    /**
     * pageIndex : 1
     * pageTotal : 8
     * pages : 1
     * list : [{"dateMark":"今天","travelDate":"06-28","travelType":1,"travelData":{"airportStatus":"正常","airportStatusCode":10,"allowUpdateTimes":3,"alreadyUpdateTimes":0,"baggageID":"4","boardGate":"61A","checkDoor":"07-08","checkinTable":"51～54","flightArr":"成都","flightArrAirport":"成都双流国际机场","flightArrCode":"CTU","flightArrtimeDate":"06-28 11:50","flightArrtimePlanDate":"06-28 11:50","flightArrtimeReadyDate":"06-28 11:50","flightCompany":"南航","flightDep":"厦门","flightDepAirport":"厦门高崎国际机场","flightDepCode":"XMN","flightDeptimeDate":"06-28 08:30","flightDeptimePlanDate":"06-28 08:30","flightHTerminal":"航站楼","flightNo":"CZ6582","flightState":"计划","flightStateCode":1,"flightTerminal":"航站楼","flightWaitData":1,"ontimeRate":"90","preorderFlightState":"正常","showUpdateDate":true,"stopWayOrderReserveState":0,"veryZhunReadyArrtimeDate":"06-28 11:05","veryZhunReadyDeptimeDate":"06-28 08:00"}}]
     */

    private int pageIndex;
    /**
     * pageTotal and pages are separate ints that nothing derives from each other. In the sample
     * above pageTotal is 8 and pages is 1 while list holds one row, so code must not infer one
     * value from another.
     */
    private int pageTotal;
    private int pages;
    /**
     * Stays null until setList runs or the data supplies it, so a caller that loops over getList()
     * must check for null as well as for an empty list.
     */
    private List<ListBean> list;

    /**
     * Returns the index exactly as stored. Whether counting starts at 0 or 1 is not fixed here;
     * the sample above uses 1.
     */
    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list reference itself, so adding or removing items through the result
     * changes this page's list too.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One trip row. It extends SimpleBannerInfo so a list of these rows can be used where that
     * banner library expects items, and getXBannerUrl below supplies the URL hook that base type
     * declares.
     */
    public static class ListBean extends SimpleBannerInfo {
        /**
         * dateMark : 今天
         * travelDate : 06-28
         * travelType : 1
         * travelData : {"airportStatus":"正常","airportStatusCode":10,"allowUpdateTimes":3,"alreadyUpdateTimes":0,"baggageID":"4","boardGate":"61A","checkDoor":"07-08","checkinTable":"51～54","flightArr":"成都","flightArrAirport":"成都双流国际机场","flightArrCode":"CTU","flightArrtimeDate":"06-28 11:50","flightArrtimePlanDate":"06-28 11:50","flightArrtimeReadyDate":"06-28 11:50","flightCompany":"南航","flightDep":"厦门","flightDepAirport":"厦门高崎国际机场","flightDepCode":"XMN","flightDeptimeDate":"06-28 08:30","flightDeptimePlanDate":"06-28 08:30","flightHTerminal":"航站楼","flightNo":"CZ6582","flightState":"计划","flightStateCode":1,"flightTerminal":"航站楼","flightWaitData":1,"ontimeRate":"90","preorderFlightState":"正常","showUpdateDate":true,"stopWayOrderReserveState":0,"veryZhunReadyArrtimeDate":"06-28 11:05","veryZhunReadyDeptimeDate":"06-28 08:00"}
         */

        private String dateMark;
        /**
         * The date label and the date text are both plain strings. In the sample one is a display
         * word and the other a month-day text, so no date parsing or time zone handling takes
         * place in this class.
         */
        private String travelDate;
        /**
         * A bare int code with no named constants here. An absent value also reads as 0, so a real
         * 0 cannot be told apart from a missing one.
         */
        private int travelType;
        /**
         * Null when the data has no detail object. A chain such as getTravelData().getFlightNo()
         * therefore needs a null check on the first call.
         */
        private TravelData travelData;
        /**
         * icon, travelTypeName, userFollowId and psd do not appear in the sample above. When the
         * data omits them they read as null or 0.
         */
        private String icon;
        private String travelTypeName;
        private int userFollowId;
        private int psd;

        public String getDateMark() {
            return dateMark;
        }

        public void setDateMark(String dateMark) {
            this.dateMark = dateMark;
        }

        public String getTravelDate() {
            return travelDate;
        }

        public void setTravelDate(String travelDate) {
            this.travelDate = travelDate;
        }

        public int getTravelType() {
            return travelType;
        }

        public void setTravelType(int travelType) {
            this.travelType = travelType;
        }

        public TravelData getTravelData() {
            return travelData;
        }

        public void setTravelData(TravelData travelData) {
            this.travelData = travelData;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTravelTypeName() {
            return travelTypeName;
        }

        public void setTravelTypeName(String travelTypeName) {
            this.travelTypeName = travelTypeName;
        }

        public int getUserFollowId() {
            return userFollowId;
        }

        public void setUserFollowId(int userFollowId) {
            this.userFollowId = userFollowId;
        }

        public int getPsd() {
            return psd;
        }

        public void setPsd(int psd) {
            this.psd = psd;
        }

        /**
         * Always returns null. These rows carry no banner URL of their own, so a banner that loads
         * an image from this value gets nothing to load.
         */
        @Override
        public Object getXBannerUrl() {
            return null;
        }

        /**
         * Flight and ride details of one row, with no logic beyond getters and setters. Some
         * fields match the sample above. Others, such as status, statusColor, statusName, the
         * placeholders, recommends, the order values and the map coordinates, are absent from it
         * and stay at defaults unless set.
         */
        public static class TravelData {
            /**
             * airportStatus : 正常
             * airportStatusCode : 10
             * allowUpdateTimes : 3
             * alreadyUpdateTimes : 0
             * baggageID : 4
             * boardGate : 61A
             * checkDoor : 07-08
             * checkinTable : 51～54
             * flightArr : 成都
             * flightArrAirport : 成都双流国际机场
             * flightArrCode : CTU
             * flightArrtimeDate : 06-28 11:50
             * flightArrtimePlanDate : 06-28 11:50
             * flightArrtimeReadyDate : 06-28 11:50
             * flightCompany : 南航
             * flightDep : 厦门
             * flightDepAirport : 厦门高崎国际机场
             * flightDepCode : XMN
             * flightDeptimeDate : 06-28 08:30
             * flightDeptimePlanDate : 06-28 08:30
             * flightHTerminal : 航站楼
             * flightNo : CZ6582
             * flightState : 计划
             * flightStateCode : 1
             * flightTerminal : 航站楼
             * flightWaitData : 1
             * ontimeRate : 90
             * preorderFlightState : 正常
             * showUpdateDate : true
             * stopWayOrderReserveState : 0
             * veryZhunReadyArrtimeDate : 06-28 11:05
             * veryZhunReadyDeptimeDate : 06-28 08:00
             */

            private String airportStatus;
            /**
             * Paired with the airportStatus text. The two are set separately, so changing only one
             * lets them disagree.
             */
            private int airportStatusCode;
            private String baggageID;
            private String boardGate;
            private String checkDoor;
            private String checkinTable;
            private String flightArr;
            private String flightArrAirport;
            private String flightArrCode;
            /**
             * Three arrival time strings are held side by side, with suffixes Date, PlanDate and
             * ReadyDate. None is parsed or compared, and in the sample all three carry the same
             * text, so code showing a time must pick its field explicitly.
             */
            private String flightArrtimeDate;
            private String flightArrtimePlanDate;
            private String flightArrtimeReadyDate;
            private String flightCompany;
            private String flightDep;
            private String flightDepAirport;
            private String flightDepCode;
            private String flightDeptimeDate;
            private String flightDeptimePlanDate;
            /**
             * flightDeptimeReadyDate has no entry in the sample, unlike the ReadyDate arrival
             * field. It stays null unless set, so displays need a fallback.
             */
            private String flightDeptimeReadyDate;
            private String flightHTerminal;
            private String flightNo;
            private String flightState;
            /**
             * Paired with the flightState text. Neither setter updates the other, so code that
             * changes the state should set both.
             */
            private int flightStateCode;
            private String flightTerminal;
            private int flightWaitData;
            /**
             * The on-time rate is text ("90" in the sample), not a number. Parse it before any
             * arithmetic and expect null when it is absent.
             */
            private String ontimeRate;
            /**
             * preorderFlightNo is missing from the sample although preorderFlightState is present,
             * so it may be null while the state is set.
             */
            private String preorderFlightNo;
            private String preorderFlightState;
            /**
             * An absent value reads as 0, the same value the sample gives, so 0 does not show
             * whether the field was sent.
             */
            private int stopWayOrderReserveState;
            /**
             * veryZhunReadyArrtimeDate and veryZhunReadyDeptimeDate are further time strings kept
             * apart from the flight time fields. In the sample they differ from the planned
             * arrival and departure texts, so the two sets cannot stand in for each other.
             */
            private String veryZhunReadyArrtimeDate;
            private String veryZhunReadyDeptimeDate;
            /**
             * Read through isShowUpdateDate, which follows the JavaBean rule for boolean getters.
             * If the data omits it, it reads false.
             */
            private boolean showUpdateDate;
            /**
             * Declared as Integer, not int, so it is null when absent. Unboxing getStatus() into
             * an int then throws NullPointerException.
             */
            private Integer status;
            /**
             * statusColor is stored as free text with no format check. Any color parsing must
             * handle null and malformed values.
             */
            private String statusColor;
            private String statusName;
            /**
             * placeholderList is separate from placeholder1 to placeholder3 declared further down.
             * Setting either one does not fill the other.
             */
            private List<String> placeholderList;
            private String productName;
            private String stopAirportCode;
            private String stopAirportName;
            private String stopCityName;
            /**
             * The detail URL is stored as given, with no check that it is well formed or non-null.
             */
            private String orderDetailUrl;
            /**
             * Null or a list of RecommendsBean. The getter returns the same reference, so changes
             * made through it change this object.
             */
            private List<RecommendsBean> recommends;

            /**
             * ailineIcon keeps this spelling in the field, the getter and the setter. Renaming any
             * one of them changes or breaks the bean property name.
             */
            private String ailineIcon;
            private String airlineShortName;
            /**
             * allowUpdateTimes and alreadyUpdateTimes are stored as given (3 and 0 in the sample).
             * Nothing here subtracts or compares them, so a remaining count such as 3 - 0 = 3 has
             * to be worked out by whoever reads them.
             */
            private int allowUpdateTimes;
            private int alreadyUpdateTimes;
            private String reachExit;
            private String carNum;
            private String orderNo;
            /**
             * An int flag with no named values here. Absent data reads as 0.
             */
            private int flag;
            /**
             * Coordinates are held as strings. Double.parseDouble turns them into numbers,
             * throwing NullPointerException on null and NumberFormatException on text that is not
             * a number.
             */
            private String mapLat;
            private String mapLon;
            /**
             * flightDate is one more plain date string, not in the sample and not parsed.
             */
            private String flightDate;

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public String getFlightDate() {
                return flightDate;
            }

            public void setFlightDate(String flightDate) {
                this.flightDate = flightDate;
            }

            public String getProductName() {
                return productName;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public int getStopWayOrderReserveState() {
                return stopWayOrderReserveState;
            }

            public void setStopWayOrderReserveState(int stopWayOrderReserveState) {
                this.stopWayOrderReserveState = stopWayOrderReserveState;
            }

            public int getAllowUpdateTimes() {
                return allowUpdateTimes;
            }

            public void setAllowUpdateTimes(int allowUpdateTimes) {
                this.allowUpdateTimes = allowUpdateTimes;
            }

            public int getAlreadyUpdateTimes() {
                return alreadyUpdateTimes;
            }

            public void setAlreadyUpdateTimes(int alreadyUpdateTimes) {
                this.alreadyUpdateTimes = alreadyUpdateTimes;
            }

            /**
             * The boolean getter uses the is prefix, so bean-style readers see the property as
             * showUpdateDate.
             */
            public boolean isShowUpdateDate() {
                return showUpdateDate;
            }

            public void setShowUpdateDate(boolean showUpdateDate) {
                this.showUpdateDate = showUpdateDate;
            }

            /**
             * Declared among the methods. A field's position has no effect on its behaviour or
             * default value.
             */
            private String placeholder1;
            private String placeholder2;
            private String placeholder3;

            public String getPlaceholder1() {
                return placeholder1;
            }

            public void setPlaceholder1(String placeholder1) {
                this.placeholder1 = placeholder1;
            }

            public String getPlaceholder2() {
                return placeholder2;
            }

            public void setPlaceholder2(String placeholder2) {
                this.placeholder2 = placeholder2;
            }

            public String getOrderDetailUrl() {
                return orderDetailUrl;
            }

            public void setOrderDetailUrl(String orderDetailUrl) {
                this.orderDetailUrl = orderDetailUrl;
            }

            /**
             * Returns the stored list itself, not a copy. It may be null when the data has no
             * list.
             */
            public List<String> getPlaceholderList() {
                return placeholderList;
            }

            public void setPlaceholderList(List<String> placeholderList) {
                this.placeholderList = placeholderList;
            }

            public String getStatusColor() {
                return statusColor;
            }

            public void setStatusColor(String statusColor) {
                this.statusColor = statusColor;
            }

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

            /**
             * May return null. Compare codes with equals rather than ==, because == on two Integer
             * objects compares references: two boxed 200 values can be unequal under == since only
             * -128 to 127 are cached by default.
             */
            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }


            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            /**
             * Returns the stored reference, or null when no links were set.
             */
            public List<RecommendsBean> getRecommends() {
                return recommends;
            }

            public void setRecommends(List<RecommendsBean> recommends) {
                this.recommends = recommends;
            }

            public String getVeryZhunReadyDeptimeDate() {
                return veryZhunReadyDeptimeDate;
            }

            public void setVeryZhunReadyDeptimeDate(String veryZhunReadyDeptimeDate) {
                this.veryZhunReadyDeptimeDate = veryZhunReadyDeptimeDate;
            }

            public String getVeryZhunReadyArrtimeDate() {
                return veryZhunReadyArrtimeDate;
            }

            public void setVeryZhunReadyArrtimeDate(String veryZhunReadyArrtimeDate) {
                this.veryZhunReadyArrtimeDate = veryZhunReadyArrtimeDate;
            }

            public String getAilineIcon() {
                return ailineIcon;
            }

            public void setAilineIcon(String ailineIcon) {
                this.ailineIcon = ailineIcon;
            }

            public String getAirlineShortName() {
                return airlineShortName;
            }

            public void setAirlineShortName(String airlineShortName) {
                this.airlineShortName = airlineShortName;
            }

            public String getAirportStatus() {
                return airportStatus;
            }

            public void setAirportStatus(String airportStatus) {
                this.airportStatus = airportStatus;
            }

            public int getAirportStatusCode() {
                return airportStatusCode;
            }

            public void setAirportStatusCode(int airportStatusCode) {
                this.airportStatusCode = airportStatusCode;
            }

            public String getBaggageID() {
                return baggageID;
            }

            public void setBaggageID(String baggageID) {
                this.baggageID = baggageID;
            }

            public String getBoardGate() {
                return boardGate;
            }

            public void setBoardGate(String boardGate) {
                this.boardGate = boardGate;
            }

            public String getCheckDoor() {
                return checkDoor;
            }

            public void setCheckDoor(String checkDoor) {
                this.checkDoor = checkDoor;
            }

            public String getCheckinTable() {
                return checkinTable;
            }

            public void setCheckinTable(String checkinTable) {
                this.checkinTable = checkinTable;
            }

            public String getFlightArr() {
                return flightArr;
            }

            public void setFlightArr(String flightArr) {
                this.flightArr = flightArr;
            }

            public String getFlightArrAirport() {
                return flightArrAirport;
            }

            public void setFlightArrAirport(String flightArrAirport) {
                this.flightArrAirport = flightArrAirport;
            }

            public String getFlightArrCode() {
                return flightArrCode;
            }

            public void setFlightArrCode(String flightArrCode) {
                this.flightArrCode = flightArrCode;
            }

            public String getFlightArrtimeDate() {
                return flightArrtimeDate;
            }

            public void setFlightArrtimeDate(String flightArrtimeDate) {
                this.flightArrtimeDate = flightArrtimeDate;
            }

            public String getFlightArrtimePlanDate() {
                return flightArrtimePlanDate;
            }

            public void setFlightArrtimePlanDate(String flightArrtimePlanDate) {
                this.flightArrtimePlanDate = flightArrtimePlanDate;
            }

            public String getFlightArrtimeReadyDate() {
                return flightArrtimeReadyDate;
            }

            public void setFlightArrtimeReadyDate(String flightArrtimeReadyDate) {
                this.flightArrtimeReadyDate = flightArrtimeReadyDate;
            }

            public String getFlightCompany() {
                return flightCompany;
            }

            public void setFlightCompany(String flightCompany) {
                this.flightCompany = flightCompany;
            }

            public String getFlightDep() {
                return flightDep;
            }

            public void setFlightDep(String flightDep) {
                this.flightDep = flightDep;
            }

            public String getFlightDepAirport() {
                return flightDepAirport;
            }

            public void setFlightDepAirport(String flightDepAirport) {
                this.flightDepAirport = flightDepAirport;
            }

            public String getFlightDepCode() {
                return flightDepCode;
            }

            public void setFlightDepCode(String flightDepCode) {
                this.flightDepCode = flightDepCode;
            }

            public String getFlightDeptimeDate() {
                return flightDeptimeDate;
            }

            public void setFlightDeptimeDate(String flightDeptimeDate) {
                this.flightDeptimeDate = flightDeptimeDate;
            }

            public String getFlightDeptimePlanDate() {
                return flightDeptimePlanDate;
            }

            public void setFlightDeptimePlanDate(String flightDeptimePlanDate) {
                this.flightDeptimePlanDate = flightDeptimePlanDate;
            }

            public String getFlightDeptimeReadyDate() {
                return flightDeptimeReadyDate;
            }

            public void setFlightDeptimeReadyDate(String flightDeptimeReadyDate) {
                this.flightDeptimeReadyDate = flightDeptimeReadyDate;
            }

            public String getFlightHTerminal() {
                return flightHTerminal;
            }

            public void setFlightHTerminal(String flightHTerminal) {
                this.flightHTerminal = flightHTerminal;
            }

            public String getFlightNo() {
                return flightNo;
            }

            public void setFlightNo(String flightNo) {
                this.flightNo = flightNo;
            }

            public String getFlightState() {
                return flightState;
            }

            public void setFlightState(String flightState) {
                this.flightState = flightState;
            }

            public int getFlightStateCode() {
                return flightStateCode;
            }

            public void setFlightStateCode(int flightStateCode) {
                this.flightStateCode = flightStateCode;
            }

            public String getFlightTerminal() {
                return flightTerminal;
            }

            public void setFlightTerminal(String flightTerminal) {
                this.flightTerminal = flightTerminal;
            }

            public int getFlightWaitData() {
                return flightWaitData;
            }

            public void setFlightWaitData(int flightWaitData) {
                this.flightWaitData = flightWaitData;
            }

            public String getOntimeRate() {
                return ontimeRate;
            }

            public void setOntimeRate(String ontimeRate) {
                this.ontimeRate = ontimeRate;
            }

            public String getPreorderFlightNo() {
                return preorderFlightNo;
            }

            public void setPreorderFlightNo(String preorderFlightNo) {
                this.preorderFlightNo = preorderFlightNo;
            }

            public String getPreorderFlightState() {
                return preorderFlightState;
            }

            public void setPreorderFlightState(String preorderFlightState) {
                this.preorderFlightState = preorderFlightState;
            }

            /**
             * The stopAirportCode getter and its setter further down sit apart but still form one
             * bean property. Keep both names in step if either is renamed.
             */
            public String getStopAirportCode() {
                return stopAirportCode;
            }

            public String getReachExit() {
                return reachExit;
            }

            public void setReachExit(String reachExit) {
                this.reachExit = reachExit;
            }

            public String getPlaceholder3() {
                return placeholder3;
            }

            public void setPlaceholder3(String placeholder3) {
                this.placeholder3 = placeholder3;
            }


            public void setStopAirportCode(String stopAirportCode) {
                this.stopAirportCode = stopAirportCode;
            }

            public String getStopAirportName() {
                return stopAirportName;
            }

            public void setStopAirportName(String stopAirportName) {
                this.stopAirportName = stopAirportName;
            }

            public String getStopCityName() {
                return stopCityName;
            }

            public void setStopCityName(String stopCityName) {
                this.stopCityName = stopCityName;
            }

            public String getMapLat() {
                return mapLat;
            }

            public void setMapLat(String mapLat) {
                this.mapLat = mapLat;
            }

            public String getMapLon() {
                return mapLon;
            }

            public void setMapLon(String mapLon) {
                this.mapLon = mapLon;
            }

            /**
             * One link entry holding four strings: icon, name, remark and URL. None is validated,
             * and each reads null when absent.
             */
            public static class RecommendsBean{
                private String navigationIcon;
                private String navigationName;
                private String navigationRemark;
                private String navigationUrl;

                public String getNavigationIcon() {
                    return navigationIcon;
                }

                public void setNavigationIcon(String navigationIcon) {
                    this.navigationIcon = navigationIcon;
                }

                public String getNavigationName() {
                    return navigationName;
                }

                public void setNavigationName(String navigationName) {
                    this.navigationName = navigationName;
                }

                public String getNavigationRemark() {
                    return navigationRemark;
                }

                public void setNavigationRemark(String navigationRemark) {
                    this.navigationRemark = navigationRemark;
                }

                /**
                 * Returns the URL text as stored. It may be null or empty, so check it before
                 * opening a link.
                 */
                public String getNavigationUrl() {
                    return navigationUrl;
                }

                public void setNavigationUrl(String navigationUrl) {
                    this.navigationUrl = navigationUrl;
                }
            }
        }


    }
}
