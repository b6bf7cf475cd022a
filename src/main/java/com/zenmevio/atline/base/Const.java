/*
 * Only static final String literals and no logic. Each one is a compile-time constant that Java
 * copies into the classes that use it, so after changing a value, rebuild those classes too or
 * they keep the old string. The host comes from the Api method the caller wraps the path in, not
 * from the string itself.
 */
package com.zenmevio.atline.base;

/**
 * Endpoint paths, named after themselves ("/" + name) and relative to the host of the Api method
 * that wraps them: Api.getApiUrl (api), Api.getWebUrl (web pages), Api.h5appUrl (h5 app) or
 * Api.getMallUrl (mall api). Web detail pages end in their query key, so callers append the id:
 * getWebUrl(vipRoomDetail + 12) gives "<web host>/vipRoomDetail?productId=12". The two agreements
 * are passed to CommonWebAct as they are, so they are whole URLs.
 */
public class Const {

    //=======api (Api.getApiUrl)=======
    public static final String addSuggestion = "/addSuggestion";
    /**
     * Starts with a capital letter, as LoginOut does; on case-sensitive routes /ApplyVipCode and
     * /applyVipCode are different paths, so keep the spelling.
     */
    public static final String ApplyVipCode = "/ApplyVipCode";
    public static final String authMember = "/authMember";
    public static final String bindUserAccountRelation = "/bindUserAccountRelation";
    public static final String boundPackage = "/boundPackage";
    public static final String boundUserCouponRelationId = "/boundUserCouponRelationId";
    public static final String calculateOrderAmount = "/calculateOrderAmount";
    public static final String cancelUserAccountRelation = "/cancelUserAccountRelation";
    public static final String changeUserPhone = "/changeUserPhone";
    /**
     * createMallPayOrder, createPayOrder and createPayOrderInfo differ by one word but are
     * separate routes, and choosing the wrong one still compiles.
     */
    public static final String createMallPayOrder = "/createMallPayOrder";
    public static final String createPayOrder = "/createPayOrder";
    public static final String createPayOrderInfo = "/createPayOrderInfo";
    /**
     * Short generic paths such as detail, fast, sms, submit and sync are still api paths, resolved
     * against the api host.
     */
    public static final String detail = "/detail";
    public static final String fast = "/fast";
    /**
     * fastsms is a route of its own, not fast followed by sms; no strings are joined here.
     */
    public static final String fastsms = "/fastsms";
    public static final String gainEquity = "/gainEquity";
    public static final String getAirPortByLocation = "/getAirPortByLocation";
    public static final String getAnnouncements = "/getAnnouncements";
    public static final String getArAirportConfig = "/getArAirportConfig";
    public static final String getArAirportFlag = "/getArAirportFlag";
    public static final String getAura = "/getAura";
    public static final String getBarcode = "/getBarcode";
    public static final String getBizCop = "/getBizCop";
    public static final String getCouponUseJumpUrl = "/getCouponUseJumpUrl";
    public static final String getCtripAuthCode = "/getCtripAuthCode";
    public static final String getCurrentWeather = "/getCurrentWeather";
    public static final String getHomeAdPopup = "/getHomeAdPopup";
    public static final String getHomeRecommendList = "/getHomeRecommendList";
    public static final String getLaunchAdList = "/getLaunchAdList";
    public static final String getMallHomeAura = "/getMallHomeAura";
    public static final String getMallRecommendList = "/getMallRecommendList";
    public static final String getModuleList = "/getModuleList";
    public static final String getMyTool = "/getMyTool";
    public static final String getNewUserGift = "/getNewUserGift";
    public static final String getPackageListByPage = "/getPackageListByPage";
    public static final String getPayTypeList = "/getPayTypeList";
    public static final String getPhoneVerify = "/getPhoneVerify";
    public static final String getProductPackageList = "/getProductPackageList";
    public static final String getProductTagList = "/getProductTagList";
    public static final String getRecommendCategories = "/getRecommendCategories";
    public static final String getRecommendCategory = "/getRecommendCategory";
    public static final String getRecommendCategoryList = "/getRecommendCategoryList";
    public static final String getRegionByAirPortCode = "/getRegionByAirPortCode";
    public static final String getSecKill = "/getSecKill";
    public static final String getSecKillEntrance = "/getSecKillEntrance";
    // no name in the first commit: the share page for a ReqShareEntity (ServiceUtil.shareUi)
    public static final String getSharePage = "/getSharePage";
    public static final String getShopDetailByLocationFlag = "/getShopDetailByLocationFlag";
    public static final String getStoreRecommendList = "/getStoreRecommendList";
    public static final String getSunriseDutyFreeCouponDetail = "/getSunriseDutyFreeCouponDetail";
    /**
     * The Sunrise variants, here and in sunriseLogin and vipsunriseLogin, are routes separate from
     * getPhoneVerify and loginByPhoneVerifyCode.
     */
    public static final String getSunrisePhoneVerify = "/getSunrisePhoneVerify";
    public static final String getTagConfig = "/getTagConfig";
    public static final String getTravelList = "/getTravelList";
    /**
     * All lower case, unlike the camel-case paths around it; the string must match the server
     * route exactly.
     */
    public static final String getupdatedate = "/getupdatedate";
    public static final String getUserAuthList = "/getUserAuthList";
    public static final String getUserCouponDetail = "/getUserCouponDetail";
    public static final String getUserFollowFlights = "/getUserFollowFlights";
    public static final String getUserInfo = "/getUserInfo";
    public static final String getUserProtocol = "/getUserProtocol";
    public static final String getWalletSwitchConfig = "/getWalletSwitchConfig";
    public static final String getWeather = "/getWeather";
    public static final String giftPackage = "/giftPackage";
    public static final String giftPackageSign = "/giftPackageSign";
    public static final String idCard = "/idCard";
    public static final String locationEnabledServiceRemind = "/locationEnabledServiceRemind";
    public static final String loginByPhoneVerifyCode = "/loginByPhoneVerifyCode";
    public static final String loginByQQThird = "/loginByQQThird";
    public static final String loginByWxThird = "/loginByWxThird";
    /**
     * Capital L and O, not logout or loginOut; copy the value exactly when building this path by
     * hand.
     */
    public static final String LoginOut = "/LoginOut";
    public static final String modifyUserDetail = "/modifyUserDetail";
    public static final String msgHasRead = "/msgHasRead";
    /**
     * A separate route from getPayTypeList; both constants exist and point to different paths.
     */
    public static final String newgetPayTypeList = "/newgetPayTypeList";
    public static final String onlineMallSPUList = "/onlineMallSPUList";
    public static final String orderBooking = "/orderBooking";
    public static final String personalData = "/personalData";
    public static final String popupBanner = "/popupBanner";
    public static final String queryAirportCustomModules = "/queryAirportCustomModules";
    public static final String queryAirportCustomNavs = "/queryAirportCustomNavs";
    public static final String queryAirportCustoms = "/queryAirportCustoms";
    /**
     * The spelling of airport varies between paths. queryAirPortGroup and queryLocationAirPort use
     * AirPort, while queryModelListByAirport and queryProductTypeListByAirportCode use Airport, so
     * look each one up rather than guess.
     */
    public static final String queryAirPortGroup = "/queryAirPortGroup";
    public static final String queryAllowGainCouponList = "/queryAllowGainCouponList";
    public static final String queryAuth = "/queryAuth";
    public static final String queryBannerList = "/queryBannerList";
    public static final String queryCategoryList = "/queryCategoryList";
    public static final String queryCouponList = "/queryCouponList";
    public static final String queryFastSecurityCheckList = "/queryFastSecurityCheckList";
    /**
     * queryHomeBannerList and queryBannerList are distinct routes; Home is part of the path, not a
     * query.
     */
    public static final String queryHomeBannerList = "/queryHomeBannerList";
    public static final String queryHomeNavigationList = "/queryHomeNavigationList";
    public static final String queryLabelList = "/queryLabelList";
    public static final String queryLocationAirPort = "/queryLocationAirPort";
    public static final String queryModelListByAirport = "/queryModelListByAirport";
    public static final String queryModuleList = "/queryModuleList";
    // no name in the first commit: the message list (MsgAct)
    public static final String queryMsgList = "/queryMsgList";
    public static final String queryOpenZenmevioAirPortList = "/queryOpenZenmevioAirPortList";
    public static final String queryOrderAllList = "/queryOrderAllList";
    public static final String queryOrderMenu = "/queryOrderMenu";
    public static final String queryOvertimeUpdateDayNum = "/queryOvertimeUpdateDayNum";
    public static final String queryParkingRecordList = "/queryParkingRecordList";
    public static final String queryProductsByCouponId = "/queryProductsByCouponId";
    public static final String queryProductsDetailByCouponId = "/queryProductsDetailByCouponId";
    public static final String queryProductTypeListByAirportCode = "/queryProductTypeListByAirportCode";
    public static final String queryReserveRecordCount = "/queryReserveRecordCount";
    public static final String queryReserveRecordList = "/queryReserveRecordList";
    public static final String queryResLocInfo = "/queryResLocInfo";
    public static final String queryShopList = "/queryShopList";
    public static final String queryShoppingCartCount = "/queryShoppingCartCount";
    public static final String queryShopSearchKeyList = "/queryShopSearchKeyList";
    public static final String querySysConfigComm = "/querySysConfigComm";
    public static final String querySysDictList = "/querySysDictList";
    public static final String queryTerminalList = "/queryTerminalList";
    public static final String queryThirdPayTradeInfo = "/queryThirdPayTradeInfo";
    public static final String queryUserEquitiesList = "/queryUserEquitiesList";
    public static final String queryUserOrderVoucherList = "/queryUserOrderVoucherList";
    public static final String queryUserValidEquityListPage = "/queryUserValidEquityListPage";
    /**
     * Vipservice has a lower-case s; that casing is part of the route.
     */
    public static final String queryVipserviceList = "/queryVipserviceList";
    // no name in the first commit: the wallet transactions (MyDealListAct)
    public static final String queryWalletFlowList = "/queryWalletFlowList";
    public static final String queryWalletMenu = "/queryWalletMenu";
    // no name in the first commit: the wallet top-up (RechargeAct)
    public static final String recharge = "/recharge";
    public static final String redeemCoupon = "/redeemCoupon";
    public static final String refreshBarcode = "/refreshBarcode";
    public static final String reschedule = "/reschedule";
    public static final String searchAirPort = "/searchAirPort";
    public static final String sendPayPswVerify = "/sendPayPswVerify";
    public static final String sendVipVerifyCode = "/sendVipVerifyCode";
    public static final String setPayPsw = "/setPayPsw";
    public static final String sms = "/sms";
    /**
     * stopWayOverTimeBooking and stopWayUpdateReserveTime share only a prefix; each is a route of
     * its own.
     */
    public static final String stopWayOverTimeBooking = "/stopWayOverTimeBooking";
    public static final String stopWayUpdateReserveTime = "/stopWayUpdateReserveTime";
    public static final String submit = "/submit";
    public static final String sunriseLogin = "/sunriseLogin";
    public static final String supplyPhone = "/supplyPhone";
    public static final String sync = "/sync";
    /**
     * unBind and userunbind differ in more than case, since userunbind adds a prefix, so they are
     * two routes.
     */
    public static final String unBind = "/unBind";
    public static final String userunbind = "/userunbind";
    // image upload (ServiceUtil.uploadImage / uploadHead)
    public static final String uploadImage = "/uploadImage";
    public static final String userWalletAccount = "/userWalletAccount";
    public static final String verifyPhoneCode = "/verifyPhoneCode";
    /**
     * Last entry of the api group; every path above this one is meant for Api.getApiUrl.
     */
    public static final String vipsunriseLogin = "/vipsunriseLogin";

