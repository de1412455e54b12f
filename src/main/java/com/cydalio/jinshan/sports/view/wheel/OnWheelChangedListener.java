package com.cydalio.jinshan.sports.view.wheel;

/**
 * Passing the wheel lets one listener tell several wheels apart.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * //wheel 指的是使用这个监听器的Wheelview,oldValue 是Wheelview的初始值，newValue是Wheelview的最新值
     */
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);

}
