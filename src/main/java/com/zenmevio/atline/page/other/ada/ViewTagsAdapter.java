/*
 * Supplies a tag cloud with one view per airport entry in the list passed to the constructor, and
 * passes a tapped view's entry to the given listener. Selected entries get their own look.
 * Unselected entries alternate between two looks by even or odd position. Count, item lookup,
 * popularity and clicks all read the stored list at call time, so its current size and order
 * decide them. On a theme change, each view's inner layout is made more opaque than the cloud's
 * alpha.
 */
package com.zenmevio.atline.page.other.ada;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.req.AirportCustomsEnrity;
import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.List;

public class ViewTagsAdapter extends TagsAdapter {
    /**
     * Stored as given, and positions index straight into it, so entries must stay in place while
     * views built from earlier positions can still be tapped.
     */
    List<AirportCustomsEnrity.AirportCustomListDTO> airportList;
    TageClickListener listener;

    public ViewTagsAdapter(List<AirportCustomsEnrity.AirportCustomListDTO> airportList, TageClickListener listener) {
        this.airportList = airportList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return airportList.size();
    }

    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        LogUtil.e("position="+position);
        View view = LayoutInflater.from(context).inflate(R.layout.airport_item_view, parent, false);
        ImageView ims = (ImageView) view.findViewById(R.id.im_tage);
        ImageView img_one = (ImageView) view.findViewById(R.id.im_tage_sub);
        TextView textView = (TextView) view.findViewById(R.id.tv_airport_name);
        LinearLayout linearLayout= (LinearLayout) view.findViewById(R.id.ll_air_bg);
        textView.setText(airportList.get(position).getShortName());
        // A selected entry gets the third ball image, the pay-button background and black text,
        // and its secondary image is hidden.
        if (airportList.get(position).isSlecte()){
            ims.setImageResource(R.drawable.boll_bg_three);
            linearLayout.setBackgroundResource(R.drawable.btn_pay_bg_shape);
            img_one.setVisibility(View.GONE);
            textView.setTextColor(Color.parseColor("#000000"));
        }else{
            // Even positions such as 0 and 2 show only the secondary image with the first ball and
            // the home airport background. Odd positions show only the main image with the second
            // ball and the alternate background.
            if(( position % 2)==0){
                ims.setImageResource(R.drawable.boll_bg_one);
                img_one.setImageResource(R.drawable.boll_bg_one);
                linearLayout.setBackgroundResource(R.drawable.home_airport_bg);
                img_one.setVisibility(View.VISIBLE);
                ims.setVisibility(View.GONE);
            }else{
                img_one.setImageResource(R.drawable.boll_bg_two);
                ims.setImageResource(R.drawable.boll_bg_two);
                linearLayout.setBackgroundResource(R.drawable.home_airporttwo_bg);
                img_one.setVisibility(View.GONE);
                ims.setVisibility(View.VISIBLE);

            }
            textView.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // The entry is looked up by the captured position when the tap happens, not when the view
        // was built.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                listener.itemClick(airportList.get(position));

            }
        });
        return view;
    }

    @Override
    public Object getItem(int position) {
        return airportList.get(position);
    }

    @Override
    public int getPopularity(int position) {
        LogUtil.e("getPopularity="+position);
        // A selected entry returns -1, lower than any unselected entry, whose value is its own
        // position, e.g. 5 for the sixth entry.
        if (airportList.get(position).isSlecte()){
            return -1;
        }else {
            return position;
        }
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor, float alpha) {
        LinearLayout left = (LinearLayout) view.findViewById(R.id.android_eye);
        // Alpha 0.3 becomes 0.7, while 0.8 would give 1.2 and is capped at 1.
        double temp = alpha + 0.4;
        if (temp < 1) {
            left.setAlpha((float) temp);
        } else if (temp > 1) {
            left.setAlpha(1);
        } else {
            left.setAlpha(alpha);
        }
    }

    public interface TageClickListener {
        void itemClick(AirportCustomsEnrity.AirportCustomListDTO customListDTO);
    }
}
