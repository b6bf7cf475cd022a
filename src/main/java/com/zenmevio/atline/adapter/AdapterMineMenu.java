/*
 * Binds ResMineMenu entries as menu rows with an optional icon, a label and an optional coloured
 * message, and reports clicks by position to an OnRyClickListener. Entries flagged as hidden
 * collapse the row's ll_menu container and skip the rest of the bind. Views come from VH through
 * the generated AdapterMineMenu$VH_ViewBinding, and setDataList replaces the list and redraws
 * every row.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.listener.OnRyClickListener;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMineMenu;

import java.util.List;

public class AdapterMineMenu extends RecyclerView.Adapter {
    private Context mContext;
    private List<ResMineMenu> dataList;
    private OnRyClickListener onRyItemListener;

    /**
     * Keeps the given list object itself and refreshes all rows. Later changes to that list show
     * only after another notify call.
     */
    public void setDataList(List<ResMineMenu> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public AdapterMineMenu(Context mContext, List<ResMineMenu> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;

    }

    /**
     * Takes effect only for rows bound after this call, since the handler is attached during
     * binding.
     */
    public void setOnRyItemListener(OnRyClickListener onRyClickListener) {
        onRyItemListener = onRyClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_menu, parent, false);
        return new VH(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any other exception is only printed, and the row stays partly bound.
        try {
            VH viewHolder = (VH) holder;
            // A hidden entry sets only ll_menu to GONE. The icon, text and click handler are left
            // untouched for that row.
            if(dataList.get(position).isHide()){
                viewHolder.ll_menu.setVisibility(View.GONE);
            }else{
                viewHolder.ll_menu.setVisibility(View.VISIBLE);
                // A resource id of 0 means no icon, and the image view is then hidden; 0 is never
                // a valid Android resource id.
                if(dataList.get(position).getMenuIconRes() != 0){
                    viewHolder.iv_menu.setVisibility(View.VISIBLE);
                    // ImageUtil.showImage takes a FragmentActivity. With any other context, the
                    // resource is set directly on the view.
                    if (mContext instanceof FragmentActivity) {
                        ImageUtil.showImage((FragmentActivity) mContext, dataList.get(position).getMenuIconRes(), viewHolder.iv_menu);
                    } else {
                        viewHolder.iv_menu.setImageResource(dataList.get(position).getMenuIconRes());
                    }
                }else{
                    viewHolder.iv_menu.setVisibility(View.GONE);
                }
                viewHolder.tv_menu.setText(dataList.get(position).getMenuText());
                // Blank messages, including null, hide tv_msg.
                if(!StrUtil.isBlank(dataList.get(position).getMenuMsg())){
                    viewHolder.tv_msg.setVisibility(View.VISIBLE);
                    viewHolder.tv_msg.setText(dataList.get(position).getMenuMsg());
                    // Messages containing "认证" always use grey #999999. All other messages use
                    // getMenuColor(), or the same grey when Color.parseColor does not accept it.
                    if(dataList.get(position).getMenuMsg().contains("认证")){
                        viewHolder.tv_msg.setTextColor(Color.parseColor("#999999"));
                    }else {
                        int msgColor;
                        try {
                            // A null getMenuColor() also falls back to grey, because parseColor
                            // then throws NullPointerException, which is a RuntimeException.
                            msgColor = Color.parseColor(dataList.get(position).getMenuColor());
                        } catch (RuntimeException e) {
                            msgColor = Color.parseColor("#999999");
                        }
                        viewHolder.tv_msg.setTextColor(msgColor);
                    }
                }else{
                    viewHolder.tv_msg.setVisibility(View.GONE);
                }

                if (onRyItemListener != null) {
                    viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the adapter position captured when the row was bound.
                            onRyItemListener.onItemClick(position);
                        }
                    });

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // dataList must not be null. A null list throws here, and nothing catches it.
        return dataList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_menu)
        ImageView iv_menu;
        @BindView(R.id.tv_menu)
        TextView tv_menu;
        @BindView(R.id.tv_msg)
        TextView tv_msg;
        @BindView(R.id.ll_menu)
        LinearLayout ll_menu;
        View rootView;

        /**
         * rootView is the whole inflated row and receives the click handler. ButterKnife fills the
         * annotated fields through the generated binding class, so they stay package-private.
         */
        public VH(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }
}
