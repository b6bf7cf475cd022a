/*
 * Builds and refreshes the signed-in user's personal page: profile header, growth badge, member
 * icons, wallet and order shortcut grids, a tools grid, voucher, VIP and personal banners, a
 * new-user package image and a message icon. Views are bound and adapters are built once in
 * onCreateView. checkLogin() then sends one request per section, and each callback fills or hides
 * its own section. checkLogin() runs again on resume, on a non-AR event, when the fragment is
 * shown while info is null, and after a third-party login succeeds. Every click handler turns a
 * server-supplied route string into a native screen, a web page or a public page jump.
 */
package com.zenmevio.atline.page.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;
import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.listener.OnRyClickListener;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.NetUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterIdMenu;
import com.zenmevio.atline.adapter.AdapterMembers;
import com.zenmevio.atline.adapter.AdapterMineBottomMenu;
import com.zenmevio.atline.adapter.AdapterMineMiddleMenu;
import com.zenmevio.atline.adapter.AdapterMineOrdersMenu;
import com.zenmevio.atline.adapter.AdapterMineTopMenu;
import com.zenmevio.atline.adapter.AdapterVipBanner;
import com.zenmevio.atline.adapter.AdpterMemberBanner;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurGrioentity;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventIsAREntity;
import com.zenmevio.atline.entity.event.EventLoginOverEntity;
import com.zenmevio.atline.entity.res.CodePriceEntity;
import com.zenmevio.atline.entity.res.MyToolsEntity;
import com.zenmevio.atline.entity.res.ResMineInfo;
import com.zenmevio.atline.entity.res.ResUserInfoEntity;
import com.zenmevio.atline.entity.res.home.HomeBannerList;
import com.zenmevio.atline.entity.res.home.NewUserPagEntity;
import com.zenmevio.atline.entity.res.newinfo.ResUserAuth;
import com.zenmevio.atline.entity.res.newinfo.ResUserInfo;
import com.zenmevio.atline.entity.res.newinfo.ResUserOrderMenu;
import com.zenmevio.atline.entity.res.newinfo.ResUserWallet;
import com.zenmevio.atline.page.login.BindPhonenumberAct;
import com.zenmevio.atline.page.login.LoginAct;
import com.zenmevio.atline.page.message.MsgAct;
import com.zenmevio.atline.page.mine.mywallet.OpenCardLoadingActivity;
import com.zenmevio.atline.page.mine.order.AllOrdersAct;
import com.zenmevio.atline.page.mine.order.ParkOrderAct;
import com.zenmevio.atline.page.mine.order.ShoppingOrdersAct;
import com.zenmevio.atline.page.mine.setting.SettingAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.GrioUtils;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.LoginPrivacyFragment;
import com.stx.xhb.androidx.XBanner;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the share SDK's auth listener for WeChat/QQ login, as the shared item-click listener
 * for several grid adapters, and as the OK handler of the login privacy dialog.
 */
public class MineFry extends BaseFry implements UMAuthListener, BaseQuickAdapter.OnItemClickListener, LoginPrivacyFragment.DialogOkClick {
	@BindView(R.id.ry_menu)
	RecyclerView ry_menu;
	@BindView(R.id.ry_member)
	RecyclerView ry_member;
	@BindView(R.id.ry_top)
	RecyclerView ry_top;
	@BindView(R.id.ry_vip)
	RecyclerView ry_vip;
	@BindView(R.id.iv_head)
	ImageView iv_head;
	@BindView(R.id.iv_msg)
	ImageView iv_msg;
	@BindView(R.id.iv_setting)
	ImageView iv_setting;
	@BindView(R.id.tv_user)
	TextView tv_user;
	@BindView(R.id.ll_user)
	RelativeLayout ll_user;
	@BindView(R.id.ll_top)
	LinearLayout ll_top;
	@BindView(R.id.bottomBanner)
	XBanner bottomBanner;
	@BindView(R.id.ll_my_net)
	LinearLayout ll_my_net;
	@BindView(R.id.ry_orders)
	RecyclerView ry_orders;
	@BindView(R.id.ll_title)
	LinearLayout ll_title;
	@BindView(R.id.tv_level_name)
	TextView tv_level_name;
	@BindView(R.id.member_banner)
	XBanner member_banner;
	@BindView(R.id.vMsgPoint)
	View vMsgPoint;
	@BindView(R.id.codePrice)
	XBanner codePrice;
	@BindView(R.id.ll_login)
	LinearLayout ll_login;
	@BindView(R.id.ll_bottom_bg)
	LinearLayout ll_bottom_bg;
	@BindView(R.id.im_newuserpag)
	ImageView im_newuser;
	@BindView(R.id.iv_retailer)
	ImageView iv_retailer;
	@BindView(R.id.iv_grouth)
	ImageView iv_grouth;

