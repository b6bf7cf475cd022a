/*
 * Wires DevelopAct's views and click handlers to a given root view and undoes that wiring on
 * unbind. The constructor finds each required view, casts it to the field's type and assigns it to
 * the activity. Views that take clicks are also kept in this object's own fields and given a
 * listener that forwards to onClick or onViewClicked. unbind nulls the activity's fields and
 * removes every listener, and it may run only once per instance.
 */
package com.zenmevio.atline.page.mine.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class DevelopAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private DevelopAct target;

  private View view7f0a02ac;

  private View view7f0a02ad;

  private View view7f0a0087;

  private View view7f0a0080;

  private View view7f0a0081;

  private View view7f0a0083;

  private View view7f0a0084;

  private View view7f0a0469;

  private View view7f0a0089;

  public DevelopAct_ViewBinding(DevelopAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DevelopAct_ViewBinding(final DevelopAct target, View source) {
    this.target = target;

    View view;
    // Each lookup's description string names the field or method, and that text appears in the
    // error raised if the view is missing from the layout.
    target.ryEnvir = Utils.findRequiredViewAsType(source, R.id.ryEnvir, "field 'ryEnvir'", RecyclerView.class);
    target.etRnone = Utils.findRequiredViewAsType(source, R.id.et_rnone, "field 'etRnone'", EditText.class);
    // A view that is both a field and a click target is looked up once, cast for the field, kept
    // here for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.ll_rnone, "field 'llRnone' and method 'onClick'");
    target.llRnone = Utils.castView(view, R.id.ll_rnone, "field 'llRnone'", RelativeLayout.class);
    view7f0a02ac = view;
    // The debouncing listener drops rapid repeat clicks before it forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRntwo = Utils.findRequiredViewAsType(source, R.id.et_rntwo, "field 'etRntwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_rnsecond, "field 'llRnsecond' and method 'onClick'");
    target.llRnsecond = Utils.castView(view, R.id.ll_rnsecond, "field 'llRnsecond'", RelativeLayout.class);
    view7f0a02ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both work buttons forward to onViewClicked rather than onClick.
    view = Utils.findRequiredView(source, R.id.btnStartWork, "field 'btnStartWork' and method 'onViewClicked'");
    target.btnStartWork = Utils.castView(view, R.id.btnStartWork, "field 'btnStartWork'", Button.class);
    view7f0a0087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEndWork, "field 'btnEndWork' and method 'onViewClicked'");
    target.btnEndWork = Utils.castView(view, R.id.btnEndWork, "field 'btnEndWork'", Button.class);
    view7f0a0080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.im_h_chose = Utils.findRequiredViewAsType(source, R.id.im_h_chose, "field 'im_h_chose'", ImageView.class);
    // These five click targets have no field in the activity; they are kept here only so that
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.btnLoad, "method 'onClick'");
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMap, "method 'onClick'");
    view7f0a0083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQR, "method 'onClick'");
    view7f0a0084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_H, "method 'onClick'");
    view7f0a0469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVr, "method 'onClick'");
    view7f0a0089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevelopAct target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryEnvir = null;
    target.etRnone = null;
    target.llRnone = null;
    target.etRntwo = null;
    target.llRnsecond = null;
    target.btnStartWork = null;
    target.btnEndWork = null;
    target.ivArrow = null;
    target.im_h_chose = null;

    // Listeners are removed so that the views no longer hold references back to the activity
    // through these callbacks.
    view7f0a02ac.setOnClickListener(null);
    view7f0a02ac = null;
    view7f0a02ad.setOnClickListener(null);
    view7f0a02ad = null;
    view7f0a0087.setOnClickListener(null);
    view7f0a0087 = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
    view7f0a0083.setOnClickListener(null);
    view7f0a0083 = null;
    view7f0a0084.setOnClickListener(null);
    view7f0a0084 = null;
    view7f0a0469.setOnClickListener(null);
    view7f0a0469 = null;
    view7f0a0089.setOnClickListener(null);
    view7f0a0089 = null;
  }
}
