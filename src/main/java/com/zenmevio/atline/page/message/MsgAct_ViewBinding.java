/*
 * Binds MsgAct's message list from R.id.ry_msg into ryMsg. unbind() nulls it again and throws if
 * called twice.
 */
package com.zenmevio.atline.page.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class MsgAct_ViewBinding implements Unbinder {
  private MsgAct target;

  public MsgAct_ViewBinding(MsgAct target) {
    // Looks the list up in the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public MsgAct_ViewBinding(MsgAct target, View source) {
    this.target = target;

    target.ryMsg = Utils.findRequiredViewAsType(source, R.id.ry_msg, "field 'ryMsg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryMsg = null;
  }
}