    //=======web pages (Api.getWebUrl)=======
    public static final String aboutUs = "/aboutUs";
    /**
     * The only web page keyed by shopId instead of productId: bizDetail + 7 gives
     * "/bizDetail?shopId=7" before the host is put in front.
     */
    public static final String bizDetail = "/bizDetail?shopId=";
    public static final String fastServiceDetail = "/fastServiceDetail?productId=";
    /**
     * Ends in a bare question mark, so the caller supplies the whole query: flightDetail +
     * "a=1&b=2" gives "/flightDetail?a=1&b=2". Appending just an id would leave it with no key.
     */
    public static final String flightDetail = "/flightDetail?";
    public static final String homeTravel = "/homeTravel";
    public static final String pickUpDetail = "/pickUpDetail?productId=";
    /**
     * The id is appended straight after the equals sign with no encoding here, so an id containing
     * & or # would change the query; the same holds for the other productId pages.
     */
    public static final String queueServiceDetail = "/queueServiceDetail?productId=";
    public static final String securityDetail = "/securityDetail?productId=";
    /**
     * The three bank agreements differ only in their middle word and take no query, so they go to
     * getWebUrl as they stand.
     */
    public static final String serviceBankAgreement = "/serviceBankAgreement";
    public static final String serviceBankFastAgreement = "/serviceBankFastAgreement";
    public static final String serviceBankOvAgreement = "/serviceBankOvAgreement";
    /**
     * An empty id gives "/vipRoomDetail?productId=", with the key but no value.
     */
    public static final String vipRoomDetail = "/vipRoomDetail?productId=";

    //=======h5 app tabs (Api.h5appUrl)=======
    public static final String explore = "/explore";
    /**
     * explore and shop belong to Api.h5appUrl, not getWebUrl, even though they take no query and
     * look like the web pages above.
     */
    public static final String shop = "/shop";

    //=======mall api (Api.getMallUrl)=======
    public static final String queryMallOrderList = "/queryMallOrderList";

    //=======agreements (the documents DialogPrivacyFragment falls back to)=======
    public static final String privacyPolicy = "https://static.airportapp.example/protocol/privacyPolicy.html";
    /**
     * Unlike every other value here, this and privacyPolicy already include scheme and host, so
     * they must not go through any of the Api host methods; they differ only in the file name
     * under /protocol/.
     */
    public static final String serviceAgreement = "https://static.airportapp.example/protocol/serviceAgreement.html";
}
