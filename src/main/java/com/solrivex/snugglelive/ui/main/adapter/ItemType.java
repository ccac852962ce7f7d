/*
 * Row kinds whose ordinal() is used as a RecyclerView view type.
 */
package com.solrivex.snugglelive.ui.main.adapter;

public enum ItemType {
    ITEM_TYPE_1,
    ITEM_TYPE_2,
    ITEM_TYPE_3;
}
