/*
 * Binds home-page module rows to a RecyclerView. Each ModuleListBean carries an item type from 1
 * to 4 that picks one of four registered layouts, and a contentList whose entries fill that
 * layout's fixed slots. The base multi-item adapter inflates the layout for the type and then
 * calls convert on every bind, including binds onto reused view holders. For each slot, convert
 * first calls clearSlot and only then writes the title, subtitle, click registration and rounded
 * icon from the matching entry, so this clear-then-fill order decides what a slot shows when data
 * is short. An item type with no case in the switch is left unbound by convert.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.HomeMoudleListEntity;

import java.util.List;

/**
 * Desc    带ItemType的adapter
 */
public class AdapterHomeModuleList extends BaseMultiItemQuickAdapter<HomeMoudleListEntity.ModuleListBean, BaseViewHolder> {

    /**
     * The list becomes the base adapter's backing data. Each bean's getItemType must return one of
     * the four numbers registered below for its layout to be found.
     */
    public AdapterHomeModuleList(List<HomeMoudleListEntity.ModuleListBean> data) {
        super(data);
        // Each number maps a bean's item type to a layout, and convert's switch uses the same
        // numbers. A new type therefore needs both an entry here and a case there, and that case's
        // view ids must exist in the layout given here.
        addItemType(1, R.layout.item_half_half);
        addItemType(2, R.layout.item_half_two);
        addItemType(3, R.layout.item_two_half);
        addItemType(4, R.layout.item_two_two);
    }

