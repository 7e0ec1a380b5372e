/*
 * Lets a list item report its own view type to BaseMultipleItemAdapter.
 */
package com.belvelin.kingkong.widget.baseadapter.adapter;

public interface IMultipleItem {
    public int itemType();
}
