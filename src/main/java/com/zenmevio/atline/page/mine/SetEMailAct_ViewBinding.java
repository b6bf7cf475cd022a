/*
 * Finds SetEMailAct's edit field and delete icon, assigns them to its fields, and routes taps on
 * the icon to clear(). unbind nulls both fields and detaches the listener, and it throws if it is
 * called a second time.
 */
package com.zenmevio.atline.page.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;

public class SetEMailAct_ViewBinding implements Unbinder {
  private SetEMailAct target;

  private View imDeleteView;

  /**
   * Uses the window's decor view, so the content view has to be set before this runs.
   */
  public SetEMailAct_ViewBinding(SetEMailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetEMailAct_ViewBinding(final SetEMailAct target, View source) {
    this.target = target;

    View view;
    target.edtMail = Utils.findRequiredViewAsType(source, R.id.edt_mail, "field 'edtMail'", EditText.class);
    // The icon is looked up once, stored in imDelete and given the click listener, so the field
    // and the click target are one view.
    view = Utils.findRequiredView(source, R.id.im_delete, "field 'imDelete' and method 'clear'");
    target.imDelete = Utils.castView(view, R.id.im_delete, "field 'imDelete'", ImageView.class);
    imDeleteView = view;
    // Debounced: repeat taps that arrive before the main thread has handled the first tap are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    SetEMailAct target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtMail = null;
    target.imDelete = null;

    imDeleteView.setOnClickListener(null);
    imDeleteView = null;
  }
}
