package com.cydalio.jinshan.sports.view.wheel;

/**
 * Wheel scrolled listener interface.
 *滚轮观察者接口
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * 滚动开始时被调用的方法 
     */
    void onScrollingStarted(AbstractWheel wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     *滚动结束被调用的方法 
     */
    void onScrollingFinished(AbstractWheel wheel);
}
