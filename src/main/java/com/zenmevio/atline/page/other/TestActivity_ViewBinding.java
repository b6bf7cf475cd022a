/*
 * Binds TestActivity's tag_cloud view by id and nulls it on unbind; ButterKnife.bind in
 * TestActivity creates this binding.
 */
package com.zenmevio.atline.page.other;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmevio.atline.R;
import com.moxun.tagcloudlib.view.TagCloudView;

public class TestActivity_ViewBinding implements Unbinder {
    private TestActivity target;

    @UiThread
    public TestActivity_ViewBinding(TestActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws at construction if no tag_cloud view of type TagCloudView is in the source tree.
     */
    @UiThread
    public TestActivity_ViewBinding(TestActivity target, View source) {
        this.target = target;

        target.tag_cloud = Utils.findRequiredViewAsType(source, R.id.tag_cloud, "field 'tag_cloud'", TagCloudView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws because target is cleared here.
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tag_cloud = null;
    }
}
