/*
 * Shows one full-screen guide image whose content comes from a ResGuideEntity passed through the
 * fragment's arguments. newInstance stores the entity under "guideone", and after onCreateView
 * inflates the layout, initView reads it back. The fragment must therefore be created through
 * newInstance. Tapping the image of an entity flagged isOk stores the "isguide" flag, opens
 * NewHomeTabAct and finishes the host activity; taps on other guide pages do nothing.
 */
package com.zenmevio.atline.page.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseFry;
import com.zenmevio.atline.entity.res.ResGuideEntity;

public class GuideFragement extends BaseFry {
    private ResGuideEntity icguide;
    private ImageView imGuide;

    public static GuideFragement newInstance(ResGuideEntity icguideone) {
        Bundle args = new Bundle();
        args.putParcelable("guideone", icguideone);
        GuideFragement fragement = new GuideFragement();
        fragement.setArguments(args);
        return fragement;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_guide, container, false);
        imGuide = root.findViewById(R.id.im_guide);
        initView();
        return root;
    }


    private void initView() {
        icguide = getArguments().getParcelable("guideone");
        imGuide.setImageResource(icguide.getIc());
        imGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the click to the analytics agent before any navigation happens.
                VdsAgent.onClick(this, view);
                if (icguide.isOk()) {
                    SpUtil.put("isguide", "true");
                    AndroidUtil.intentAct(getActivity(), NewHomeTabAct.class);
                    getActivity().finish();
                }
            }
        });
        LogUtil.e(icguide.toString());
    }
}
