package com.cydalio.jinshan.sports.view.wheel;

/**
 * Passing the wheel lets one listener serve several wheels; itemIndex identifies the item.
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when current item clicked
     *点击Wheelview的子元素时被调用的方法
     */
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
