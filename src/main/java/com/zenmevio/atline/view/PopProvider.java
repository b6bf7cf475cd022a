/*
 * Builds full-screen PopupWindows for the app's filter menus and shows or hides them against an
 * anchor view. Each builder inflates a layout, wires adapters and click handlers, and returns the
 * window without showing it; callers then pass it to show and later to dismiss. Selection is kept
 * on the caller's own entity objects through setClick or setChose, so the lists passed in are
 * changed in place and carry the choice into the next build. Single-choice lists report through
 * PopClickListener, the two-level region pickers report a parent and child code with their names
 * through FilterareaListener, and the three-grid area filter leaves reading the flags to its
 * confirm listener.
 */
package com.zenmevio.atline.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.hutool.core.collection.CollUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterFilterAreaone;
import com.zenmevio.atline.adapter.AdapterFilterAreatwo;
import com.zenmevio.atline.adapter.AdapterFilterCodeAreaone;
import com.zenmevio.atline.adapter.AdapterFilterCodeAreatwo;
import com.zenmevio.atline.adapter.AdapterFilterProductArea;
import com.zenmevio.atline.adapter.AdapterFilterSort;
import com.zenmevio.atline.entity.res.AirportAreaFromCode;
import com.zenmevio.atline.entity.res.ResProductFilter;
import com.zenmevio.atline.entity.res.ResSearchAreaEntity;

import java.util.ArrayList;
import java.util.List;

public class PopProvider {

