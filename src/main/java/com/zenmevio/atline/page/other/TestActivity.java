/*
 * Shows the activity_test_boll layout containing a TagCloudView, binding its fields with
 * ButterKnife before the base class's init and the local setup steps.
 */
package com.zenmevio.atline.page.other;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.page.other.ada.TextTagsAdapter;
import com.zenmevio.atline.page.other.ada.VectorTagsAdapter;
import com.zenmevio.atline.page.other.ada.ViewTagsAdapter;
import com.moxun.tagcloudlib.view.TagCloudView;

public class TestActivity extends BaseAct {

    @BindView(R.id.tag_cloud)
    TagCloudView tag_cloud;
    private VectorTagsAdapter vectorTagsAdapter;
    private TextTagsAdapter textTagsAdapter;
    private ViewTagsAdapter viewTagsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_boll);
        // Binding runs right after setContentView, since views can only be found once the layout
        // is inflated.
        ButterKnife.bind(this);
        init(this);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {
    }


}