    /**
     * Fills the layout's fixed slots from contentList by index. Slot n is bound only when the list
     * has more than n entries and that entry is non-null. Otherwise that slot's views are
     * cleared here.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeMoudleListEntity.ModuleListBean item) {
        // Types 1 has two slots, types 2 and 3 have three, and type 4 has four. For example, a
        // type 3 item with two entries binds slots one and two and clears slot three.
        switch (item.getItemType()) {
            // Type 1 inflates item_half_half, so only ids from that layout are touched in this
            // case.
            case 1:
                // Both slots are wiped before any entry is read. A slot whose entry is missing or
                // null then ends blank and unclickable instead of keeping what an earlier bind on
                // this holder showed.
                clearSlot(helper, R.id.tv_half_half_one_name, R.id.tv_half_half_one_subname, R.id.ll_half_half_one, R.id.im_half_half_ome);
                clearSlot(helper, R.id.tv_half_half_two_name, R.id.tv_half_half_two_subname, R.id.ll_half_half_two, R.id.im_half_half_two);
                // isNotEmpty is false for both a null and an empty contentList, which keeps get(0)
                // from running on either.
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    HomeMoudleListEntity.ModuleListBean.ContentListBean entity_one = item.getContentList().get(0);
                    // A null first entry is skipped, and slot one stays as clearSlot left it.
                    if (entity_one != null) {
                        // A null or empty title or subtitle is written as an empty string.
                        // addOnClickListener registers the slot's container as a child view whose
                        // clicks the adapter reports.
                        helper.setText(R.id.tv_half_half_one_name, StrUtil.isNotEmpty(entity_one.getTitle())? entity_one.getTitle() :"")
                                .setText(R.id.tv_half_half_one_subname,StrUtil.isNotEmpty(entity_one.getSubTitle())? entity_one.getSubTitle() : "")
                                .addOnClickListener(R.id.ll_half_half_one);
                        ImageView imageView = helper.getView(R.id.im_half_half_ome);
                        // The icon URL goes into the slot's ImageView with the rounding argument
                        // 8, the same value every slot in this adapter passes.
                        ImageUtil.showModleRoundImage(mContext, entity_one.getIcon(), imageView, 8);
                    }
                }
                // Every slot repeats the null-or-empty check on its own, so each block can be read
                // or changed without depending on the ones above it.
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    // Slot two needs a second entry. A one-entry list leaves it cleared.
                    if (item.getContentList().size() > 1) {
                        HomeMoudleListEntity.ModuleListBean.ContentListBean entity_two = item.getContentList().get(1);
                        if (entity_two != null) {
                            helper.setText(R.id.tv_half_half_two_name, StrUtil.isNotEmpty(entity_two.getTitle())? entity_two.getTitle() : "")
                                    .setText(R.id.tv_half_half_two_subname,StrUtil.isNotEmpty(entity_two.getSubTitle())? entity_two.getSubTitle() : "")
                                    .addOnClickListener(R.id.ll_half_half_two);
                            ImageView imageView = helper.getView(R.id.im_half_half_two);
                            ImageUtil.showModleRoundImage(mContext, entity_two.getIcon(), imageView, 8);
                        }
                    }
                }
                break;
            // Type 2 fills three slots from item_half_two. For example, contentList [A, null, C]
            // fills slots one and three, while slot two stays cleared because its entry is null.
            case 2:
                clearSlot(helper, R.id.tv_half_two_one_name, R.id.tv_half_two_one_subname, R.id.ll_half_two_one, R.id.im_half_two_ome);
                clearSlot(helper, R.id.tv_half_two_two_name, R.id.tv_half_two_two_subname, R.id.ll_half_two_two, R.id.im_half_two_two);
                clearSlot(helper, R.id.tv_half_two_three_name, R.id.tv_half_two_three_subname, R.id.ll_half_two_three, R.id.im_half_two_three);
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    HomeMoudleListEntity.ModuleListBean.ContentListBean entity_one = item.getContentList().get(0);
                    if (entity_one != null) {
                        helper.setText(R.id.tv_half_two_one_name,StrUtil.isNotEmpty(entity_one.getTitle())? entity_one.getTitle() : "")
                                .setText(R.id.tv_half_two_one_subname,StrUtil.isNotEmpty(entity_one.getSubTitle())? entity_one.getSubTitle() :"")
                                .addOnClickListener(R.id.ll_half_two_one);
                        ImageView imageView = helper.getView(R.id.im_half_two_ome);
                        ImageUtil.showModleRoundImage(mContext, entity_one.getIcon(), imageView, 8);
                    }
                }
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    // Index 1 is read only after the size check, so a one-entry list cannot throw
                    // here.
                    if (item.getContentList().size() > 1) {
                        HomeMoudleListEntity.ModuleListBean.ContentListBean entity_two = item.getContentList().get(1);
                        if (entity_two != null) {
                            helper.setText(R.id.tv_half_two_two_name,StrUtil.isNotEmpty(entity_two.getTitle())? entity_two.getTitle() : "")
                                    .setText(R.id.tv_half_two_two_subname,StrUtil.isNotEmpty(entity_two.getSubTitle())? entity_two.getSubTitle() :"")
                                    .addOnClickListener(R.id.ll_half_two_two);
                            ImageView imageView = helper.getView(R.id.im_half_two_two);
                            ImageUtil.showModleRoundImage(mContext, entity_two.getIcon(), imageView, 8);
                        }
                    }
                }
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    // Index 2 is read only when the list holds at least three entries. Any entries
                    // past the third are never shown for this type.
                    if (item.getContentList().size() > 2) {
                        HomeMoudleListEntity.ModuleListBean.ContentListBean entity_three = item.getContentList().get(2);
                        if (entity_three != null) {
                            helper.setText(R.id.tv_half_two_three_name,StrUtil.isNotEmpty(entity_three.getTitle())? entity_three.getTitle() : "")
                                    .setText(R.id.tv_half_two_three_subname,StrUtil.isNotEmpty(entity_three.getSubTitle())? entity_three.getSubTitle() :"")
                                    .addOnClickListener(R.id.ll_half_two_three);
                            ImageView imageView = helper.getView(R.id.im_half_two_three);
                            ImageUtil.showModleRoundImage(mContext, entity_three.getIcon(), imageView, 8);
                        }
                    }
                }
                break;
            // Type 3 binds the same three slots as type 2, but with ids from item_two_half, so the
            // two layouts can differ in arrangement while sharing this logic.
            case 3:
                clearSlot(helper, R.id.tv_two_half_one_name, R.id.tv_two_half_one_subname, R.id.ll_two_half_one, R.id.im_two_half_one);
                clearSlot(helper, R.id.tv_two_half_two_name, R.id.tv_two_half_two_subname, R.id.ll_two_half_two, R.id.im_two_half_two);
                clearSlot(helper, R.id.tv_two_half_three_name, R.id.tv_two_half_three_subname, R.id.ll_two_half_three, R.id.im_two_half_three);
                // Slot one needs only a non-empty list, because index 0 exists whenever the list
                // is not empty.
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    HomeMoudleListEntity.ModuleListBean.ContentListBean entity_one = item.getContentList().get(0);
                    if (entity_one != null) {
                        helper.setText(R.id.tv_two_half_one_name,StrUtil.isNotEmpty(entity_one.getTitle())? entity_one.getTitle() : "")
                                .setText(R.id.tv_two_half_one_subname,StrUtil.isNotEmpty(entity_one.getSubTitle())? entity_one.getSubTitle() : "")
                                .addOnClickListener(R.id.ll_two_half_one);
                        ImageView imageView = helper.getView(R.id.im_two_half_one);
                        ImageUtil.showModleRoundImage(mContext, entity_one.getIcon(), imageView, 8);
                    }
                }
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    // A null entry at index 1 leaves slot two blank even when a third entry exists
                    // and fills slot three.
                    if (item.getContentList().size() > 1) {
                        HomeMoudleListEntity.ModuleListBean.ContentListBean entity_two = item.getContentList().get(1);
                        if (entity_two != null) {
                            helper.setText(R.id.tv_two_half_two_name,StrUtil.isNotEmpty(entity_two.getTitle())? entity_two.getTitle() : "")
                                    .setText(R.id.tv_two_half_two_subname,StrUtil.isNotEmpty(entity_two.getSubTitle())? entity_two.getSubTitle() :"")
                                    .addOnClickListener(R.id.ll_two_half_two);
                            ImageView imageView = helper.getView(R.id.im_two_half_two);
                            ImageUtil.showModleRoundImage(mContext, entity_two.getIcon(), imageView, 8);
                        }
                    }
                }
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    if (item.getContentList().size() > 2) {
                        HomeMoudleListEntity.ModuleListBean.ContentListBean entity_three = item.getContentList().get(2);
                        if (entity_three != null) {
                            helper.setText(R.id.tv_two_half_three_name,StrUtil.isNotEmpty(entity_three.getTitle())? entity_three.getTitle() : "")
                                    .setText(R.id.tv_two_half_three_subname,StrUtil.isNotEmpty(entity_three.getSubTitle())? entity_three.getSubTitle() :"")
                                    .addOnClickListener(R.id.ll_two_half_three);
                            ImageView imageView = helper.getView(R.id.im_two_half_three);
                            ImageUtil.showModleRoundImage(mContext, entity_three.getIcon(), imageView, 8);
                        }
                    }
                }
                break;
            //有图
            case 4:
                // All four slots are cleared first. With contentList [A, null, C], slots one and
                // three are filled, slot two stays cleared because its entry is null, and slot
                // four stays cleared because size 3 is not greater than 3.
                clearSlot(helper, R.id.tv_two_two_one_name, R.id.tv_two_two_one_subname, R.id.ll_two_two_one, R.id.im_two_two_one);
                clearSlot(helper, R.id.tv_two_two_two_name, R.id.tv_two_two_two_subname, R.id.ll_two_two_two, R.id.im_two_two_two);
                clearSlot(helper, R.id.tv_two_two_three_name, R.id.tv_two_two_three_subname, R.id.ll_two_two_three, R.id.im_two_two_three);
                clearSlot(helper, R.id.tv_two_two_four_name, R.id.tv_two_two_four_subname, R.id.ll_two_two_four, R.id.im_two_two_four);
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    HomeMoudleListEntity.ModuleListBean.ContentListBean entity_one = item.getContentList().get(0);
                    if (entity_one != null) {
                        helper.setText(R.id.tv_two_two_one_name,StrUtil.isNotEmpty(entity_one.getTitle())? entity_one.getTitle() : "")
                                .setText(R.id.tv_two_two_one_subname,StrUtil.isNotEmpty(entity_one.getSubTitle())? entity_one.getSubTitle() : "")
                                .addOnClickListener(R.id.ll_two_two_one);
                        ImageView imageView = helper.getView(R.id.im_two_two_one);
                        ImageUtil.showModleRoundImage(mContext, entity_one.getIcon(), imageView, 8);
                    }
                }
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    if (item.getContentList().size() > 1) {
                        HomeMoudleListEntity.ModuleListBean.ContentListBean entity_two = item.getContentList().get(1);
                        if (entity_two != null) {
                            // This slot gets the same text defaults and click registration as the
                            // others, written as a single chained call.
                            helper.setText(R.id.tv_two_two_two_name, StrUtil.isNotEmpty(entity_two.getTitle())? entity_two.getTitle() : "") .setText(R.id.tv_two_two_two_subname, StrUtil.isNotEmpty(entity_two.getSubTitle())? entity_two.getSubTitle() : "").addOnClickListener(R.id.ll_two_two_two);
                            ImageView imageView = helper.getView(R.id.im_two_two_two);
                            ImageUtil.showModleRoundImage(mContext, entity_two.getIcon(), imageView, 8);
                        }
                    }
                }
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    if (item.getContentList().size() > 2) {
                        HomeMoudleListEntity.ModuleListBean.ContentListBean entity_three = item.getContentList().get(2);
                        if (entity_three != null) {
                            helper.setText(R.id.tv_two_two_three_name, StrUtil.isNotEmpty(entity_three.getTitle())? entity_three.getTitle() : "").setText(R.id.tv_two_two_three_subname, StrUtil.isNotEmpty( entity_three.getSubTitle())? entity_three.getSubTitle() : "").addOnClickListener(R.id.ll_two_two_three);
                            ImageView imageView = helper.getView(R.id.im_two_two_three);
                            ImageUtil.showModleRoundImage(mContext, entity_three.getIcon(), imageView, 8);
                        }
                    }
                }
                if (CollUtil.isNotEmpty(item.getContentList())) {
                    // Index 3 is the highest slot any layout here has, so a list with five or more
                    // entries shows only its first four.
                    if (item.getContentList().size() > 3) {
                        HomeMoudleListEntity.ModuleListBean.ContentListBean entity_four = item.getContentList().get(3);
                        if (entity_four != null) {
                            helper.setText(R.id.tv_two_two_four_name, StrUtil.isNotEmpty(entity_four.getTitle())? entity_four.getTitle() : "")
                                    .setText(R.id.tv_two_two_four_subname, StrUtil.isNotEmpty( entity_four.getSubTitle())? entity_four.getSubTitle() : "")
                                    .addOnClickListener(R.id.ll_two_two_four);
                            ImageView imageView = helper.getView(R.id.im_two_two_four);
                            ImageUtil.showModleRoundImage(mContext, entity_four.getIcon(), imageView, 8);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Resets one slot to its empty state: both texts become empty, the image drawable is removed,
     * and the container loses its click listener and its clickable flag. convert calls it for
     * every slot of the bound type before filling, so each slot the list does not reach shows
     * nothing.
     */
    private void clearSlot(BaseViewHolder helper, int nameId, int subNameId, int clickId, int imageId) {
        helper.setText(nameId, "").setText(subNameId, "");
        ImageView imageView = helper.getView(imageId);
        // A null drawable removes the icon a previous bind put on this reused view.
        imageView.setImageDrawable(null);
        // The listener is removed and clickable is turned off together, so an empty slot does not
        // react to taps. The fill code registers the container again only when an entry is
        // present.
        helper.getView(clickId).setOnClickListener(null);
        helper.getView(clickId).setClickable(false);
    }

}
