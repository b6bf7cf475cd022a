/*
 * Binds a list of MyToolsEntity items as menu rows, each showing the tool icon and name, and
 * reports row clicks by position to an OnRyClickListener. Each row's views come from VH, which
 * ButterKnife fills through the generated AdapterMineBottomMenu$VH_ViewBinding. setDataList swaps
 * the whole list and redraws every row.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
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

import com.zenmevio.atlib.listener.OnRyClickListener;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.MyToolsEntity;

import java.util.List;

public class AdapterMineBottomMenu extends RecyclerView.Adapter {
    private Context mContext;
    private List<MyToolsEntity> dataList;
    private OnRyClickListener onRyItemListener;

    public void setDataList(List<MyToolsEntity> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public AdapterMineBottomMenu(Context mContext, List<MyToolsEntity> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;

    }

    /**
     * Set this before rows are bound. onBindViewHolder attaches the click handler only when a
     * listener exists, so rows bound earlier have none until they are bound again.
     */
    public void setOnRyItemListener(OnRyClickListener onRyClickListener) {
        onRyItemListener = onRyClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_mine_bottom_menu, parent, false);
        return new VH(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VH viewHolder = (VH) holder;
        // mContext must be a FragmentActivity for this cast to succeed.
        ImageUtil.showImage((FragmentActivity) mContext, dataList.get(position).getToolIcon(), viewHolder.iv_menu);
        viewHolder.tv_menu.setText(dataList.get(position).getToolName());
        if (onRyItemListener != null) {
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time.
                    onRyItemListener.onItemClick(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // dataList must not be null, because the constructor and setDataList store it exactly as
        // given.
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
        /**
         * rootView is the whole inflated row and is the view that receives the click handler.
         */
        View rootView;

        public VH(View rootView) {
            super(rootView);
            this.rootView = rootView;
            // ButterKnife writes the annotated fields through the generated binding class, which
            // is why those fields are package-private rather than private.
            ButterKnife.bind(this, rootView);
        }
    }
}
