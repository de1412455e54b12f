package cn.szg.library.action;

/**
 * Stand-in for ResultBean of the maker's helper library cn.szg.library (see stubs/README): the
 * server's reply {"Code":200,"Message":"...","Value":{...}} with Value read into a bean. JsonUtils
 * fills it with Gson, so the field names are the reply's keys.
 */
public class ResultBean<T> {
	private int Code;
	private String Message;
	private T Value;

	public int getCode() {
		return Code;
	}

	public String getMessage() {
		return Message;
	}

	public T getValue() {
		return Value;
	}
}
