/*
 * Backs a grid of menu icons in which each cell shows an item's text and its loaded icon image. A
 * tap builds a page address from a stored home choice plus the item's relative url, then opens
 * DSBridgeWeb with it. setDataList replaces the list and redraws every cell. ContentViewHolder
 * gets its views through ButterKnife when it is constructed. The list is read by index both when
 * binding and when handling a click, so it must be set before the grid is shown.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.adapter.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.airport.ResAirportMenuList;
import com.zenmevio.atline.page.webview.DSBridgeWeb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterAirportMenuIcon extends RecyclerView.Adapter{


    private Context mContext;

    //静态图片Domain
    private final String domain = "https://static.portal.example";
    private List<ResAirportMenuList.IconListBean> dataList;

    /**
     * The context must be a FragmentActivity, because onBindViewHolder casts it to one when
     * loading icons.
     */
    public  AdapterAirportMenuIcon(Context context, List<ResAirportMenuList.IconListBean> list) {
        this.mContext = context;
        this.dataList = list;
    }

    public void setDataList(List<ResAirportMenuList.IconListBean> data) {
        this.dataList = data;
        notifyDataSetChanged();
    }




    class ContentViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_icon)
        TextView tv_icon;

        ContentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        View v = LayoutInflater.from(mContext)
                .inflate(R.layout.item_airport_icon, parent,false);
        return new AdapterAirportMenuIcon.ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder, the only place in this adapter that creates
        // holders, always returns a ContentViewHolder.
        AdapterAirportMenuIcon.ContentViewHolder contentHolder = (ContentViewHolder) holder;
        contentHolder.tv_icon.setText( dataList.get(position).getText());
        ImageUtil.showImage((FragmentActivity) mContext, dataList.get(position).getIcon(),contentHolder.iv_icon);
        contentHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Map<String, String> map = new HashMap<>();
                String actUrl;
                // The base host depends on the "chose_home" preference. A blank value uses the
                // fixed web host. A value containing "126" picks the first local host, and any
                // other value picks the second. For example, with nothing stored and an item url
                // of "a/b", actUrl is the fixed web host followed by "a/b".
                if(StrUtil.isBlank(SpUtil.get("chose_home"))){
                    actUrl = "https://web.portal.example/"+dataList.get(position).getUrl();
                }else{
                    if(SpUtil.get("chose_home","").contains("126")){
                        actUrl = "http://192.168.1.123:60109/"+dataList.get(position).getUrl();
                    }else{
                        actUrl = "http://192.168.1.121:60109/"+dataList.get(position).getUrl();
                    }
                }
                LogUtil.e("onClickurl"+actUrl);
                map.put("url",actUrl);
                // The extras reach DSBridgeWeb as a string map: "url" holds the full address and
                // "showBar" is "2".
                map.put("showBar","2");
                // Both status-bar preference flags are written before intentAct runs, so they are
                // already stored when the activity is launched.
                SpUtil.put("update_status_bar_flag","1");
                SpUtil.put("update_status_bar","false");

                AndroidUtil.intentAct(mContext, DSBridgeWeb.class,map);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

}
