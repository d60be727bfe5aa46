/* Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base): not the real library; an item that names its view type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
