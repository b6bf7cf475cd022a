/*
 * Binds the personal-details screen's views into PersonalDetailsAct's fields and sends clicks on
 * nine rows to one shared onViewClicked handler, which has to tell the rows apart by the clicked
 * view's id. The constructor looks up every view once against a root view and throws as soon as
 * one is absent. unbind undoes the work: it nulls the activity's fields and detaches every
 * listener. The private View fields keep the clickable rows so that unbind can still reach them
 * after the activity's own references are cleared. Create one instance per inflated layout and
 * call unbind once, because a second call throws.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class PersonalDetailsAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null here marks that unbinding has already happened.
   */
  private PersonalDetailsAct target;

  /**
   * The clickable rows are kept here instead of being read back from the activity, because the
   * mail, city and birth rows have no field on the activity at all.
   */
  private View conPersionalView;

  private View conSexView;

  private View conNickNameView;

  private View conMumberView;

  private View conQqView;

  private View conWechatView;

  private View conMailView;

  private View conCityView;

  private View conBirthView;

  /**
   * Binds against the window's decor view, so setContentView must already have run or every
   * required lookup throws.
   */
  public PersonalDetailsAct_ViewBinding(PersonalDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is any view whose subtree holds all the ids. Each find call throws
   * IllegalStateException, with its description string in the message, when an id is missing or
   * has the wrong type.
   */
  public PersonalDetailsAct_ViewBinding(final PersonalDetailsAct target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvSexname = Utils.findRequiredViewAsType(source, R.id.tv_sexname, "field 'tvSexname'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // The row is found once as a plain View and cast for the field, and the same instance gets the
    // listener, so the field and the click target are always the same view.
    view = Utils.findRequiredView(source, R.id.con_persional, "field 'conPersional' and method 'onViewClicked'");
    target.conPersional = Utils.castView(view, R.id.con_persional, "field 'conPersional'", ConstraintLayout.class);
    conPersionalView = view;
    // DebouncingOnClickListener drops further clicks from any such listener until the main thread
    // has handled the first one. A quick double tap therefore runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged; onViewClicked must branch on its id
        // because all nine rows share this handler.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_sex, "field 'conSex' and method 'onViewClicked'");
    target.conSex = Utils.castView(view, R.id.con_sex, "field 'conSex'", ConstraintLayout.class);
    conSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_nick_name, "field 'conNickName' and method 'onViewClicked'");
    target.conNickName = Utils.castView(view, R.id.con_nick_name, "field 'conNickName'", ConstraintLayout.class);
    conNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_mumber, "field 'conMumber' and method 'onViewClicked'");
    target.conMumber = Utils.castView(view, R.id.con_mumber, "field 'conMumber'", ConstraintLayout.class);
    conMumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_qq, "field 'conQq' and method 'onViewClicked'");
    target.conQq = Utils.castView(view, R.id.con_qq, "field 'conQq'", ConstraintLayout.class);
    conQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_wechat, "field 'conWechat' and method 'onViewClicked'");
    target.conWechat = Utils.castView(view, R.id.con_wechat, "field 'conWechat'", ConstraintLayout.class);
    conWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views only display values; the clicks are taken by their enclosing rows.
    target.tv_city_name = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tv_city_name'", TextView.class);
    target.tv_birth_name = Utils.findRequiredViewAsType(source, R.id.tv_birth_name, "field 'tv_birth_name'", TextView.class);
    target.tv_mail_name = Utils.findRequiredViewAsType(source, R.id.tv_mail_name, "field 'tv_mail_name'", TextView.class);
    target.tv_id_name = Utils.findRequiredViewAsType(source, R.id.tv_id_name, "field 'tv_id_name'", TextView.class);
    target.tv_bindqq = Utils.findRequiredViewAsType(source, R.id.tv_bindqq, "field 'tv_bindqq'", TextView.class);
    target.tv_bindwechat = Utils.findRequiredViewAsType(source, R.id.tv_bindwechat, "field 'tv_bindwechat'", TextView.class);
    // The mail, city and birth rows are bound for clicks only, so this binding holds the only
    // reference to them.
    view = Utils.findRequiredView(source, R.id.con_mail, "method 'onViewClicked'");
    conMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_city, "method 'onViewClicked'");
    conCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_birth, "method 'onViewClicked'");
    conBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first so that the null check and all the clearing below work on the same
    // instance.
    PersonalDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields makes any use of them after unbind fail at once instead of
    // touching an old view tree.
    target.ivHead = null;
    target.tvSexname = null;
    target.tvNickname = null;
    target.tvPhoneNumber = null;
    target.tvQq = null;
    target.tvWechat = null;
    target.conPersional = null;
    target.conSex = null;
    target.conNickName = null;
    target.conMumber = null;
    target.conQq = null;
    target.conWechat = null;
    target.tv_city_name = null;
    target.tv_birth_name = null;
    target.tv_mail_name = null;
    target.tv_id_name = null;
    target.tv_bindqq = null;
    target.tv_bindwechat = null;

    // Removing each listener stops the views from holding the activity through the anonymous
    // classes, which capture target.
    conPersionalView.setOnClickListener(null);
    conPersionalView = null;
    conSexView.setOnClickListener(null);
    conSexView = null;
    conNickNameView.setOnClickListener(null);
    conNickNameView = null;
    conMumberView.setOnClickListener(null);
    conMumberView = null;
    conQqView.setOnClickListener(null);
    conQqView = null;
    conWechatView.setOnClickListener(null);
    conWechatView = null;
    conMailView.setOnClickListener(null);
    conMailView = null;
    conCityView.setOnClickListener(null);
    conCityView = null;
    conBirthView.setOnClickListener(null);
    conBirthView = null;
  }
}
