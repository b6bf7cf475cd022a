/*
 * Fills 49 view fields of a NewHomeTwoFry instance from one inflated layout and clears them again
 * on request. The constructor finds each view by resource id under source, checks it against the
 * expected class and assigns it to the target. No click listeners are attached, so this binding
 * keeps no view references of its own; target is its only state. unbind nulls the same fields and
 * can run only once.
 */
package com.zenmevio.atline.page.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;
import com.moxun.tagcloudlib.view.TagCloudView;
import com.stx.xhb.androidx.XBanner;

public class NewHomeTwoFry_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings have already been
   * released.
   */
  private NewHomeTwoFry target;

  /**
   * Each lookup is required: a missing id, or a view of another class, makes the helper throw
   * IllegalStateException with the quoted field description in its message. Construction therefore
   * either binds all 49 fields or stops at the first failure. Fields assigned before that failure
   * stay set on target.
   */
  public NewHomeTwoFry_ViewBinding(NewHomeTwoFry target, View source) {
    this.target = target;

    // Lookups search only the subtree under source, so these ids must be present inside the layout
    // passed in, not merely somewhere else in the window.
    target.tvAirport = Utils.findRequiredViewAsType(source, R.id.tv_airport, "field 'tvAirport'", TextView.class);
    target.tv_airport_en = Utils.findRequiredViewAsType(source, R.id.tv_airport_en, "field 'tv_airport_en'", TextView.class);
    target.route_banner = Utils.findRequiredViewAsType(source, R.id.route_banner, "field 'route_banner'", XBanner.class);
    target.im_route_no = Utils.findRequiredViewAsType(source, R.id.im_route_no, "field 'im_route_no'", ImageView.class);
    target.ll_add_route = Utils.findRequiredViewAsType(source, R.id.ll_add_route, "field 'll_add_route'", LinearLayout.class);
    target.ll_route = Utils.findRequiredViewAsType(source, R.id.ll_route, "field 'll_route'", LinearLayout.class);
    target.middlebanner = Utils.findRequiredViewAsType(source, R.id.middlebanner, "field 'middlebanner'", XBanner.class);
    target.tag_cloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'tag_cloud'", TagCloudView.class);
    // The layout ids here end in s (im_weathers, tv_weathers) while the fields do not. The lookup
    // goes by R.id.im_weathers and R.id.tv_weathers, so those suffixed ids must exist in the
    // layout.
    target.im_weather = Utils.findRequiredViewAsType(source, R.id.im_weathers, "field 'im_weather'", ImageView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weathers, "field 'tv_weather'", TextView.class);
    target.tv_md_name_one = Utils.findRequiredViewAsType(source, R.id.tv_md_name_one, "field 'tv_md_name_one'", TextView.class);
    target.im_vip_member = Utils.findRequiredViewAsType(source, R.id.im_vip_member, "field 'im_vip_member'", ImageView.class);
    target.im_vip_room = Utils.findRequiredViewAsType(source, R.id.im_vip_room, "field 'im_vip_room'", ImageView.class);
    target.im_vip_traffic = Utils.findRequiredViewAsType(source, R.id.im_vip_traffic, "field 'im_vip_traffic'", ImageView.class);
    target.im_vip_pakge = Utils.findRequiredViewAsType(source, R.id.im_vip_pakge, "field 'im_vip_pakge'", ImageView.class);
    target.im_vip_gobra = Utils.findRequiredViewAsType(source, R.id.im_vip_gobra, "field 'im_vip_gobra'", ImageView.class);
    target.im_vip_battery = Utils.findRequiredViewAsType(source, R.id.im_vip_battery, "field 'im_vip_battery'", ImageView.class);
    target.tv_moudle_right = Utils.findRequiredViewAsType(source, R.id.tv_moudle_right, "field 'tv_moudle_right'", TextView.class);
    target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rv_right'", RecyclerView.class);
    target.tv_module_three = Utils.findRequiredViewAsType(source, R.id.tv_module_three, "field 'tv_module_three'", TextView.class);
    target.rv_rcm = Utils.findRequiredViewAsType(source, R.id.rv_rcm, "field 'rv_rcm'", RecyclerView.class);
    target.tv_moudle_four = Utils.findRequiredViewAsType(source, R.id.tv_moudle_four, "field 'tv_moudle_four'", TextView.class);
    target.im_number_product = Utils.findRequiredViewAsType(source, R.id.im_number_product, "field 'im_number_product'", ImageView.class);
    target.ll_goairport = Utils.findRequiredViewAsType(source, R.id.ll_goairport, "field 'll_goairport'", LinearLayout.class);
    target.im_popup = Utils.findRequiredViewAsType(source, R.id.im_popup, "field 'im_popup'", ImageView.class);
    target.im_popup_close = Utils.findRequiredViewAsType(source, R.id.im_popup_close, "field 'im_popup_close'", ImageView.class);
    target.ll_popup = Utils.findRequiredViewAsType(source, R.id.ll_popup, "field 'll_popup'", LinearLayout.class);
    // nc_scroll must be an androidx NestedScrollView; a platform ScrollView with this id fails the
    // class check and throws.
    target.nc_scroll = Utils.findRequiredViewAsType(source, R.id.nc_scroll, "field 'nc_scroll'", NestedScrollView.class);
    target.ll_loading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'll_loading'", LinearLayout.class);
    target.tv_popup_airportname = Utils.findRequiredViewAsType(source, R.id.tv_popup_airportname, "field 'tv_popup_airportname'", TextView.class);
    target.tv_in_airport = Utils.findRequiredViewAsType(source, R.id.tv_in_airport, "field 'tv_in_airport'", TextView.class);
    target.ll_popup_air = Utils.findRequiredViewAsType(source, R.id.ll_popup_air, "field 'll_popup_air'", LinearLayout.class);
    // Popup slots two to six each bind an ImageView and a TextView here, plus a RelativeLayout
    // container further down. Slot one binds only the LinearLayout ll_popup_airport_one.
    target.im_popup_airport_two = Utils.findRequiredViewAsType(source, R.id.im_popup_airport_two, "field 'im_popup_airport_two'", ImageView.class);
    target.tv_popup_airport_two = Utils.findRequiredViewAsType(source, R.id.tv_popup_airport_two, "field 'tv_popup_airport_two'", TextView.class);
    target.im_popup_airport_three = Utils.findRequiredViewAsType(source, R.id.im_popup_airport_three, "field 'im_popup_airport_three'", ImageView.class);
    target.tv_popup_airport_three = Utils.findRequiredViewAsType(source, R.id.tv_popup_airport_three, "field 'tv_popup_airport_three'", TextView.class);
    target.im_popup_airport_four = Utils.findRequiredViewAsType(source, R.id.im_popup_airport_four, "field 'im_popup_airport_four'", ImageView.class);
    target.tv_popup_airport_four = Utils.findRequiredViewAsType(source, R.id.tv_popup_airport_four, "field 'tv_popup_airport_four'", TextView.class);
    target.im_popup_airport_five = Utils.findRequiredViewAsType(source, R.id.im_popup_airport_five, "field 'im_popup_airport_five'", ImageView.class);
    target.tv_popup_airport_five = Utils.findRequiredViewAsType(source, R.id.tv_popup_airport_five, "field 'tv_popup_airport_five'", TextView.class);
    target.im_popup_airport_six = Utils.findRequiredViewAsType(source, R.id.im_popup_airport_six, "field 'im_popup_airport_six'", ImageView.class);
    target.tv_popup_airport_six = Utils.findRequiredViewAsType(source, R.id.tv_popup_airport_six, "field 'tv_popup_airport_six'", TextView.class);
    target.rl_popup_airport_two = Utils.findRequiredViewAsType(source, R.id.rl_popup_airport_two, "field 'rl_popup_airport_two'", RelativeLayout.class);
    target.rl_popup_airport_three = Utils.findRequiredViewAsType(source, R.id.rl_popup_airport_three, "field 'rl_popup_airport_three'", RelativeLayout.class);
    target.rl_popup_airport_four = Utils.findRequiredViewAsType(source, R.id.rl_popup_airport_four, "field 'rl_popup_airport_four'", RelativeLayout.class);
    target.rl_popup_airport_five = Utils.findRequiredViewAsType(source, R.id.rl_popup_airport_five, "field 'rl_popup_airport_five'", RelativeLayout.class);
    target.rl_popup_airport_six = Utils.findRequiredViewAsType(source, R.id.rl_popup_airport_six, "field 'rl_popup_airport_six'", RelativeLayout.class);
    target.ll_popup_airport_one = Utils.findRequiredViewAsType(source, R.id.ll_popup_airport_one, "field 'll_popup_airport_one'", LinearLayout.class);
    target.ll_popup_bottom = Utils.findRequiredViewAsType(source, R.id.ll_popup_bottom, "field 'll_popup_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Captures target, then clears the field before nulling anything, so a repeated call throws
    // IllegalStateException rather than working on an already released fragment.
    NewHomeTwoFry target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order, so the fragment stops referencing
    // these views. Fragment code that runs after this sees null in all 49 fields.
    target.tvAirport = null;
    target.tv_airport_en = null;
    target.route_banner = null;
    target.im_route_no = null;
    target.ll_add_route = null;
    target.ll_route = null;
    target.middlebanner = null;
    target.tag_cloud = null;
    target.im_weather = null;
    target.tv_weather = null;
    target.tv_md_name_one = null;
    target.im_vip_member = null;
    target.im_vip_room = null;
    target.im_vip_traffic = null;
    target.im_vip_pakge = null;
    target.im_vip_gobra = null;
    target.im_vip_battery = null;
    target.tv_moudle_right = null;
    target.rv_right = null;
    target.tv_module_three = null;
    target.rv_rcm = null;
    target.tv_moudle_four = null;
    target.im_number_product = null;
    target.ll_goairport = null;
    target.im_popup = null;
    target.im_popup_close = null;
    target.ll_popup = null;
    target.nc_scroll = null;
    target.ll_loading = null;
    target.tv_popup_airportname = null;
    target.tv_in_airport = null;
    target.ll_popup_air = null;
    target.im_popup_airport_two = null;
    target.tv_popup_airport_two = null;
    target.im_popup_airport_three = null;
    target.tv_popup_airport_three = null;
    target.im_popup_airport_four = null;
    target.tv_popup_airport_four = null;
    target.im_popup_airport_five = null;
    target.tv_popup_airport_five = null;
    target.im_popup_airport_six = null;
    target.tv_popup_airport_six = null;
    target.rl_popup_airport_two = null;
    target.rl_popup_airport_three = null;
    target.rl_popup_airport_four = null;
    target.rl_popup_airport_five = null;
    target.rl_popup_airport_six = null;
    target.ll_popup_airport_one = null;
    target.ll_popup_bottom = null;
  }
}