    /**
     * Builds a single-choice list over filterSortList. Taps on the root layout go to listener1, so
     * closing is left to the caller, and a row tap does not close the window.
     */
    public static PopupWindow getProductFilter(Context context,
                                               final List<ResProductFilter> filterSortList,
                                               final PopClickListener popClickListener,
                                               View.OnClickListener listener1) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_filter_product_type,
                null, false);
        // Width and height are MATCH_PARENT, which are negative constants, so getHeight() is not
        // positive and show resizes the window to the space below the anchor on API 24 and later.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ListView lv_item = (ListView) contentView.findViewById(R.id.lv_item);
        LinearLayout ll_root = (LinearLayout) contentView.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(listener1);
        final AdapterFilterSort adapterFilterSort = new AdapterFilterSort(filterSortList, context);
        lv_item.setAdapter(adapterFilterSort);
        lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Reports the tap to VdsAgent before any selection state changes.
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                // Clears every flag first so exactly one entry is marked after the tap; the
                // adapter is then handed the same list again so it redraws the marks.
                for (ResProductFilter filterProduct : filterSortList) {
                    filterProduct.setClick(false);
                }
                filterSortList.get(i).setClick(true);
                adapterFilterSort.setFilterList(filterSortList);
                // The listener is optional; with null the list still updates its marks.
                if (popClickListener != null) {
                    popClickListener.onItemClick(i, filterSortList.get(i));
                }
            }
        });

        return popupWindow;
    }

    /**
     * Builds a filter of three two-column grids over the caller's lists. Confirm goes straight to
     * listener, so finding which items are marked is left to the caller, and view_back goes to
     * listener1.
     */
    public static PopupWindow getProductFilterArea(Context context,
                                                   List<ResProductFilter> terminalList,
                                                   List<ResProductFilter> areaList,
                                                   List<ResProductFilter> secList,
                                                   View.OnClickListener listener,
                                                   View.OnClickListener listener1) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_filter_product_area,
                null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // A layout manager can be attached to only one RecyclerView, so each grid gets its own
        // instance.
        GridLayoutManager terminalManager = new GridLayoutManager(context, 2);
        GridLayoutManager areaManager = new GridLayoutManager(context, 2);
        GridLayoutManager secManager = new GridLayoutManager(context, 2);
        RecyclerView ry_terminal = (RecyclerView) contentView.findViewById(R.id.ry_terminal);
        ry_terminal.setLayoutManager(terminalManager);
        RecyclerView ry_area = (RecyclerView) contentView.findViewById(R.id.ry_area);
        ry_area.setLayoutManager(areaManager);
        RecyclerView ry_sec = (RecyclerView) contentView.findViewById(R.id.ry_sec);
        ry_sec.setLayoutManager(secManager);
        LinearLayout ll_root = (LinearLayout) contentView.findViewById(R.id.ll_root);
        View view_back = contentView.findViewById(R.id.view_back);
        view_back.setOnClickListener(listener1);
        final AdapterFilterProductArea terminalAdapter = new AdapterFilterProductArea(context, terminalList, null);
        ry_terminal.setAdapter(terminalAdapter);
        final AdapterFilterProductArea areaAdapter = new AdapterFilterProductArea(context, areaList, null);
        ry_area.setAdapter(areaAdapter);
        final AdapterFilterProductArea secAdapter = new AdapterFilterProductArea(context, secList, null);
        ry_sec.setAdapter(secAdapter);
        View tv_confirm = contentView.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(listener);
        View tv_reset = contentView.findViewById(R.id.tv_reset);
        // Reset clears the click flag on every item in all three lists and hands each list back to
        // its adapter to redraw. It neither closes the popup nor calls listener, so nothing is
        // reported until confirm.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                for (ResProductFilter terminal: terminalList) {
                    terminal.setClick(false);
                }
                terminalAdapter.setDataList(terminalList);

                for (ResProductFilter terminal: areaList) {
                    terminal.setClick(false);
                }
                areaAdapter.setDataList(areaList);

                for (ResProductFilter terminal: secList) {
                    terminal.setClick(false);
                }
                secAdapter.setDataList(secList);

            }
        });
        return popupWindow;
    }

    /**
     * Builds a two-level region picker: the left list holds parents and the right list the
     * children of the chosen parent. Choices are stored with setChose on the caller's entities,
     * and each complete choice is reported through confirmListener as parallel code and name
     * lists.
     */
    public static PopupWindow getFilterArea(Context context,
                                            List<ResSearchAreaEntity> searchAreaEntitys,
                                            FilterareaListener confirmListener,
                                            View.OnClickListener listener1) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_filter_area,
                null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayoutManager firstManager = new LinearLayoutManager(context);
        LinearLayoutManager twoManager = new LinearLayoutManager(context);
        RecyclerView ry_one = (RecyclerView) contentView.findViewById(R.id.ry_one);
        ry_one.setLayoutManager(firstManager);
        RecyclerView ry_two = (RecyclerView) contentView.findViewById(R.id.ry_two);
        ry_two.setLayoutManager(twoManager);
        View view_back = contentView.findViewById(R.id.view_back);
        view_back.setOnClickListener(listener1);
        // The left adapter works directly on searchAreaEntitys, so later flag changes only need
        // setNewData with the same list to redraw.
        AdapterFilterAreaone filterAreaone = new AdapterFilterAreaone(R.layout.item_area_one, searchAreaEntitys);
        ry_one.setAdapter(filterAreaone);


        // Shared by every click handler in this popup and cleared before each report, so
        // confirmListener receives the same two list objects every time and must copy them if it
        // keeps them past the call.
        final List<String> regionArea = new ArrayList<>();
        final List<String> areasName = new ArrayList<>();

        // Restores an earlier choice: for a parent already marked chosen that has children, the
        // right list shows those children at once. If several parents are marked, the last one's
        // children end up on the right list.
        for (int i = 0;i < searchAreaEntitys.size(); i ++) {
            if ( searchAreaEntitys.get(i).isChose()) {
                if (CollUtil.isNotEmpty(searchAreaEntitys.get(i).getDataList())) {
                    final AdapterFilterAreatwo filterAreatwo = new AdapterFilterAreatwo(R.layout.item_area_two, searchAreaEntitys.get(i).getDataList());

                    ry_two.setAdapter(filterAreatwo);
                    // Copied into a final local so the anonymous listener can capture the loop
                    // index.
                    final int finalI = i;
                    filterAreatwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Child tap clears all sibling flags, marks the tapped child, then
                            // reports codes [parent value, child value] and names [parent label,
                            // child label], parent always at index 0.
                            for (ResSearchAreaEntity.ResSearchDetailEntity it : searchAreaEntitys.get(finalI).getDataList()) {
                                it.setChose(false);
                            }
                            searchAreaEntitys.get(finalI).getDataList().get(position).setChose(true);
                            filterAreatwo.setNewData(searchAreaEntitys.get(finalI).getDataList());
                            regionArea.clear();
                            areasName.clear();
                            regionArea.add(searchAreaEntitys.get(finalI).getValue());
                            areasName.add(searchAreaEntitys.get(finalI).getLabel());
                            regionArea.add(searchAreaEntitys.get(finalI).getDataList().get(position).getValue());
                            areasName.add(searchAreaEntitys.get(finalI).getDataList().get(position).getLabel());
                            confirmListener.getArer(regionArea, areasName);
                        }
                    });
                }
            }
        }

        // Parent tap builds a fresh right adapter for that parent's children, moves the chosen
        // mark to the tapped parent, redraws the left list and swaps the right list's adapter.
        filterAreaone.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                final AdapterFilterAreatwo areatwo = new AdapterFilterAreatwo(R.layout.item_area_two, searchAreaEntitys.get(p).getDataList());
                areatwo.setNewData(searchAreaEntitys.get(p).getDataList());
                for (ResSearchAreaEntity  it: searchAreaEntitys){
                    it.setChose(false);
                }
                searchAreaEntitys.get(p).setChose(true);
                filterAreaone.setNewData(searchAreaEntitys);
                ry_two.setAdapter(areatwo);
                // The handler captures p, so taps in this adapter always refer to the parent that
                // was tapped when it was created.
                areatwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        for (ResSearchAreaEntity.ResSearchDetailEntity it : searchAreaEntitys.get(p).getDataList()) {
                            it.setChose(false);
                        }
                        searchAreaEntitys.get(p).getDataList().get(position).setChose(true);
                        areatwo.setNewData(searchAreaEntitys.get(p).getDataList());
                        regionArea.clear();
                        areasName.clear();
                        regionArea.add(searchAreaEntitys.get(p).getValue());
                        areasName.add(searchAreaEntitys.get(p).getLabel());
                        regionArea.add(searchAreaEntitys.get(p).getDataList().get(position).getValue());
                        areasName.add(searchAreaEntitys.get(p).getDataList().get(position).getLabel());
                        confirmListener.getArer(regionArea, areasName);
                    }
                });
                // A parent without children is a complete choice by itself, so the report has one
                // code and one name.
                if (searchAreaEntitys.get(p).getDataList() == null || searchAreaEntitys.get(p).getDataList().size() == 0){
                    regionArea.clear();
                    areasName.clear();
                    regionArea.add(searchAreaEntitys.get(p).getValue());
                    areasName.add(searchAreaEntitys.get(p).getLabel());
                    confirmListener.getArer(regionArea, areasName);
                }
                // A parent with children reports nothing yet; its old child marks are cleared so
                // switching parents starts with no child selected, and a report only follows a
                // child tap.
                if (searchAreaEntitys.get(p).getDataList() != null && searchAreaEntitys.get(p).getDataList().size() > 0) {
                    for (ResSearchAreaEntity.ResSearchDetailEntity it : searchAreaEntitys.get(p).getDataList()) {
                        it.setChose(false);
                    }
                    areatwo.setNewData(searchAreaEntitys.get(p).getDataList());
                }
            }
        });


        return popupWindow;
    }

    /**
     * Same two-level picker as getFilterArea, but over AirportAreaFromCode: getChildren gives the
     * second level, and getRegionFrontId and getRegionName give the code and name.
     */
    public static PopupWindow getFilterCodeArea(Context context,
                                            List<AirportAreaFromCode> searchAreaEntitys,
                                            FilterareaListener confirmListener,
                                            View.OnClickListener listener1) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_filter_area,
                null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayoutManager firstManager = new LinearLayoutManager(context);
        LinearLayoutManager twoManager = new LinearLayoutManager(context);
        RecyclerView ry_one = (RecyclerView) contentView.findViewById(R.id.ry_one);
        ry_one.setLayoutManager(firstManager);
        RecyclerView ry_two = (RecyclerView) contentView.findViewById(R.id.ry_two);
        ry_two.setLayoutManager(twoManager);
        View view_back = contentView.findViewById(R.id.view_back);
        view_back.setOnClickListener(listener1);
        AdapterFilterCodeAreaone filterAreaone = new AdapterFilterCodeAreaone(R.layout.item_area_one, searchAreaEntitys);
        ry_one.setAdapter(filterAreaone);


        final List<String> regionArea = new ArrayList<>();
        final List<String> areasName = new ArrayList<>();

        // Restores an earlier choice exactly as in getFilterArea; if several parents are marked,
        // the last one with children wins.
        for (int i = 0;i < searchAreaEntitys.size(); i ++) {
            if ( searchAreaEntitys.get(i).isChose()) {
                if (CollUtil.isNotEmpty(searchAreaEntitys.get(i).getChildren())) {
                    final AdapterFilterCodeAreatwo filterAreatwo = new AdapterFilterCodeAreatwo(R.layout.item_area_two, searchAreaEntitys.get(i).getChildren());

                    ry_two.setAdapter(filterAreatwo);
                    final int finalI = i;
                    filterAreatwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            for (AirportAreaFromCode.ChildrenBean it : searchAreaEntitys.get(finalI).getChildren()) {
                                it.setChose(false);
                            }
                            searchAreaEntitys.get(finalI).getChildren().get(position).setChose(true);
                            filterAreatwo.setNewData(searchAreaEntitys.get(finalI).getChildren());
                            regionArea.clear();
                            areasName.clear();
                            regionArea.add(searchAreaEntitys.get(finalI).getRegionFrontId());
                            areasName.add(searchAreaEntitys.get(finalI).getRegionName());
                            regionArea.add(searchAreaEntitys.get(finalI).getChildren().get(position).getRegionFrontId());
                            areasName.add(searchAreaEntitys.get(finalI).getChildren().get(position).getRegionName());
                            confirmListener.getArer(regionArea, areasName);
                        }
                    });
                }
            }
        }

        filterAreaone.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int p) {
                // Parent tap moves the chosen mark to the tapped parent and swaps in a right
                // adapter over its children.
                final AdapterFilterCodeAreatwo areatwo = new AdapterFilterCodeAreatwo(R.layout.item_area_two, searchAreaEntitys.get(p).getChildren());
                areatwo.setNewData(searchAreaEntitys.get(p).getChildren());
                for (AirportAreaFromCode  it: searchAreaEntitys){
                    it.setChose(false);
                }
                searchAreaEntitys.get(p).setChose(true);
                filterAreaone.setNewData(searchAreaEntitys);
                ry_two.setAdapter(areatwo);
                areatwo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        for (AirportAreaFromCode.ChildrenBean it : searchAreaEntitys.get(p).getChildren()) {
                            it.setChose(false);
                        }
                        searchAreaEntitys.get(p).getChildren().get(position).setChose(true);
                        areatwo.setNewData(searchAreaEntitys.get(p).getChildren());
                        regionArea.clear();
                        areasName.clear();
                        regionArea.add(searchAreaEntitys.get(p).getRegionFrontId());
                        areasName.add(searchAreaEntitys.get(p).getRegionName());
                        regionArea.add(searchAreaEntitys.get(p).getChildren().get(position).getRegionFrontId());
                        areasName.add(searchAreaEntitys.get(p).getChildren().get(position).getRegionName());
                        confirmListener.getArer(regionArea, areasName);
                    }
                });
                // CollUtil.isEmpty is true for both null and an empty list, matching the two
                // explicit checks in getFilterArea.
                if (CollUtil.isEmpty(searchAreaEntitys.get(p).getChildren())){
                    regionArea.clear();
                    areasName.clear();
                    regionArea.add(searchAreaEntitys.get(p).getRegionFrontId());
                    areasName.add(searchAreaEntitys.get(p).getRegionName());
                    confirmListener.getArer(regionArea, areasName);
                }
                // A parent with children only resets their marks; the report waits for a child
                // tap.
                if (CollUtil.isNotEmpty(searchAreaEntitys.get(p).getChildren())) {
                    for (AirportAreaFromCode.ChildrenBean it : searchAreaEntitys.get(p).getChildren()) {
                        it.setChose(false);
                    }
                    areatwo.setNewData(searchAreaEntitys.get(p).getChildren());
                }
            }
        });


        return popupWindow;
    }

    /**
     * Same single-choice list as getProductFilter, but a tap on the root layout closes the popup
     * itself instead of calling a listener.
     */
    public static PopupWindow getFilter(Context context,
                                        final List<ResProductFilter> filterSortList, final PopClickListener popClickListener) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_filter_product_type,
                null, false);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ListView lv_item = (ListView) contentView.findViewById(R.id.lv_item);
        LinearLayout ll_root = (LinearLayout) contentView.findViewById(R.id.ll_root);
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // popupWindow is final so this handler can close the window it belongs to.
                popupWindow.dismiss();
            }
        });
        final AdapterFilterSort adapterFilterSort = new AdapterFilterSort(filterSortList, context);
        lv_item.setAdapter(adapterFilterSort);
        lv_item.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                VdsAgent.onItemClick(this, adapterView, view, i, l);
                for (ResProductFilter filterSort:filterSortList) {
                    filterSort.setClick(false);
                }
                filterSortList.get(i).setClick(true);
                adapterFilterSort.setFilterList(filterSortList);
                if (popClickListener != null) {
                    popClickListener.onItemClick(i, filterSortList.get(i));
                }
            }
        });
        return popupWindow;
    }

    /**
     * Callback for the single-choice lists, given the tapped position and its entry after the
     * marks have been updated.
     */
    public interface PopClickListener {
        void onItemClick(int i, ResProductFilter resProductFilter);
    }

     /**
      * Does nothing when the window is null or not showing, so it can be called repeatedly.
      */
     public static void dismiss(PopupWindow popupWindow){
        if(popupWindow!=null&&popupWindow.isShowing()){
            popupWindow.dismiss();
        }
     }

    /**
     * Shows popupWindow below view; it does nothing if either is null or the window is already
     * showing.
     */
    public static void show(Context context, PopupWindow popupWindow, View view){
        if(popupWindow!=null && view!=null && !popupWindow.isShowing()){
            // Before API 24 the window drops down at its own size with no height adjustment.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                popupWindow.showAsDropDown(view);
                VdsAgent.showAsDropDown(popupWindow, view);
            } else {
                // From API 24 on, the window is shown only when context is an Activity; any other
                // Context leaves it hidden.
                if (context instanceof Activity && popupWindow != null){
                    // Worked example: content height 1800 with an anchor whose top is at 300 and
                    // height is 120 gives remainHeight 1800 - 300 - 120 = 1380.
                    int contentHeight = AndroidUtil.getContentHeight((Activity) context);
                    int[] loc = new int[2];
                    view.getLocationOnScreen(loc);
                    // space left below the anchor view
                    int remainHeight = contentHeight - loc[1] - view.getHeight();
                    // A window with a positive height that fits below the anchor keeps it;
                    // otherwise, including the MATCH_PARENT windows built here, its height becomes
                    // remainHeight so it ends at the bottom of the content area.
                    if (popupWindow.getHeight() > 0 && popupWindow.getHeight() < remainHeight){
                        popupWindow.showAsDropDown(view);
                        VdsAgent.showAsDropDown(popupWindow, view);
                    }else {
                        popupWindow.setHeight(remainHeight);
                        popupWindow.showAsDropDown(view);
                        VdsAgent.showAsDropDown(popupWindow, view);
                    }
                }
            }
        }
    }

    /**
     * Receives region codes and their names as parallel lists: index 0 is the parent and index 1
     * the child when one was chosen.
     */
    public interface FilterareaListener {
        void getArer(List<String> arerCode, List<String> arerName);
    }
}
