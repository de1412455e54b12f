package cn.szg.library.util;

import cn.szg.library.action.ResultBean;
import cn.szg.library.action.ResultListBean;
import cn.szg.library.action.ResultStringBean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Stand-in for JsonUtils of the maker's helper library cn.szg.library (see stubs/README): reads a
 * server reply into the result beans with Gson, whose field names are the reply's keys. A null
 * reply, or one it can't read, gives null.
 */
public class JsonUtils<T> {
	private static final Gson gson = new Gson();
	private Class<T> clazz;
	private String json;

	public JsonUtils(Class<T> clazz, String json) {
		this.clazz = clazz;
		this.json = json;
	}

	/** Value as one bean of the class. */
	public ResultBean<T> getResult() {
		return fromJson(json, TypeToken.getParameterized(ResultBean.class, clazz));
	}

	/** Value as a list of beans of the class. */
	public ResultListBean<T> fromJsonList() {
		return fromJson(json, TypeToken.getParameterized(ResultListBean.class, clazz));
	}

	/** Value kept as text. */
	public static ResultStringBean getResultStringBean(String json) {
		return fromJson(json, TypeToken.get(ResultStringBean.class));
	}

	@SuppressWarnings("unchecked")
	private static <R> R fromJson(String json, TypeToken<?> type) {
		if (json == null) {
			return null;
		}
		try {
			return (R) gson.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
