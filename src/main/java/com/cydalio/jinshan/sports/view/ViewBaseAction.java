package com.cydalio.jinshan.sports.view;

/**
 * 接口 用于子类继承 接口定义所有继承的函数 当父类继承接口后必须实现接口内的方法 可简化调用方法,将子类的引用转化成接口来进行方法调用
 * 如果所有子类都继承了该接口, 接口中的方法便属于所有子类共有, 更好的改变其作用范围内方法的执行行为
 */
public interface ViewBaseAction {

	/**
	 * Callers can show or hide any implementing view without knowing its type.
	 */
	public void show();

	public void hide();

}
