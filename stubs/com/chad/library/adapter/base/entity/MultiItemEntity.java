// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves: an item that names its own view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The type that picks the item's layout in a BaseMultiItemQuickAdapter. */
    int getItemType();
}
