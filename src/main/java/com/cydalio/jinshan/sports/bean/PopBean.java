/*
 * Groups two lists, one of PopBeanF and one of PopBeanS. Both fields have package access, so code
 * in the same package can read them without the getters.
 */
package com.cydalio.jinshan.sports.bean;

import java.util.List;

public class PopBean {
	List<PopBeanF> PopBeanF;
	List<PopBeanS> PopBeanS;

	public List<PopBeanF> getPopBeanF() {
		return PopBeanF;
	}

	public void setPopBeanF(List<PopBeanF> popBeanF) {
		PopBeanF = popBeanF;
	}

	public List<PopBeanS> getPopBeanS() {
		return PopBeanS;
	}

	public void setPopBeanS(List<PopBeanS> popBeanS) {
		PopBeanS = popBeanS;
	}
}