	/**
	 * Read only by onHiddenChanged, which reloads the page whenever the fragment is shown while
	 * this is null.
	 */
	private ResMineInfo info;
	private HomeBannerList myBannerList;
	/**
	 * Last auth response from getQueryAuth; the retailer entry click reads its retailer URL from
	 * here.
	 */
	ResUserAuth resUserAuth;
	private AdapterMineBottomMenu adapterMineMenu;
	private AdapterMineTopMenu adapterTop;
	private AdapterIdMenu adapterIdMenu;
	private AdapterMineMiddleMenu adapterMiddle;
	private AdapterMineOrdersMenu adapterMineOrdersMenu;
	private AdapterMembers adapterMembers;
	private AdapterVipBanner adapterVipBanner;
	private AdpterMemberBanner adpterMemberBanner;
	/**
	 * Trimmed copy of the server member list handed to adapterMembers; it is rebuilt on every auth
	 * response.
	 */
	private List<ResUserAuth.MemberInfoListBean> memberList;
	/**
	 * Reassigned by getMytoos, so the tools click handler indexes the same list it last passed to
	 * the adapter.
	 */
	private List<MyToolsEntity> dataList;
	private ResUserInfo userinfo;

	private String[] menuTexts = new String[]{"常用信息", "实名认证", "客服中心", "服务反馈"};
	private int[] menuIcons = new int[]{R.mipmap.ic_info, R.mipmap.ic_rename, R.mipmap.ic_my_server, R.mipmap.ic_service};
	private int[] menuColors = new int[]{R.color.text_gray, R.color.text_red, R.color.text_gray, R.color.text_gray, R.color.text_gray, R.color.text_gray, R.color.text_gray};
	/**
	 * Indexed by growth level minus one, so only levels 1 to 4 have an icon.
	 */
	private String[] growthMemberIcon = new String[]{"https://static.travelapp.example/growthMember/my_normal.png",
			"https://static.travelapp.example/growthMember/my_golden.png",
			"https://static.travelapp.example/growthMember/my_platinum.png",
			"https://static.travelapp.example/growthMember/my_diamond.png"};
	/**
	 * Raw body of the last unread-message response; only the exact text "true" selects the
	 * highlighted icon.
	 */
	String haveMsg = "";
	/**
	 * Set by getNewUserPag; the package image click does nothing until this is non-null.
	 */
	private NewUserPagEntity newUserPagEntity;

