/*
 * Supplies ViewPager2 with one IndexShopListFrg per dictionary entry, built from that entry's dict
 * code. getItemId packs a generation counter into the high 32 bits and the position into the low
 * bits. containsItem unpacks both, so only ids from the current list that fall within its size
 * count as present.
 */
package com.zenmevio.atline.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zenmevio.atline.entity.res.ResSysDict;
import com.zenmevio.atline.page.home.IndexShopListFrg;

import java.util.List;

public class AdapterIndexShop extends FragmentStateAdapter {

    List<ResSysDict> dataList;

    private int generation;

    /**
     * Replaces the list and refreshes the pager. Item ids change with each new list, so every
     * page is rebuilt from the new codes.
     */
    public void setDataList(List<ResSysDict> dataList) {
        this.dataList = dataList;
        generation++;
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

    @Override
    public long getItemId(int position) {
        // For example, generation 2 and position 3 give (2 << 32) | 3 = 8589934595. Before any
        // setDataList call the generation is 0, so ids equal positions.
        return ((long) generation << 32) | position;
    }

    @Override
    public boolean containsItem(long itemId) {
        // The int cast keeps only the low 32 bits, which hold the position.
        int position = (int) itemId;
        return (itemId >> 32) == generation && position >= 0 && position < getItemCount();
    }
}
