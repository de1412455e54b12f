package cn.szg.library.action;

import java.util.List;

/**
 * Stand-in for ResultListBean of the maker's helper library cn.szg.library (see stubs/README): the
 * server's reply {"Code":200,"Message":"...","Value":[...]} with Value read into a list of beans.
 * JsonUtils fills it with Gson, so the field names are the reply's keys.
 */
public class ResultListBean<T> {
	private int Code;
	private String Message;
	private List<T> Value;

	public int getCode() {
		return Code;
	}

	public String getMessage() {
		return Message;
	}

	public List<T> getValue() {
		return Value;
	}
}