	/**
	 * Arguments are an empty Bundle, so the fragment needs no parameters.
	 */
	public static MineFry newInstance() {
		Bundle args = new Bundle();
		MineFry fragment = new MineFry();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_mine, container, false);
		// initView must run before initData because initData attaches adapters to the grids whose
		// layout managers initView sets.
		init(this, view, "frg_mine");
		initView(view);
		initData();
		return view;
	}

	private void initView(View view) {
		// The stored status-bar height is kept as a string and parsed here; when nothing is
		// stored, the default is 35dp converted to pixels.
		int titleHeight = Integer.parseInt(SpUtil.get("bar_height", AndroidUtil.dp2px(35) + ""));
		ll_title.setPadding(0, titleHeight, 0, 0);
		iv_msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!ServiceUtil.checkLogin(getActivity())) return;
				AndroidUtil.intentAct(getActivity(), MsgAct.class);
			}
		});
		// A network status of 1 is handled as offline: the content is hidden and a retry view is
		// shown.
		if (NetUtil.getNetWorkStart(getActivity()) == 1) {
			ll_my_net.setVisibility(View.GONE);
			showErrNetwork(view, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retry does nothing while still offline; otherwise it runs the same refresh
					// as onResume and restores the content.
					if (NetUtil.getNetWorkStart(getActivity()) == 1) return;
					checkLogin();
					getMytoos();
					ServiceUtil.setMsgPoint(vMsgPoint);
					ll_my_net.setVisibility(View.VISIBLE);
					hideErrNetwork(view);
				}
			});
		}
		im_newuser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks are ignored until a package response has been parsed.
				if (newUserPagEntity == null) return;
				BurUtil.UMburData(getActivity(), EventId.HomeBlock_Clicked_NewUserPackage, JsonUtil.obj2Map(new BurUMentity()));
				String url = newUserPagEntity.getJumpUrl();
				ServiceUtil.jumpPublicPages(getActivity(), url);
			}
		});

		ry_menu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		ry_top.setLayoutManager(new GridLayoutManager(getActivity(), 4));

		// memberList is still null here; getQueryAuth later supplies the data through setNewData.
		adapterMembers = new AdapterMembers(R.layout.item_member, memberList);
		adapterMembers.setOnItemClickListener(this);

		ry_member.setAdapter(adapterMembers);
	}

	private void initData() {
		ImageUtil.showRoundImage(R.mipmap.ic_head_defult, iv_head);
		// The adapter keeps this list reference until getMytoos replaces both the field and the
		// adapter data.
		dataList = new ArrayList<>();
		adapterMineMenu = new AdapterMineBottomMenu(getActivity(), dataList);
		ry_menu.setAdapter(adapterMineMenu);

		adapterMineMenu.setOnRyItemListener(new OnRyClickListener() {
			@Override
			public void onItemClick(int position) {
				// An empty list means the tools have not loaded yet, so the click is ignored.
				if (CollUtil.isEmpty(dataList)) return;
				//先判断是否需要登录
				if (!StrUtil.isBlank(dataList.get(position).getCheckMark())) {
					if (!ServiceUtil.checkLogin(getActivity())) return;
				}
				// urlType picks the route: 1 opens the URL in the bridge web view, 2 resolves the
				// mark, and 3 opens an RN page. Any other value does nothing.
				int index = dataList.get(position).getPageMarkDetail().getUrlType();
				Map<String, String> param = new HashMap<>();
				switch (index) {
					case 1://跳转H5
						param.put("url", dataList.get(position).getPageMarkDetail().getUrl());
						AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, param);
						break;
					case 2://是否存在option_name_一样的字段，存在的话跳转原生,不存在的话走h5路由跳转
						String optionName = dataList.get(position).getPageMarkDetail().getMark();
						// Matching is by substring, so any mark that contains these keys opens the
						// native service or feedback screen instead of a public page jump.
						if(optionName.contains("myToolServiceCenter")){
							ServiceUtil.toService(getActivity(), "", "");
						} else if(optionName.contains("myToolFeedback")){
							AndroidUtil.intentAct(getActivity(), FeedbackAct.class);
						} else {
							ServiceUtil.jumpPublicPages(getActivity(), optionName);
						}
						break;
					case 3://rn跳转,要先判断是否包含_rn_config是否包含，不包含不跳转
						// A URL without "/_rn_config?" is silently ignored.
						if(dataList.get(position).getPageMarkDetail().getUrl().contains("/_rn_config?")){
							ServiceUtil.gotoRn(getActivity(), dataList.get(position).getPageMarkDetail().getUrl());
						}
						break;
				}
			}

			@Override
			public void onTryClick() {

			}
		});

		// Starts empty; getWalletMenu fills it with replaceData, and clicks go to this fragment's
		// onItemClick.
		adapterTop = new AdapterMineTopMenu(R.layout.item_my_top, new ArrayList<>());
		adapterTop.setOnItemClickListener(this);
		ry_top.setAdapter(adapterTop);

		ry_orders.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		List<ResUserOrderMenu.OrderItemsBean> list = new ArrayList<>();
		adapterMineOrdersMenu = new AdapterMineOrdersMenu(R.layout.item_mine_bottom_menu, list);
		adapterMineOrdersMenu.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Every order shortcut requires login. A blank route shows the item's own message
				// instead of navigating.
				if (!ServiceUtil.checkLogin(getActivity())) return;
				String jumpActivity = adapterMineOrdersMenu.getData().get(position).getUsrlAddr();
				if (StrUtil.isBlank(jumpActivity)) {
					AndroidUtil.toast(adapterMineOrdersMenu.getData().get(position).getMsg());
					return;
				}
				// "tripService" opens all orders at page "0", "foodShopping" opens shopping orders
				// at page "0" and records a mall analytics event, and any other route is passed to
				// the public page jump.
				switch (jumpActivity) {
					case "tripService"://全部订单
						gotoOrderAct("0");
						break;
					case "parkPay"://停车缴费
						AndroidUtil.intentAct(getActivity(), ParkOrderAct.class);
						break;
					case "foodShopping":
						Map<String, String> map = new HashMap<>();
						map.put("page", "0");
						AndroidUtil.intentAct(getActivity(), ShoppingOrdersAct.class, map);
						GrioUtils.grioBurData(EventId.mall_page, JsonUtil.obj2Map(new BurGrioentity("order_list", "mall")));
						break;
					default:
						ServiceUtil.jumpPublicPages(getActivity(), jumpActivity);
						break;
				}
			}
		});
		ry_orders.setAdapter(adapterMineOrdersMenu);
	}

	private void getNewUserPag() {
		Map<String, String> map = new HashMap<>();
		map.put("position", "2");
		HttpSender.getInstance().setUrl(Api.getApiUrl(Const.getNewUserGift)).
				setObj(map).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						im_newuser.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(HttpResObj obj) {
						super.onFailure(obj);
						im_newuser.setVisibility(View.GONE);
					}

					@Override
					public void onResponse(String object) {
						// A blank body, an error, a failure, or a package without an image all
						// hide the entry image.
						if (StrUtil.isBlank(object)) {
							im_newuser.setVisibility(View.GONE);
							return;
						}
						newUserPagEntity = JsonUtil.json2Bean(object, NewUserPagEntity.class);
						if (newUserPagEntity != null && StrUtil.isNotEmpty(newUserPagEntity.getImg())) {
							ImageUtil.showModleRoundImage(getActivity(), newUserPagEntity.getImg(), im_newuser, 8);
							im_newuser.setVisibility(View.VISIBLE);
						} else {
							im_newuser.setVisibility(View.GONE);
						}

					}
				}).send();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume re-fetches every section and the message dot, so data changed on other
		// screens shows up when the user returns.
		checkLogin();
		getMytoos();
		ServiceUtil.setMsgPoint(vMsgPoint);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registration lets getArEvent receive events on the main thread.
		EventBusUtil.register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusUtil.unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getArEvent(EventIsAREntity entity) {
		LogUtil.d("NoticeDateEntity: " + entity.toString());
		// Only events whose isCallAr() is false trigger a full refresh.
		if (!entity.isCallAr()) {
			checkLogin();
			getMytoos();
			ServiceUtil.setMsgPoint(vMsgPoint);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void checkLogin() {
		// Profile, auth, order menu, vouchers, banners, the new-user package and the unread flag
		// are requested whether or not a user is stored. The wallet menu is requested only when a
		// userId is saved; without one the wallet row is hidden.
		getNewUserInfo();
		getQueryAuth();
		getOrderMenu();
		if (StrUtil.isBlank(SpUtil.get("userId"))) {
			ll_top.setVisibility(View.GONE);
		} else {
			getWalletMenu();
		}
		getCodePrice();
		getPersonalBanner();
		getNewUserPag();
		msgHasRead();
	}

	private void msgHasRead() {
		HttpSender.getInstance().
				setShowDialog(false).
				setUrl(Api.getApiUrl(Const.msgHasRead)).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onAfter() {
						super.onAfter();
					}

					@Override
					public void onResponse(String jsonString) {
						super.onResponse(jsonString);
						// A blank body keeps the current icon and the previous haveMsg value.
						if (StrUtil.isBlank(jsonString)) return;
						haveMsg = jsonString;
						if (haveMsg.equals("true")) {
							iv_msg.setImageResource(R.mipmap.ic_home_msg);
						} else {
							iv_msg.setImageResource(R.mipmap.ic_msg);
						}
					}
				}).
				send();
	}

	private void getPersonalBanner() {
		Map<String, String> map = new HashMap<>();
		// Uses the stored airport code, or a fixed default code if none is saved.
		map.put("airportCode", SpUtil.get("airportCode", "PVG"));
		map.put("bannerType", "personal_center");
		HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryHomeBannerList)).
				setObj(map).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						bottomBanner.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(HttpResObj obj) {
						super.onFailure(obj);
						bottomBanner.setVisibility(View.GONE);
					}

					@Override
					public void onResponse(String object) {
						if (StrUtil.isBlank(object)) {
							bottomBanner.setVisibility(View.GONE);
							return;
						}
						myBannerList = JsonUtil.json2Bean(object, HomeBannerList.class);
						// The banner is shown only when the list exists and has at least one item;
						// otherwise it is hidden.
						if (myBannerList != null && myBannerList.getBannerList() != null && myBannerList.getBannerList().size() > 0) {
							bottomBanner.setVisibility(View.VISIBLE);
							setBanner(myBannerList);
						} else {
							bottomBanner.setVisibility(View.GONE);
						}

					}
				}).send();
	}

	private void setBanner(HomeBannerList myBannerList) {
		// Banner items are rendered with rounded corners of radius 8 and have no click action.
		bottomBanner.setBannerData(R.layout.item_mybanner, myBannerList.getBannerList());
		bottomBanner.loadImage(new XBanner.XBannerAdapter() {
			@Override
			public void loadBanner(XBanner banner, Object model, View view, int position) {
				HomeBannerList.BannerListBean bean = (HomeBannerList.BannerListBean) model;
				ImageView imageView = view.findViewById(R.id.iv_Banner);
				ImageUtil.showModleRoundImage(getActivity(), bean.getBannerImage(), imageView, 8);
			}
		});
		bottomBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
			@Override
			public void onItemClick(XBanner banner, Object model, View view, int position) {

			}
		});
	}

	/**
	 * Fills the VIP banner from the profile response's scroll items; each item shows its icon.
	 */
	private void setVipBanner(List<ResUserInfo.BannerItemsBean> bannerItems) {
		member_banner.setBannerData(R.layout.item_myvipbanner, bannerItems);
		member_banner.loadImage(new XBanner.XBannerAdapter() {
			@Override
			public void loadBanner(XBanner banner, Object model, View view, int position) {
				ResUserInfo.BannerItemsBean bean = (ResUserInfo.BannerItemsBean) model;
				ImageView imageView = view.findViewById(R.id.iv_Banner);
				ImageUtil.showModleRoundImage(getActivity(), bean.getIcon(), imageView, 8);
			}
		});
		member_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
			@Override
			public void onItemClick(XBanner banner, Object model, View view, int position) {
				ResUserInfo.BannerItemsBean bean = (ResUserInfo.BannerItemsBean) model;
				String jumpPath = bean.getUsrlAddr();
				// A blank route shows the item's message. "parkPay" opens parking orders, and
				// anything else goes to the public page jump.
				if (StrUtil.isBlank(jumpPath)) {
					AndroidUtil.toast(bean.getMsg());
					return;
				}
				switch (jumpPath) {
					case "parkPay"://停车缴费
						AndroidUtil.intentAct(getActivity(), ParkOrderAct.class);
						break;
					default:
						ServiceUtil.jumpPublicPages(getActivity(), bean.getUsrlAddr());
						break;
				}
			}
		});
	}

	private void getCodePrice() {
		Map<String, String> map = new HashMap<>();
		HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryUserOrderVoucherList)).
				setObj(0).
				setShowDialog(false).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onFailure(HttpResObj obj) {
						super.onFailure(obj);
						codePrice.setVisibility(View.GONE);
					}

					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						codePrice.setVisibility(View.GONE);
					}

					@Override
					public void onResponse(String object) {
						CodePriceEntity entity = JsonUtil.json2Bean(object, CodePriceEntity.class);
						if (entity != null && CollUtil.isNotEmpty(entity.getOrderVoucherList())) {
							setCodePrice(entity.getOrderVoucherList());
						} else {
							codePrice.setVisibility(View.GONE);
						}
					}
				}).send();
	}

	private void setCodePrice(List<CodePriceEntity.OrderVoucherListBean> list) {
		codePrice.setVisibility(View.VISIBLE);
		// One voucher gets a 72dp banner; two or more get 85dp, presumably leaving room for the
		// page indicator that is turned on below.
		if (list.size() == 1) {
			ServiceUtil.setViewLayoutParams(codePrice, AndroidUtil.dp2px(72));
		} else {
			ServiceUtil.setViewLayoutParams(codePrice, AndroidUtil.dp2px(85));
		}
		codePrice.setBannerData(R.layout.item_coede_price, list);
		codePrice.setPointsIsVisible(true);
		// Autoplay is off, so the user swipes through vouchers manually.
		codePrice.setAutoPlayAble(false);
		codePrice.loadImage(new XBanner.XBannerAdapter() {
			@Override
			public void loadBanner(XBanner banner, Object model, View view, int position) {
				CodePriceEntity.OrderVoucherListBean bean = (CodePriceEntity.OrderVoucherListBean) model;
				TextView tv_code_price_title = view.findViewById(R.id.tv_code_price_title);
				tv_code_price_title.setText(StrUtil.isBlank(bean.getProductName()) ? "" : bean.getProductName());
				TextView tv_code_price_date = view.findViewById(R.id.tv_code_price_date);
				tv_code_price_date.setText(StrUtil.isBlank(bean.getEndValidTime()) ? "" : bean.getEndValidTime());
			}
		});
		codePrice.setOnItemClickListener(new XBanner.OnItemClickListener() {
			@Override
			public void onItemClick(XBanner banner, Object model, View view, int position) {
				CodePriceEntity.OrderVoucherListBean bean = (CodePriceEntity.OrderVoucherListBean) model;
				// A blank voucher route is passed on as an empty string rather than null.
				ServiceUtil.jumpPublicPages(getActivity(), StrUtil.isBlank(bean.getUsrlAddr()) ? "" : bean.getUsrlAddr());
			}
		});
	}

	private void getWalletMenu() {
		Map<String, String> map = new HashMap<>();
		HttpSender.getInstance().setContext(getActivity()).
				setUrl(Api.getApiUrl(Const.queryWalletMenu)).
				setObj("").
				setShowDialog(false).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						ll_top.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(HttpResObj obj) {
						super.onFailure(obj);
						ll_top.setVisibility(View.GONE);
					}

					@Override
					public void onResponse(String object) {
						ResUserWallet userWallet = JsonUtil.json2Bean(object, ResUserWallet.class);
						// The wallet row is shown only when the response has items, and those
						// items replace the grid contents; otherwise the row is hidden.
						if (userWallet != null && CollUtil.isNotEmpty(userWallet.getFreshWalletItemList())) {
							ll_top.setVisibility(View.VISIBLE);
							adapterTop.replaceData(userWallet.getFreshWalletItemList());
						} else {
							ll_top.setVisibility(View.GONE);
						}
					}
				}).send();
	}

	private void getOrderMenu() {
		Map<String, String> map = new HashMap<>();
		HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.queryOrderMenu)).
				setObj("").
				setShowDialog(false).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onResponse(String object) {
						ResUserOrderMenu orderMenu = JsonUtil.json2Bean(object, ResUserOrderMenu.class);
						// A null or empty order menu keeps whatever items the grid already shows.
						if (orderMenu == null || !CollUtil.isNotEmpty(orderMenu.getFreshOrderItems()))
							return;
						adapterMineOrdersMenu.setNewData(orderMenu.getFreshOrderItems());
					}
				}).send();
	}

	private void getQueryAuth() {
		Map<String, String> map = new HashMap<>();
		HttpSender.getInstance().setContext(getActivity()).
				setUrl(Api.getApiUrl(Const.queryAuth)).
				setObj("").
				setShowDialog(false).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onError(Request request, Exception e) {
						super.onError(request, e);
						iv_retailer.setVisibility(View.GONE);
						ry_member.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onFailure(HttpResObj obj) {
						super.onFailure(obj);
						iv_retailer.setVisibility(View.GONE);
						ry_member.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onResponse(String object) {
						resUserAuth = JsonUtil.json2Bean(object, ResUserAuth.class);
						//分销商入口
						if (resUserAuth != null && StrUtil.isNotEmpty(resUserAuth.getMyRetailerCodeUrl())) {
							// The retailer entry is shown only when the response carries a
							// retailer code URL.
							iv_retailer.setVisibility(View.VISIBLE);
						} else {
							iv_retailer.setVisibility(View.GONE);
						}
						//服务会员处理
						if (resUserAuth != null && CollUtil.isNotEmpty(resUserAuth.getMemberInfoList())) {
							memberList = new ArrayList<>();
							//超过3个时只显示前两个,末尾追加一个无图标的项
							if (resUserAuth.getMemberInfoList().size() > 3) {
								// Example: with 5 members, items 0 and 1 are copied and one
								// blank-icon placeholder is added, giving 3 items. With 3 or
								// fewer, all are copied.
								for (int j = 0; j < 2; j++) {
									memberList.add(resUserAuth.getMemberInfoList().get(j));
								}
								// The blank icon marks this entry; onItemClick sends a blank-icon
								// item to the identity screen.
								ResUserAuth.MemberInfoListBean memberInfoListBean = new ResUserAuth.MemberInfoListBean();
								memberInfoListBean.setMemberIcon("");
								memberList.add(memberInfoListBean);
							} else {
								for (int j = 0; j < resUserAuth.getMemberInfoList().size(); j++) {
									memberList.add(resUserAuth.getMemberInfoList().get(j));
								}
							}
							// The column count comes from the full server list size, not from
							// memberList; with 5 members, 3 items sit in a 5-column grid.
							ry_member.setLayoutManager(new GridLayoutManager(getActivity(), resUserAuth.getMemberInfoList().size()));
							adapterMembers.setNewData(memberList);
							ry_member.setVisibility(View.VISIBLE);
						} else {
							ry_member.setVisibility(View.INVISIBLE);
						}
					}
				}).send();
	}

	private void getNewUserInfo() {
		// Whether the login prompt or the user header is shown depends only on a stored userId,
		// before the profile request returns.
		if (StrUtil.isBlank(SpUtil.get("userId", ""))) {
			ll_login.setVisibility(View.VISIBLE);
			ll_user.setVisibility(View.GONE);
		} else {
			ll_login.setVisibility(View.GONE);
			ll_user.setVisibility(View.VISIBLE);
		}
		Map<String, String> map = new HashMap<>();
		HttpSender.getInstance().setContext(getActivity()).
				setUrl(Api.getApiUrl(Const.getUserInfo)).
				setObj("").
				setShowDialog(false).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onResponse(String object) {
						if (StrUtil.isBlank(object)) return;
						userinfo = JsonUtil.json2Bean(object, ResUserInfo.class);
						if (userinfo != null) {
							tv_level_name.setVisibility(StrUtil.isBlank(userinfo.getMemberName()) ? View.GONE : View.VISIBLE);
							tv_level_name.setText(StrUtil.isBlank(userinfo.getMemberName()) ? "" : userinfo.getMemberName());
							// The growth badge is shown only for a non-blank level that parses to
							// 1 through 4. For example, "3" shows growthMemberIcon[2], while "0"
							// or "5" hides the badge.
							if (!StrUtil.isNotBlank(userinfo.getGrowthMemberLevel()) || !(Integer.parseInt(userinfo.getGrowthMemberLevel()) > 0) ||
									!(Integer.parseInt(userinfo.getGrowthMemberLevel()) < 5)) {
								iv_grouth.setVisibility(View.GONE);
							} else {
								iv_grouth.setVisibility(View.VISIBLE);
								ImageUtil.showMineImage(getActivity(), growthMemberIcon[Integer.parseInt(userinfo.getGrowthMemberLevel()) - 1], iv_grouth, 4);
							}
							ImageUtil.showRoundImage(getActivity(), StrUtil.isBlank(userinfo.getHeadImg()) ? "" : userinfo.getHeadImg(), iv_head);
							// Falls back to the mobile number when the nickname is blank.
							tv_user.setText(StrUtil.isBlank(userinfo.getNickname()) ? userinfo.getMobile() : userinfo.getNickname());
							if (CollUtil.isNotEmpty(userinfo.getScrollBannerItems())) {
								member_banner.setVisibility(View.VISIBLE);
								setVipBanner(userinfo.getScrollBannerItems());
							} else {
								member_banner.setVisibility(View.GONE);
							}
						}
					}
				}).send();
	}

	private void getMytoos() {
		HashMap<String, String> map = new HashMap<>();
		HttpSender.getInstance().setContext(getActivity()).
				setUrl(Api.getApiUrl(Const.getMyTool)).
				setObj(map).
				setShowDialog(false).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onResponse(String jsonString) {
						if (StrUtil.isBlank(jsonString)) return;
						// A parsed empty list or null is stored in dataList but not pushed to the
						// adapter, so the grid keeps its previous items.
						dataList = JsonUtil.json2List(jsonString, MyToolsEntity.class);
						if (dataList != null && dataList.size() > 0) {
							adapterMineMenu.setDataList(dataList);
						}
					}
				}).send();
	}

	/**
	 * Handles the header and fixed entry clicks. Of these, only the orders entry checks login
	 * first.
	 */
	@OnClick({R.id.iv_setting, R.id.ll_login, R.id.ll_user, R.id.iv_grouth, R.id.con_orders,
			R.id.tv_level_name, R.id.iv_retailer})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_level_name:
				ServiceUtil.jumpPublicPages(getActivity(), Api.getWebUrl("/member/detail"));
				break;
			case R.id.con_orders:
				if (!ServiceUtil.checkLogin(getActivity())) return;
				ServiceUtil.jumpPublicPages(getActivity(), "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=OrderListItem");
				break;
			case R.id.iv_retailer:
				ServiceUtil.jumpPublicPages(getActivity(), resUserAuth.getMyRetailerCodeUrl());
				break;
			case R.id.iv_grouth:
				ServiceUtil.gotoRn(getActivity(), "/_rn_config?RNModuleName=zenmevio-rn-mall&initialPage=MemberHomeIndex");
				break;
			case R.id.iv_setting:
				AndroidUtil.intentAct(getActivity(), SettingAct.class);
				break;
			case R.id.ll_login:
				AndroidUtil.intentAct(getActivity(), LoginAct.class);
				break;
			case R.id.ll_user:
				AndroidUtil.intentAct(getActivity(), PersonalDetailsAct.class);
				break;
		}
	}

	int loginType;
	LoginPrivacyFragment privacyFragment;

	@Override
	public void toOkClick() {
		// loginType 2 requests WeChat user info and 3 requests QQ; any other value only closes the
		// dialog. The result comes back through onComplete or onError.
		switch (loginType) {
			case 2:
				ServiceUtil.shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, this);
				break;
			case 3:
				ServiceUtil.shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, this);
				break;
		}
		privacyFragment.dismiss();
	}

	private void gotoOrderAct(String page) {
		Map<String, String> map = new HashMap<>();
		map.put("page", page);
		AndroidUtil.intentAct(getActivity(), AllOrdersAct.class, map);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Refreshes the page only when the fragment becomes visible and info is null.
		if (info == null && !hidden) {
			checkLogin();
			getMytoos();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onStart(SHARE_MEDIA share_media) {

	}

	@Override
	public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
		// Starts the server login with the SDK's user map before logging that map's keys under a
		// platform tag.
		loginThree(share_media, map);
		if (SHARE_MEDIA.QQ == share_media) {
			LogUtil.e("QQonComplete");
			for (String key : map.keySet()) {
				LogUtil.e(key + "\n");
			}
		} else {
			LogUtil.e("WechatonComplete");
			for (String key : map.keySet()) {
				LogUtil.e(key + "\n");
			}
		}
	}

	@Override
	public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
		// WeChat and WeChat Moments errors share one message. Any other platform gets the QQ
		// install prompt when the SDK message contains the not-installed text, and the raw message
		// otherwise.
		if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
			AndroidUtil.toast(throwable.getMessage().contains("没有安装") ? "请安装微信" : throwable.getMessage());
		} else {
			AndroidUtil.toast(throwable.getMessage().contains("没有安装") ? "请安装QQ" : throwable.getMessage());
		}
	}

	@Override
	public void onCancel(SHARE_MEDIA share_media, int i) {

	}

	private void loginThree(SHARE_MEDIA share_media, Map<String, String> map) {
		Map<String, String> paramMap = new HashMap<>();
		// The SDK's "openid" is always sent. WeChat also sends "unionid" and uses login type "1";
		// every other platform uses the QQ endpoint and type "5".
		paramMap.put("openId", map.get("openid"));
		String loginUrl;
		String type;
		if (share_media == SHARE_MEDIA.WEIXIN) {
			paramMap.put("unionId", map.get("unionid"));
			loginUrl = Const.loginByWxThird;
			type = "1";
		} else {
			loginUrl = Const.loginByQQThird;
			type = "5";
		}
		HttpSender.getInstance().setContext(getActivity()).
				setShowDialog(true).
				setUrl(Api.getApiUrl(loginUrl)).
				setObj(paramMap).
				setCallback(new CommonCallback(getActivity()) {
					@Override
					public void onResponse(String jsonString) {
						if (StrUtil.isBlank(jsonString)) return;
						ResUserInfoEntity entity = JsonUtil.json2Bean(jsonString, ResUserInfoEntity.class);
						// A bound account stores the token, openId, userId, mobile and the raw
						// response. It also sets the push alias to the token and posts a
						// login-finished event.
						if (entity.isBind()) {
							UmUtil.loginEvent(entity.getUserInfo().getUserId() + "");
							SpUtil.put("token", entity.getToken());
							JPushInterface.setAlias(getActivity(), 0, entity.getToken());
							SpUtil.put("openId", entity.getUserInfo().getOpenId());
							SpUtil.put("userId", entity.getUserInfo().getUserId() + "");
							SpUtil.put("mobile", entity.getUserInfo().getMobile());
							SpUtil.put("user_detail", jsonString);
							AndroidUtil.toast("登录成功");
							EventBusUtil.post(new EventLoginOverEntity(true));
							// registerFlg 1 records a registration event and 0 records a login
							// event; any other value records neither.
							if (entity.getRegisterFlg() == 1) {
								BurUtil.UMburData(getActivity(), EventId.__register, JsonUtil.obj2Map(new BurUMentity()));
							} else if (entity.getRegisterFlg() == 0) {
								BurUtil.UMburData(getActivity(), EventId.__login, JsonUtil.obj2Map(new BurUMentity()));
							}
							GrioUtils.grioBurUserId(entity.getUserInfo().getUserId() + "");
							GrioUtils.grioSetVisitor(JsonUtil.obj2Map(entity.getUserInfo().getUserDetails()));
							// Reloads every section now that a userId is stored, which also brings
							// in the wallet row.
							checkLogin();
						} else {
							// An unbound account goes to phone binding. The SDK map, with the
							// login type added, is passed as extras so the binding screen gets the
							// openid and unionid.
							map.put("type", type);

							AndroidUtil.intentAct(getActivity(), BindPhonenumberAct.class, map);
						}
					}
				}).send();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Every adapter item routed here requires login first.
		if (!ServiceUtil.checkLogin(getActivity()))
			return;
		// The member-banner branch is followed by an independent if/else chain, so for that
		// adapter the chain is evaluated too.
		if (adapter instanceof AdpterMemberBanner) {
			switch (adpterMemberBanner.getData().get(position).getMemberUrlMark()) {
				case "sunrise95":
					AndroidUtil.intentAct(getActivity(), OpenSunriseActivity.class);
					break;
				case "sunrise95Code":
					AndroidUtil.intentAct(getActivity(), MySunriseDetailActivity.class);
					break;
				case "userAuthList":
					AndroidUtil.intentAct(getActivity(), MyIdentityActivity.class);
					break;
				default:
					ServiceUtil.jumpPublicPages(getActivity(), adpterMemberBanner.getData().get(position).getMemberUrlMark());
					break;
			}
		}
		if (adapter instanceof AdapterMembers) {
			// A blank icon is the overflow placeholder built in getQueryAuth, and it opens the
			// identity screen. For real members, a blank route does nothing.
			if (StrUtil.isBlank(((ResUserAuth.MemberInfoListBean) adapterMembers.getData().get(position)).getMemberIcon())) {
				AndroidUtil.intentAct(getActivity(), MyIdentityActivity.class);
				return;
			}
			if (!StrUtil.isBlank(((ResUserAuth.MemberInfoListBean) adapterMembers.getData().get(position)).getMemberUrlMark())) {
				switch (((ResUserAuth.MemberInfoListBean) adapterMembers.getData().get(position)).getMemberUrlMark()) {
					case "sunrise95":
						AndroidUtil.intentAct(getActivity(), OpenSunriseActivity.class);
						break;
					case "sunrise95Code":
						AndroidUtil.intentAct(getActivity(), MySunriseDetailActivity.class);
						break;
					case "userAuthList":
						AndroidUtil.intentAct(getActivity(), MyIdentityActivity.class);
						break;
					default:
						ServiceUtil.jumpPublicPages(getActivity(), ((ResUserAuth.MemberInfoListBean) adapterMembers.getData().get(position)).getMemberUrlMark());
						break;
				}
			}
		} else if (adapter instanceof AdapterMineTopMenu) {
			// Wallet items with a blank route show their message. "walletAccountOpening" opens
			// card opening with the item's param as "key".
			if (StrUtil.isBlank(adapterTop.getData().get(position).getUsrlAddr())) {
				AndroidUtil.toast(adapterTop.getData().get(position).getMsg());
				return;
			}
			switch (adapterTop.getData().get(position).getUsrlAddr()) {
				case "walletAccountOpening"://开卡
					Map<String, String> map = new HashMap<>();
					map.put("key", adapterTop.getData().get(position).getParam());
					AndroidUtil.intentAct(getActivity(), OpenCardLoadingActivity.class, map);
					break;
				default:
					ServiceUtil.jumpPublicPages(getActivity(), adapterTop.getData().get(position).getUsrlAddr());
					break;
			}
		} else {
			// Any adapter not matched above is handled as the middle menu. A blank mark shows the
			// item's message, and "productEquityPackage" opens the card list.
			if (StrUtil.isBlank(adapterMiddle.getData().get(position).getMark())) {
				AndroidUtil.toast(adapterMiddle.getData().get(position).getMag());
				return;
			}
			switch (adapterMiddle.getData().get(position).getMark()) {
				case "productEquityPackage"://权益包
					AndroidUtil.intentAct(getActivity(), ListCardsAct.class);
					break;
				default:
					ServiceUtil.jumpPublicPages(getActivity(), adapterMiddle.getData().get(position).getMark());
					break;
			}
		}
	}
}
