/*
 * Wraps one Appointment_ListPageInfo, so appointment entries are reached as
 * getPageInfo().getDList(); PageInfo stays null until set.
 */
package com.cydalio.jinshan.sports.bean;

/**
 *我的预约全部实体类======最外层
 */
public class Appointment_List {
		
		private Appointment_ListPageInfo PageInfo;

		/**get  set  方法**/
		public Appointment_ListPageInfo getPageInfo() {
			return PageInfo;
		}

		public void setPageInfo(Appointment_ListPageInfo pageInfo) {
			PageInfo = pageInfo;
		}
}
