/*
 * Carries one page of AppointmentDetailList entries with page number, page size and first and last
 * page markers, each stored as given.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

/**
 *我的预约全部实体类========PageInfo实体类
 */
public class Appointment_ListPageInfo {
		private List<AppointmentDetailList> DList;
		/**
		 * IsFirst and IsLast are ints rather than booleans, and nothing here limits them to 0 or
		 * 1.
		 */
		private int IsFirst;
		private int IsLast;
		private int PageNo;
		private int PageSize;
		
		
		
		/**get set 方法*/
		public List<AppointmentDetailList> getDList() {
			// Returns the stored list itself, so changes made to it change this page too.
			return DList;
		}
		public void setDList(List<AppointmentDetailList> dList) {
			DList = dList;
		}
		public int getIsFirst() {
			return IsFirst;
		}
		public void setIsFirst(int isFirst) {
			IsFirst = isFirst;
		}
		public int getIsLast() {
			return IsLast;
		}
		public void setIsLast(int isLast) {
			IsLast = isLast;
		}
		public int getPageNo() {
			return PageNo;
		}
		public void setPageNo(int pageNo) {
			PageNo = pageNo;
		}
		public int getPageSize() {
			return PageSize;
		}
		public void setPageSize(int pageSize) {
			PageSize = pageSize;
		}
		
		
		
		
}
