/*
 * Binds a list of ResProductFilter entries to ListView rows. Each row shows the filter name, and
 * the entry whose isClick() is true gets a visible check image and accent-colored text. getView
 * inflates pop_filter_sort_product only when no recycled row is passed in. It caches the two child
 * views in a FilterViewHolder stored as the row's tag, and later calls read that tag back.
 * setFilterList swaps the whole list and asks the list view to redraw.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResProductFilter;

import java.util.List;

public class AdapterFilterSort extends BaseAdapter {
    private Context context;
    private List<ResProductFilter> filterList;

    public AdapterFilterSort(List<ResProductFilter> filterList, Context context) {
        this.context = context;
        this.filterList = filterList;
    }

    /**
     * Replaces the list reference rather than copying it; notifyDataSetChanged makes the list view
     * call getCount and getView again against the new list.
     */
    public void setFilterList(List<ResProductFilter> filterList) {
        this.filterList = filterList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null from construction onward, since every count, item and bind
        // reads it directly.
        return filterList.size();
    }

    @Override
    public Object getItem(int position) {
        return filterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot, not a filter, and changes meaning after
        // setFilterList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FilterViewHolder holder;

        // A null convertView means no recycled row is available; otherwise the recycled row
        // already carries a holder in its tag from an earlier inflate.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_filter_sort_product, parent, false);
            holder = new FilterViewHolder(convertView);
            holder.iv_click = convertView.findViewById(R.id.iv_click);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);//设置Tag

        } else {
            //从Holder中将值取出
            holder = (FilterViewHolder) convertView.getTag();
        }
        //设置值
        holder.tv_name.setText(filterList.get(position).getFilterName());
        // Both branches set the icon visibility and the text color, because a recycled row still
        // holds the previous row's selected or unselected look.
        if (filterList.get(position).isClick()) {
            //选中
            holder.iv_click.setVisibility(View.VISIBLE);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.iv_click.setVisibility(View.GONE);
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.black222));
        }
        return convertView;
    }

    /**
     * Caches the name text and check image lookups so findViewById runs once per inflated row.
     */
    class FilterViewHolder {
        private TextView tv_name;
        private ImageView iv_click;
        private View view;

        public FilterViewHolder(View view) {
            this.view = view;
        }

    }
}
