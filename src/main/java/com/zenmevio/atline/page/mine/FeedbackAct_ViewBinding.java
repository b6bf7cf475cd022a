/*
 * Connects FeedbackAct's annotated fields to views found by id and routes clicks on the clear icon
 * and the submit button to onViewClicked; unbind undoes both and may be called only once.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class FeedbackAct_ViewBinding implements Unbinder {
  private FeedbackAct target;

  private View imDeleteClickView;

  private View tvCommitClickView;

  /**
   * Looks the views up under the activity window's decor view, so setContentView must already have
   * run.
   */
  public FeedbackAct_ViewBinding(FeedbackAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackAct_ViewBinding(final FeedbackAct target, View source) {
    this.target = target;
    View view;
    target.etFeedmore = Utils.findRequiredViewAsType(source, R.id.et_feedmore, "field 'etFeedmore'", EditText.class);
    target.etPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'etPhonenumber'", EditText.class);
    // One lookup serves both the field and the click handler; the view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.im_delete, "field 'imDelete' and method 'onViewClicked'");
    target.imDelete = Utils.castView(view, R.id.im_delete, "field 'imDelete'", ImageView.class);
    imDeleteClickView = view;
    // The debouncing listener passes the click on to onViewClicked while filtering rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ryPhoto = Utils.findRequiredViewAsType(source, R.id.ry_photo, "field 'ryPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackAct target = this.target;
    // A cleared target means unbind already ran; a second call fails here instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedmore = null;
    target.etPhonenumber = null;
    target.imDelete = null;
    target.ryPhoto = null;
    target.tvCommit = null;
    target.tvLength = null;

    // Listeners are removed so the views no longer refer back to the activity.
    imDeleteClickView.setOnClickListener(null);
    imDeleteClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
