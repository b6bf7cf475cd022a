/*
 * Holds the event id strings that are passed as eventID to the analytics calls, grouped by screen:
 * registration and payment, the tab bar, the launch page, the home page, the mall, the information
 * page, the share buttons and the dialogs. Each value equals its field name, except mall_page,
 * whose value is "pv".
 */
package com.zenmevio.atline.burypoint;

/**
 * event对应类
 */
public class EventId {

  //注册、登陆、领取优惠券、完成支付事件id
  public static String __register = "__register";
  /**
   * These ids keep the same double-underscore form as __register. Changing any value here changes
   * the event name that reaches the analytics backend, so earlier and later data would no longer
   * line up.
   */
  public static String __login = "__login";
  public static String __receive_coupon = "__receive_coupon";
  public static String __finish_payment = "__finish_payment";

  //xxpage事件id
  public static String mall_page = "pv";

  /**
   * Most ids follow an Area_Action_Target pattern; for example, HomeBlock_Clicked_Itinerary means
   * the home block area, clicked, on the itinerary card.
   */
  public static String HomePortal_Clicked = "HomePortal_Clicked";     //首页Portal点击埋点


  //TabBar部分事件id
  public static String TabBar_Clicked_MainPage = "TabBar_Clicked_MainPage";
  /**
   * The tab bar ids share the prefix TabBar_Clicked_ and differ only in the tab name.
   */
  public static String TabBar_Clicked_Information = "TabBar_Clicked_Information";
  public static String TabBar_Clicked_Itinerary = "TabBar_Clicked_Itinerary";
  public static String TabBar_Clicked_Mall="TabBar_Clicked_Mall";
  public static String TabBar_Clicked_Profile = "TabBar_Clicked_Profile";

  //启动页
  public static String LaunchBanner_Clicked = "LaunchBanner_Clicked";
  /**
   * Skipping has an id separate from LaunchBanner_Clicked, so a skip and a banner tap are counted
   * apart.
   */
  public static String LaunchBanner_Clicked_Skip = "LaunchBanner_Clicked_Skip";

  //首页（综合页）
  public static String HomeHeadBanner_Clicked="HomeHeadBanner_Clicked";        //点击首页顶部banner事件id
  public static String HomeMiddleBanner_Clicked="HomeMiddleBanner_Clicked";    //点击首页中间banner事件id

  /**
   * "Slide" in place of "Clicked" marks a horizontal swipe, not a tap.
   */
  public static String HomeCategory_Slide = "HomeCategory_Slide";             //首页分区横滑事件id
  public static String HomeBlock_Clicked_Itinerary = "HomeBlock_Clicked_Itinerary";      //点击行程卡事件id
  public static String HomeBlock_Clicked_SunriseCoupon = "HomeBlock_Clicked_SunriseCoupon";  //点击日出卡事件id
  public static String HomeBlock_Clicked_Broadcast = "HomeBlock_Clicked_Broadcast";     //点击播报事件id
  public static String HomeBlock_Clicked_NewUserPackage = "HomeBlock_Clicked_NewUserPackage"; //点击新手礼包事件id

  /**
   * The HomeFlow ids split taps in the home recommendation flow by kind of item: service product,
   * mall product, shop and advertisement.
   */
  public static String HomeFlow_Clicked_ServiceProduct = "HomeFlow_Clicked_ServiceProduct";    //点击首页推荐服务产品事件id
  public static String HomeFlow_Clicked_MallProduct = "HomeFlow_Clicked_MallProduct";        //点击首页推荐商城产品事件id
  public static String HomeFlow_Clicked_Shop = "HomeFlow_Clicked_Shop";          //点击首页精品店铺事件id
  public static String HomeFlow_Clicked_Advertisement = "HomeFlow_Clicked_Advertisement";      //点击首页广告事件id


  //商城页
  public static String MallBlock_Clicked_FlashSale = "MallBlock_Clicked_FlashSale";  //点击闪购点击事件id
  /**
   * The cashier and the order list each have their own pay id, so the same pay action is told
   * apart by the screen it came from.
   */
  public static String MallBlock_Clicked_Cashier_Pay = "MallBlock_Clicked_Cashier_Pay";  //点击收银台-立即付款事件id
  public static String MallBlock_Clicked_OrderList_Pay = "MallBlock_Clicked_OrderList_Pay"; //点击订单列表-立即付款事件id

  /**
   * The four sort ids share one prefix and differ only in the sort mode.
   */
  public static String MallSortTab_Clicked_Category_Synthetical = "MallSortTab_Clicked_Category_Synthetical"; //点击商品分类-综合排序事件id
  public static String MallSortTab_Clicked_Category_Sales = "MallSortTab_Clicked_Category_Sales";       //点击商品分类-销量排序事件id
  public static String MallSortTab_Clicked_Category_PriceAsc = "MallSortTab_Clicked_Category_PriceAsc";   //点击商品分类-价钱升序事件id
  public static String MallSortTab_Clicked_Category_PriceDes = "MallSortTab_Clicked_Category_PriceDes";   //点击商品分类-价钱降序事件id

  public static String MallFlow_Clicked_Category_Goods = "MallFlow_Clicked_Category_Goods";   //点击分类商品事件id

  //信息页
  public static String BroadcastButton_Clicked_WeChatProgramme = "BroadcastButton_Clicked_WeChatProgramme";  //点击微信订阅号事件id

  //分享按钮
  public static String ShareButton_Clicked_Share = "ShareButton_Clicked_Share";
  /**
   * Besides the general share id, each WeChat target has its own id.
   */
  public static String ShareButton_Clicked_WeChatCircle = "ShareButton_Clicked_WeChatCircle";
  public static String ShareButton_Clicked_WeChatFriend = "ShareButton_Clicked_WeChatFriend";

  //跳转弹窗
  public static String AlertButton_Clicked_PortalChange_Agree = "AlertButton_Clicked_PortalChange_Agree";  //点击portal跳转同意 事件id
  /**
   * The portal-change and upgrade dialogs each record both outcomes, the confirm button and
   * Cancel.
   */
  public static String AlertButton_Clicked_PortalChange_Cancel = "AlertButton_Clicked_PortalChange_Cancel";  //点击跳转取消 事件Id
  public static String AlertButton_Clicked_Upgrade_Upgrade = "AlertButton_Clicked_Upgrade_Upgrade";         //点击升级 事件Id
  public static String AlertButton_Clicked_Upgrade_Cancel = "AlertButton_Clicked_Upgrade_Cancel";           //点击取消 事件Id

  /**
   * The privacy and permission dialogs use Agree and Refuse pairs.
   */
  public static String AlertButton_Clicked_Privacy_Agree = "AlertButton_Clicked_Privacy_Agree" ; //点击同意 事件Id
  public static String AlertButton_Clicked_Privacy_Refuse = "AlertButton_Clicked_Privacy_Refuse";            //点击拒绝 事件Id
  public static String AlertButton_Clicked_Authority_Agree = "AlertButton_Clicked_Authority_Agree";  //点击同意 事件Id 权限 界面
  public static String AlertButton_Clicked_Authority_Refuse = "AlertButton_Clicked_Authority_Refuse";         //点击拒绝 事件Id  权限 界面

  /**
   * The mandatory upgrade has a single id, with no cancel counterpart in this class.
   */
  public static String AlertButton_Clicked_MandatoryUpgrade = "AlertButton_Clicked_MandatoryUpgrade";         //点击强制升级 事件Id

}
