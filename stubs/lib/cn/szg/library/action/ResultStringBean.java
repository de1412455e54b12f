package cn.szg.library.action;

import com.google.gson.JsonElement;

/**
 * Stand-in for ResultStringBean of the maker's helper library cn.szg.library (see stubs/README):
 * the server's reply {"Code":200,"Message":"...","Value":...} with Value kept as text, because
 * callers parse it again (new User(json), Integer.parseInt). JsonUtils fills it with Gson.
 */
public class ResultStringBean {
	private int Code;
	private String Message;
	private JsonElement Value;

	public int getCode() {
		return Code;
	}

	public String getMessage() {
		return Message;
	}

	/**
	 * A string or number as its plain text ("12", not "12.0"), an object or array as its JSON text,
	 * a JSON null as null.
	 */
	public String getValue() {
		if (Value == null || Value.isJsonNull()) {
			return null;
		}
		return Value.isJsonPrimitive() ? Value.getAsString() : Value.toString();
	}
}
