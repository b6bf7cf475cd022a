package com.zenmevio.atline.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenmevio.atline.entity.res.ResSysDict;
import com.zenmevio.atline.page.home.IndexShopListFrg;

import java.util.List;

/**
 * Creates one shop list page per dictionary entry, keyed by that entry's dict code.
 */
public class AdapterIndexShop extends FragmentStateAdapter {

    List<ResSysDict> dataList;

    /**
     * Replaces the list and refreshes the pager. Item ids are positions, so pages whose position
     * still exists are kept rather than rebuilt from the new codes.
     */
    public void setDataList(List<ResSysDict> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public AdapterIndexShop(@NonNull FragmentActivity fragmentActivity, List<ResSysDict> dataList) {
        super(fragmentActivity);
        this.dataList = dataList;

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return new IndexShopListFrg(dataList.get(position).getDictCode());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
