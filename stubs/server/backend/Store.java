package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in of the app's backend (the real one can't be had): its data and rules. An in-memory
 * store seeded from data.json; each API call (routed by Backend) is one method here that takes
 * the request's parameters and returns the reply {"Code","Message","Value"}, whose keys are the
 * field names of the app's beans. Only Code 200 is success; lists come paged as PageInfo.
 */
public final class Store {
	/** The stand-in's own address for the files it serves (images, uploads). */
	static final String BASE = "http://" + Backend.HOST + ":51003/";
	private static final int PAGE = 10;
	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");
	private static final String[] WEEK = {"", "周一", "周二", "周三", "周四", "周五", "周六", "周日"};
	private static final String[] PHASE = {"", "报名中", "报名截止", "活动进行中", "常态报名", "已结束"};
	private static final String[] SIGN_UP = {"", "待审核", "已通过", "未通过", "待评价", "已评价"};
	private static final String[] ORDER = {"", "待审核", "未通过", "待使用", "未使用", "待评价", "已评价", "已取消"};
	private static final String[] REPAIR = {"待处理", "处理中", "已处理"};

	/** A request's parameters: null, "" and "null" are empty; numbers may come as "12" or "12.0". */
	static final class P {
		private final Map<String, String> m;

		P(Map<String, String> m) {
			this.m = m;
		}

		String s(String k) {
			String v = m.get(k);
			return v == null || v.equals("null") ? "" : v.trim();
		}

		boolean has(String k) {
			return !s(k).isEmpty();
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return Double.NaN;
			}
		}

		int i(String k) {
			double d = d(k);
			return Double.isNaN(d) ? 0 : (int) d;
		}
	}

	private final Path dir;
	private final JsonObject data;
	private final List<JsonObject> venues, teams, activities, news, users, comments, collections, orders,
			signUps, messages, notices, repairs, signs;
	private final Map<String, String> codes = new HashMap<>(), sent = new HashMap<>();
	private final Map<String, Boolean> delivered = new HashMap<>();
	private final List<String> devices = new ArrayList<>();
	private final Map<String, Integer> slotIds = new HashMap<>();
	private final List<String> slotKeys = new ArrayList<>();
	private final Map<Integer, Integer> booked = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, int[]> sizes = new HashMap<>();
	private final Random random = new Random();

	Store(Path dir) throws IOException {
		this.dir = dir;
		data = JsonParser.parseString(Files.readString(dir.resolve("data.json")).replace("127.0.0.1", Backend.HOST))
				.getAsJsonObject();
		venues = rows("venues");
		teams = rows("teams");
		activities = rows("activities");
		news = rows("news");
		users = rows("users");
		comments = rows("comments");
		collections = rows("collections");
		orders = rows("orders");
		signUps = rows("signUps");
		messages = rows("messages");
		notices = rows("notices");
		repairs = rows("repairs");
		signs = rows("signs");
		venues.forEach(v -> v.addProperty("Type", 1));
		teams.forEach(t -> t.addProperty("Type", 2));
		comments.forEach(c -> c.addProperty("Status", 1));
	}

	/** The rows of a table; a seed's Day (days from today) becomes its Date and Time. */
	private List<JsonObject> rows(String key) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray(key)) {
			JsonObject j = e.getAsJsonObject();
			if (j.has("Day")) {
				LocalDate d = LocalDate.now().plusDays(i(j, "Day"));
				j.addProperty("Date", DAY.format(d));
				j.addProperty("Time", d.atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
			}
			l.add(j);
		}
		return l;
	}

	// ---- read access for tests

	/** An order's status, as the venue sets it in its own back office (review, use): no call of the app does. */
	public synchronized void orderStatus(int id, int status) {
		byId(orders, id).addProperty("OrderStatus", status);
	}

	/** The last SMS code sent to the phone, or null. */
	public synchronized String code(String phone) {
		return sent.get(phone);
	}

	/**
	 * A copy of a table's rows: users, comments, collections, orders, signUps, messages, notices,
	 * repairs, signs, venues, teams, activities or news.
	 */
	public synchronized List<JsonObject> table(String name) {
		List<JsonObject> l = switch (name) {
			case "users" -> users;
			case "comments" -> comments;
			case "collections" -> collections;
			case "orders" -> orders;
			case "signUps" -> signUps;
			case "messages" -> messages;
			case "notices" -> notices;
			case "repairs" -> repairs;
			case "signs" -> signs;
			case "venues" -> venues;
			case "teams" -> teams;
			case "activities" -> activities;
			case "news" -> news;
			default -> throw new IllegalArgumentException(name);
		};
		return l.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
	}

	// ---- JSON helpers

	static JsonObject o(Object... kv) {
		JsonObject j = new JsonObject();
		for (int k = 0; k < kv.length; k += 2) {
			j.add((String) kv[k], el(kv[k + 1]));
		}
		return j;
	}

	private static JsonElement el(Object v) {
		if (v == null) {
			return JsonNull.INSTANCE;
		} else if (v instanceof JsonElement) {
			return (JsonElement) v;
		} else if (v instanceof Number) {
			return new JsonPrimitive((Number) v);
		} else if (v instanceof List) {
			JsonArray a = new JsonArray();
			for (Object x : (List<?>) v) {
				a.add(el(x));
			}
			return a;
		}
		return new JsonPrimitive(v.toString());
	}

	static int i(JsonObject j, String k) {
		JsonElement e = j.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsInt();
	}

	private static long l(JsonObject j, String k) {
		JsonElement e = j.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsLong();
	}

	private static float f(JsonObject j, String k) {
		JsonElement e = j.get(k);
		return e == null || e.isJsonNull() ? 0 : e.getAsFloat();
	}

	static String s(JsonObject j, String k) {
		JsonElement e = j.get(k);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static List<JsonObject> objects(JsonObject j, String k) {
		List<JsonObject> l = new ArrayList<>();
		if (j.has(k)) {
			j.getAsJsonArray(k).forEach(e -> l.add(e.getAsJsonObject()));
		}
		return l;
	}

	private static List<String> strings(JsonObject j, String k) {
		List<String> l = new ArrayList<>();
		if (j.has(k)) {
			j.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
		}
		return l;
	}

	private static List<Integer> ints(JsonObject j, String k) {
		List<Integer> l = new ArrayList<>();
		if (j.has(k)) {
			j.getAsJsonArray(k).forEach(e -> l.add(e.getAsInt()));
		}
		return l;
	}

	private static JsonObject byId(List<JsonObject> l, int id) {
		for (JsonObject j : l) {
			if (i(j, "ID") == id) {
				return j;
			}
		}
		return null;
	}

	private static int nextId(List<JsonObject> l) {
		return l.stream().mapToInt(j -> i(j, "ID")).max().orElse(0) + 1;
	}

	static JsonObject ok(String message, Object value) {
		return o("Code", 200, "Message", message, "Value", value);
	}

	static JsonObject fail(int code, String message) {
		return o("Code", code, "Message", message, "Value", null);
	}

	/** A page of rows (numbered from 1) as {"PageInfo":{...}}. */
	private static JsonObject page(List<JsonObject> rows, int pageNo, int size) {
		pageNo = Math.max(pageNo, 1);
		int from = Math.min((pageNo - 1) * size, rows.size()), to = Math.min(from + size, rows.size());
		return o("PageInfo", o("DList", rows.subList(from, to), "IsFirst", pageNo == 1 ? 1 : 0,
				"IsLast", to >= rows.size() ? 1 : 0, "PageNo", pageNo, "PageSize", size));
	}

	private static JsonObject page(List<JsonObject> rows, P p) {
		return page(rows, p.i("pageno"), PAGE);
	}

	private static Comparator<JsonObject> newestFirst() {
		return Comparator.comparingLong((JsonObject j) -> l(j, "Time")).reversed()
				.thenComparing(Comparator.comparingInt((JsonObject j) -> i(j, "ID")).reversed());
	}

	private static long now() {
		return Instant.now().toEpochMilli();
	}

	private static String minute(long millis) {
		return MINUTE.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
	}

	private static String day(int fromToday) {
		return DAY.format(LocalDate.now().plusDays(fromToday));
	}

	private static String hour(int h) {
		return String.format("%02d:00", h);
	}

	/** The absolute URL of a file the stand-in serves. */
	private static String url(String path) {
		return path.isEmpty() || path.startsWith("http") ? path : BASE + path;
	}

	private static String html(String h) {
		return h.replace("src=\"images/", "src=\"" + BASE + "images/");
	}

	/** Width and height of a placeholder image (read from its PNG header); 0 for uploads. */
	private int[] size(String path) {
		return sizes.computeIfAbsent(path, k -> {
			try (InputStream in = Files.newInputStream(dir.resolve(k))) {
				ByteBuffer b = ByteBuffer.wrap(in.readNBytes(24));
				return new int[] {b.getInt(16), b.getInt(20)};
			} catch (IOException | RuntimeException e) {
				return new int[2];
			}
		});
	}

	// ---- users, codes, messages

	private JsonObject user(int id) {
		return byId(users, id);
	}

	private JsonObject userByPhone(String phone) {
		for (JsonObject u : users) {
			if (s(u, "Phone").equals(phone)) {
				return u;
			}
		}
		return null;
	}

	private static String displayName(JsonObject u) {
		if (u == null) {
			return "匿名用户";
		}
		String n = s(u, "Nickname"), phone = s(u, "Phone");
		return !n.isEmpty() && !n.equals(phone) ? n : phone.substring(0, 3) + "****" + phone.substring(7);
	}

	private JsonObject userJson(JsonObject u) {
		int id = i(u, "ID");
		long comment = comments.stream().filter(c -> i(c, "UserID") == id).count();
		long passed = comments.stream().filter(c -> i(c, "UserID") == id && i(c, "Status") == 1).count();
		long read = messages.stream().filter(m -> i(m, "UserID") == id && i(m, "Read") == 1).count();
		long unread = messages.stream().filter(m -> i(m, "UserID") == id && i(m, "Read") == 0).count();
		long collected = collections.stream().filter(c -> i(c, "UserID") == id).count();
		return o("ID", id, "Name", s(u, "Name"), "Nickname", s(u, "Nickname"), "Phone", s(u, "Phone"),
				"Card", s(u, "Card"), "Sex", s(u, "Sex"), "BirthdayStr", s(u, "BirthdayStr"),
				"HeadImage", url(s(u, "HeadImage")), "RealStatus", i(u, "RealStatus"), "UserType", s(u, "UserType"),
				"LoginType", "1", "Status", 1, "CollectionNum", collected, "CommentNum", comment,
				"CommentPassNum", passed, "ReadInfoNum", read, "UnReadInfoNum", unread);
	}

	/** A message to the user's inbox; it is also handed out once as a notification. */
	private void message(int userId, String title, String text) {
		messages.add(o("ID", nextId(messages), "UserID", userId, "Content", text, "Time", now(), "Read", 0));
		notices.add(o("ID", nextId(notices), "Account", userId, "Title", title, "Content", text, "OpenType", "3", "Url", ""));
	}

	private boolean takeCode(String phone, String code) {
		if (code.isEmpty() || !code.equals(codes.get(phone))) {
			return false;
		}
		codes.remove(phone);
		return true;
	}

	/** Booking and sign-up send the code without the phone it went to: any code sent and not used. */
	private boolean takeAnyCode(String code) {
		return !code.isEmpty() && codes.values().remove(code);
	}

	JsonObject verifcode(P p) {
		String phone = p.s("val");
		if (!phone.matches("1\\d{10}")) {
			return fail(400, "请输入正确的手机号码。");
		}
		if (p.i("userType") == 1 && userByPhone(phone) != null) {
			return fail(409, "该手机号已注册，请直接登录。");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		sent.put(phone, code);
		System.out.println("[backend] SMS to " + phone + ": 您的验证码是" + code + "，请勿告诉他人。");
		return ok("验证码已发送，请注意查收短信。", "");
	}

	JsonObject register(P p) {
		String phone = p.s("mobile"), password = p.s("password");
		if (!phone.matches("1\\d{10}")) {
			return fail(400, "请输入正确的手机号码。");
		}
		if (password.isEmpty()) {
			return fail(400, "请输入密码。");
		}
		if (userByPhone(phone) != null) {
			return fail(409, "该手机号已注册，请直接登录。");
		}
		if (!takeCode(phone, p.s("vcode"))) {
			return fail(400, "验证码不正确或已失效。");
		}
		JsonObject u = o("ID", nextId(users), "Phone", phone, "Password", password, "Nickname", phone, "Name", "",
				"Card", "", "Sex", "", "BirthdayStr", "", "RealStatus", 0, "UserType", "1", "HeadImage", "");
		users.add(u);
		message(i(u, "ID"), "欢迎注册", "欢迎注册金山体育，完成实名认证后即可预约场馆、报名活动。");
		return ok("注册成功。", userJson(u));
	}

	JsonObject login(P p) {
		JsonObject u = userByPhone(p.s("account"));
		if (u == null || !s(u, "Password").equals(p.s("password"))) {
			return fail(401, "账号或密码错误。");
		}
		return ok("登录成功。", userJson(u));
	}

	/** The app keeps Value as its user whatever the Code, so Value is never null here. */
	JsonObject member(P p) {
		JsonObject u = user(p.i("uid"));
		return u == null ? o("Code", 404, "Message", "用户不存在。", "Value", new JsonObject()) : ok("加载成功。", userJson(u));
	}

	JsonObject nickname(P p) {
		JsonObject u = user(p.i("uid"));
		if (u == null) {
			return o("Code", 404, "Message", "用户不存在。", "Value", new JsonObject());
		}
		if (!p.has("nickname")) {
			return o("Code", 400, "Message", "昵称不能为空。", "Value", userJson(u));
		}
		u.addProperty("Nickname", p.s("nickname"));
		return ok("昵称修改成功。", userJson(u));
	}

	/** UpdatePass takes a password change (mobile, password, vcode) or a mobile change (userId, newMobile, cardId). */
	JsonObject updatePass(P p) {
		if (p.has("mobile")) {
			JsonObject u = userByPhone(p.s("mobile"));
			if (u == null) {
				return fail(404, "该手机号尚未注册。");
			}
			if (!p.has("password")) {
				return fail(400, "请输入新密码。");
			}
			if (!takeCode(p.s("mobile"), p.s("vcode"))) {
				return fail(400, "验证码不正确或已失效。");
			}
			u.addProperty("Password", p.s("password"));
			return ok("密码修改成功。", "");
		}
		JsonObject u = user(p.i("userId"));
		String mobile = p.s("newMobile");
		if (u == null) {
			return fail(404, "用户不存在。");
		}
		if (s(u, "Card").isEmpty() || !s(u, "Card").equalsIgnoreCase(p.s("cardId"))) {
			return fail(400, "身份证号码与实名信息不符。");
		}
		if (!mobile.matches("1\\d{10}")) {
			return fail(400, "请输入正确的手机号码。");
		}
		if (userByPhone(mobile) != null) {
			return fail(409, "该手机号已被其他账号使用。");
		}
		u.addProperty("Phone", mobile);
		return ok("手机号码修改成功。", "");
	}

	/** The real-name check: a well-formed ID card number passes; birthday (and sex if not given) come from it. */
	JsonObject realySure(P p) {
		JsonObject u = user(p.i("userId"));
		String card = p.s("cardId").toUpperCase(), sex = p.s("sex");
		if (u == null) {
			return fail(404, "用户不存在。");
		}
		if (!p.has("name")) {
			return fail(400, "请输入真实姓名。");
		}
		if (!card.matches("\\d{17}[\\dX]|\\d{15}")) {
			return fail(400, "身份证号码格式不正确。");
		}
		String birth = card.length() == 18 ? card.substring(6, 14) : "19" + card.substring(6, 12);
		if (!sex.equals("1") && !sex.equals("2")) {
			sex = (card.charAt(card.length() == 18 ? 16 : 14) - '0') % 2 == 1 ? "1" : "2";
		}
		u.addProperty("Name", p.s("name"));
		u.addProperty("Card", card);
		u.addProperty("Sex", sex);
		u.addProperty("BirthdayStr", birth.substring(0, 4) + "-" + birth.substring(4, 6) + "-" + birth.substring(6));
		u.addProperty("RealStatus", 1);
		message(i(u, "ID"), "实名认证", "您的实名认证已通过，现在可以预约场馆、报名活动了。");
		return ok("实名认证已通过。", "");
	}

	private static JsonObject messageJson(JsonObject m) {
		return o("ID", i(m, "ID"), "SendTimeStr", minute(l(m, "Time")), "MesContent", s(m, "Content"),
				"Staus", String.valueOf(i(m, "Read")));
	}

	/** status 0: unread, 1: read, 2: all. */
	JsonObject messageList(P p) {
		int userId = p.i("userId"), status = p.i("status");
		return ok("加载成功。", page(messages.stream()
				.filter(m -> i(m, "UserID") == userId && (status == 2 || i(m, "Read") == status))
				.sorted(newestFirst()).map(Store::messageJson).collect(Collectors.toList()), p));
	}

	JsonObject messageDetail(P p) {
		JsonObject m = byId(messages, p.i("messageId"));
		if (m == null) {
			return fail(404, "消息不存在。");
		}
		m.addProperty("Read", 1);
		return ok("加载成功。", messageJson(m));
	}

	JsonObject deviceToken(P p) {
		String device = p.s("token") + "/" + p.i("type");
		if (!devices.contains(device)) {
			devices.add(device);
		}
		return ok("设备已登记。", "");
	}

	/** The notifications for everyone and for the account, each handed to a device once. */
	JsonObject notify(P p) {
		int account = p.i("account");
		String to = "@" + p.s("deviceToken") + "/" + account;
		return ok("加载成功。", notices.stream()
				.filter(n -> (i(n, "Account") == 0 || i(n, "Account") == account)
						&& delivered.putIfAbsent(i(n, "ID") + to, true) == null)
				.map(n -> o("Title", s(n, "Title"), "Content", s(n, "Content"),
						"OpenType", s(n, "OpenType"), "Url", s(n, "Url")))
				.collect(Collectors.toList()));
	}

	// ---- favourites

	private JsonObject target(int type, int id) {
		return switch (type) {
			case 1 -> place(id);
			case 2 -> byId(activities, id);
			case 3 -> byId(news, id);
			default -> null;
		};
	}

	private JsonObject collection(int userId, int type, int id) {
		for (JsonObject c : collections) {
			if (i(c, "UserID") == userId && i(c, "Type") == type && i(c, "TargetID") == id) {
				return c;
			}
		}
		return null;
	}

	private int collected(int userId, int type, int id) {
		return collection(userId, type, id) == null ? 0 : 1;
	}

	JsonObject collect(P p, boolean on) {
		int userId = p.i("userId"), type = p.i("type"), id = p.i("bussinessId");
		if (user(userId) == null) {
			return fail(401, "请先登录。");
		}
		if (target(type, id) == null) {
			return fail(404, "要收藏的内容不存在。");
		}
		JsonObject c = collection(userId, type, id);
		if (on) {
			if (c == null) {
				collections.add(o("ID", nextId(collections), "UserID", userId, "Type", type, "TargetID", id));
			}
			return ok("收藏成功。", "");
		}
		if (c == null) {
			return fail(404, "您还没有收藏过。");
		}
		collections.remove(c);
		return ok("取消收藏成功。", "");
	}

	/** type 1: venues and groups, 2: activities, 3: news. */
	JsonObject collectionList(P p) {
		int userId = p.i("userId"), type = p.i("type");
		List<JsonObject> rows = new ArrayList<>();
		for (int k = collections.size() - 1; k >= 0; k--) {
			JsonObject c = collections.get(k), t = target(type, i(c, "TargetID"));
			if (i(c, "UserID") != userId || i(c, "Type") != type || t == null) {
				continue;
			}
			String image = type == 3 ? newsImage(t) : s(t, "Image");
			int[] size = size(image);
			int phase = type == 2 ? phase(t) : 0;
			rows.add(o("Address", type == 1 ? s(t, "Address") : type == 2 ? s(t, "AcitivtyPlace") : "",
					"Click", type == 3 ? i(t, "ReadCount") : 0, "CollectObjID", i(t, "ID"), "CollectType", type,
					"Distance", type == 1 ? distance(p, t) : "", "ID", i(c, "ID"), "ImageHeight", size[1],
					"ImagePath", url(image), "ImageWidth", size[0],
					"SportTypeNameString", type == 1 ? sportNames(t) : "", "StatusDescription", PHASE[phase],
					"RegisterStatus", phase, "T_YH_User_ID", userId,
					"Title", s(t, type == 1 ? "Name" : type == 2 ? "ActivityName" : "InfoTitle"),
					"ZhaiYao", type == 3 ? s(t, "SimpleContent") : ""));
		}
		return ok("加载成功。", page(rows, p));
	}

	// ---- venues and groups

	private JsonObject place(int id) {
		JsonObject v = byId(venues, id);
		return v != null ? v : byId(teams, id);
	}

	private JsonObject sport(int id) {
		return byId(objects(data, "sports"), id);
	}

	/** A sport's own picture, images/sport_{ID}.png, or its selected one, images/sport_{ID}_on.png. */
	private static String sportImage(JsonObject sport, boolean selected) {
		return "images/sport_" + i(sport, "ID") + (selected ? "_on" : "") + ".png";
	}

	private JsonObject sportJson(JsonObject s) {
		String image = sportImage(s, false);
		int[] size = size(image);
		return o("APPImageHeight", size[1], "APPImagePath", url(image), "APPImageWidth", size[0],
				"BackImageHeight", size[1], "BackImagePath", url(image), "BackImageWidth", size[0],
				"ID", i(s, "ID"), "Label", s(s, "Label"), "SelectedHeight", size[1], "SelectedPath", url(sportImage(s, true)),
				"SelectedWidth", size[0], "SportType", i(s, "SportType"), "TypeName", s(s, "TypeName"));
	}

	private List<JsonObject> sportList(JsonObject place) {
		return ints(place, "Sports").stream().map(this::sport).map(this::sportJson).collect(Collectors.toList());
	}

	private String sportNames(JsonObject place) {
		return ints(place, "Sports").stream().map(id -> s(sport(id), "TypeName")).collect(Collectors.joining(","));
	}

	/** Kilometres from the caller's position (lat, log) to the place, or -1 without a position. */
	private static double km(P p, JsonObject place) {
		double lat = p.d("lat"), lng = p.d("log");
		if (Double.isNaN(lat) || Double.isNaN(lng) || lat == 0 && lng == 0) {
			return -1;
		}
		double la1 = Math.toRadians(lat), la2 = Math.toRadians(f(place, "Latitude"));
		double dLa = la2 - la1, dLo = Math.toRadians(f(place, "Longitude") - lng);
		double a = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
		return 6371 * 2 * Math.asin(Math.sqrt(a));
	}

	private static String distance(P p, JsonObject place) {
		double km = km(p, place);
		return km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
	}

	/** Star rating: the average of the venue's reviews, or the seeded one. */
	private long stars(JsonObject place) {
		double avg = comments.stream().filter(c -> i(c, "Kind") == 0 && i(c, "Target") == i(place, "ID") && goal(c) > 0)
				.mapToDouble(Store::goal).average().orElse(i(place, "Goal"));
		return Math.round(avg);
	}

	/** Venues (Type 1) and groups (Type 2) filtered as the venue list and the map ask, nearest first. */
	private List<JsonObject> places(P p, Predicate<JsonObject> also) {
		int doors = p.i("doors"), sport = p.i("sportTypeId"), type = p.i("type"), within = p.i("distance");
		String keywords = p.s("keywords");
		List<JsonObject> all = new ArrayList<>(venues);
		all.addAll(teams);
		return all.stream()
				.filter(x -> type == 0 || i(x, "Type") == type)
				.filter(x -> doors == 0 || s(x, "DoorsType").equals(String.valueOf(doors)))
				.filter(x -> sport == 0 || ints(x, "Sports").contains(sport))
				.filter(x -> keywords.isEmpty() || s(x, "Name").contains(keywords) || s(x, "Address").contains(keywords))
				.filter(x -> within == 0 || km(p, x) < 0 || km(p, x) <= within)
				.filter(also)
				.sorted(Comparator.comparingDouble(x -> km(p, x)))
				.collect(Collectors.toList());
	}

	private JsonObject placeJson(JsonObject x, P p) {
		int[] size = size(s(x, "Image"));
		return o("ID", String.valueOf(i(x, "ID")), "ImageUrl", url(s(x, "Image")), "Name", s(x, "Name"),
				"Address", s(x, "Address"), "BussinessID", i(x, "ID"), "Latitude", f(x, "Latitude"),
				"Longitude", f(x, "Longitude"), "Distance", distance(p, x), "DoorsType", s(x, "DoorsType"),
				"EvaluationGoal", stars(x), "Height", size[1], "Width", size[0], "Type", i(x, "Type"),
				"SportTypeIDString", ints(x, "Sports").stream().map(String::valueOf).collect(Collectors.joining(",")),
				"SportTypeNameString", sportNames(x));
	}

	JsonObject placeList(P p) {
		return ok("加载成功。", page(places(p, x -> true).stream().map(x -> placeJson(x, p)).collect(Collectors.toList()), p));
	}

	JsonObject placeMap(P p) {
		return ok("加载成功。", places(p, x -> true).stream().map(x -> placeJson(x, p)).collect(Collectors.toList()));
	}

	/** The filter tree of the venue list and the map: place, sport (venue and group sports), distance. */
	JsonObject category(P p) {
		List<JsonObject> sports = objects(data, "sports");
		JsonObject any = sportJson(o("ID", 0, "TypeName", "不限", "SportType", 0, "Label", ""));
		List<JsonObject> doors = new ArrayList<>(List.of(any)), venueSports = new ArrayList<>(List.of(any)),
				groupSports = new ArrayList<>(), distances = new ArrayList<>(List.of(any));
		objects(data, "doors").forEach(d -> doors.add(sportJson(d)));
		sports.stream().filter(s -> i(s, "SportType") == 1).forEach(s -> venueSports.add(sportJson(s)));
		sports.stream().filter(s -> i(s, "SportType") == 2).forEach(s -> groupSports.add(sportJson(s)));
		data.getAsJsonArray("distances").forEach(d -> distances.add(
				sportJson(o("ID", d.getAsInt(), "TypeName", d.getAsInt() + "公里以内", "SportType", 0, "Label", ""))));
		return ok("加载成功。", List.of(
				o("Key", "场所", "Value", List.of(o("Key", "场所", "Value", doors))),
				o("Key", "项目", "Value", List.of(o("Key", "场馆项目", "Value", venueSports), o("Key", "团队项目", "Value", groupSports))),
				o("Key", "距离", "Value", List.of(o("Key", "距离", "Value", distances)))));
	}

	JsonObject indexDetail(P p) {
		List<JsonObject> ads = objects(data, "ads").stream().map(a -> {
			int[] size = size(s(a, "Image"));
			return o("ID", i(a, "ID"), "ADType", s(a, "ADType"), "Height", size[1], "Width", size[0],
					"OpenType", s(a, "OpenType"), "OpenUrl", s(a, "OpenUrl"), "ImagePath", url(s(a, "Image")),
					"ImageContent", s(a, "ImageContent"), "TargetID", i(a, "TargetID"), "Title", s(a, "Title"));
		}).collect(Collectors.toList());
		return ok("加载成功。", o("AdvList", ads,
				"SportCategoryList", objects(data, "sports").stream().map(this::sportJson).collect(Collectors.toList()),
				"StadiumTeamList", places(p, x -> i(x, "IsHot") == 1).stream().map(x -> placeJson(x, p)).collect(Collectors.toList())));
	}

	private List<JsonObject> images(JsonObject x, String key) {
		return strings(x, "Images").stream().map(img -> o(key, url(img))).collect(Collectors.toList());
	}

	JsonObject stadiumDetail(P p) {
		JsonObject v = byId(venues, p.i("stadiumId"));
		if (v == null) {
			return fail(404, "场馆不存在。");
		}
		int id = i(v, "ID");
		int[] size = size(s(v, "Image"));
		List<JsonObject> cs = comments(0, id, 0);
		List<JsonObject> services = objects(v, "Services").stream().map(x -> {
			int[] sz = size(s(x, "Image"));
			return o("Contents", s(x, "Contents"), "ID", i(x, "ID"), "ImageHeight", sz[1], "ImagePath", url(s(x, "Image")),
					"ImageWidth", sz[0], "ServerName", s(x, "ServerName"));
		}).collect(Collectors.toList());
		return ok("加载成功。", o("Address", s(v, "Address"), "Category", s(v, "Category"), "CityTown", s(v, "CityTown"),
				"Description", html(s(v, "Description")), "EndDate", s(v, "EndDate"), "EvaluationGoals", stars(v),
				"ID", id, "IsAppoint", i(v, "IsAppoint"), "IsFreeOpen", i(v, "IsFreeOpen"), "IsHot", i(v, "IsHot"),
				"Latitude", f(v, "Latitude"), "Longitude", f(v, "Longitude"), "OpenTimeStr", s(v, "OpenTimeStr"),
				"Phone", s(v, "Phone"), "SportCategoryList", sportList(v), "StadiumImageList", images(v, "ImagePath"),
				"StadiumName", s(v, "Name"), "StadiumServcerList", services, "StadiumType", s(v, "StadiumType"),
				"StaduimAppointCommentList", cs.stream().limit(3).map(this::venueComment).collect(Collectors.toList()),
				"StartDate", s(v, "StartDate"), "WarnAppointment", s(v, "WarnAppointment"),
				"isCollection", collected(p.i("userId"), 1, id), "ImageUrl", url(s(v, "Image")),
				"Width", size[0], "Height", size[1], "CommentNum", cs.size()));
	}

	JsonObject teamDetail(P p) {
		JsonObject t = byId(teams, p.i("teamId"));
		if (t == null) {
			return fail(404, "团队不存在。");
		}
		int id = i(t, "ID");
		List<JsonObject> cs = comments(3, id, 0);
		List<JsonObject> images = new ArrayList<>();
		List<String> names = strings(t, "Images");
		for (int k = 0; k < names.size(); k++) {
			int[] size = size(names.get(k));
			images.add(o("Content", s(t, "Name"), "Height", size[1], "ID", id * 10 + k, "ImageName", names.get(k),
					"ImagePath", url(names.get(k)), "T_TD_Team_ID", id, "Width", size[0]));
		}
		return ok("加载成功。", o("IsCollection", collected(p.i("userId"), 1, id), "CommentNum", cs.size(),
				"Address", s(t, "Address"), "AgeRange", s(t, "AgeRange"), "Category", s(t, "Category"),
				"EndDate", f(t, "EndDate"), "HeadName", s(t, "HeadName"), "HeadPhone", s(t, "HeadPhone"),
				"HeadSex", i(t, "HeadSex"), "ID", id, "Latitude", f(t, "Latitude"), "Longitude", f(t, "Longitude"),
				"OpenTimeStr", s(t, "OpenTimeStr"), "PeopleCount", i(t, "PeopleCount"), "SportCategoryList", sportList(t),
				"StartDate", f(t, "StartDate"),
				"TeamCommentList", cs.stream().limit(3).map(this::teamComment).collect(Collectors.toList()),
				"TeamImageList", images, "TeamIntroduction", html(s(t, "TeamIntroduction")), "TeamName", s(t, "Name"),
				"TownCity", s(t, "TownCity"), "WMProportion", s(t, "WMProportion")));
	}

	JsonObject scanning(P p) {
		JsonObject v = byId(venues, p.i("stadiumId"));
		if (v == null) {
			return fail(404, "没有找到该场馆，请扫描场馆的二维码。");
		}
		int[] size = size(s(v, "Image"));
		return ok("加载成功。", o("ID", i(v, "ID"), "ImageHeight", size[1], "ImagePath", url(s(v, "Image")),
				"ImageWidth", size[0], "StadiumName", s(v, "Name")));
	}

	/** The district whose centre is nearest the caller's position (lat, log). */
	JsonObject area(P p) {
		return ok("定位成功。", s(objects(data, "districts").stream().min(Comparator.comparingDouble(d -> km(p, d))).get(), "Name"));
	}

	// ---- bookings: a venue's sports have courts by the hour (Mode 1) or sessions sold per person (Mode 2)

	private JsonObject booking(int stadiumId, int sport) {
		JsonObject v = byId(venues, stadiumId);
		if (v != null && i(v, "IsAppoint") == 1) {
			for (JsonObject b : objects(v, "Booking")) {
				if (i(b, "Sport") == sport) {
					return b;
				}
			}
		}
		return null;
	}

	/** Bookable dates: the next seven days from tomorrow. */
	private static List<String> dates() {
		List<String> l = new ArrayList<>();
		for (int d = 1; d <= 7; d++) {
			l.add(day(d));
		}
		return l;
	}

	/** The id of a slot: venue, sport, date and unit (court * 100 + hour, or the session's index). */
	private int slot(String key) {
		Integer id = slotIds.get(key);
		if (id == null) {
			slotKeys.add(key);
			slotIds.put(key, id = slotKeys.size());
		}
		return id;
	}

	private JsonObject cell(int stadiumId, JsonObject b, String date, int unit) {
		int sport = i(b, "Sport"), id = slot(stadiumId + "|" + sport + "|" + date + "|" + unit);
		int held = booked.getOrDefault(id, 0), from, to, all, single;
		boolean hourly = i(b, "Mode") == 1, free;
		String name;
		float fee;
		if (hourly) {
			int h = unit % 100;
			boolean open = h >= i(b, "Open") && h < i(b, "Close");
			name = strings(b, "Courts").get(unit / 100);
			from = h;
			to = h + 1;
			fee = open ? f(b, "Fee") : 0;
			all = 1;
			free = open && held == 0;
			single = i(b, "Single");
		} else {
			JsonObject session = objects(b, "Sessions").get(unit);
			name = s(session, "Name");
			from = i(session, "Start");
			to = i(session, "End");
			fee = f(session, "Fee");
			all = i(session, "Count");
			free = held < all;
			single = Math.min(i(b, "Single"), all - held);
		}
		String time = hour(from) + "-" + hour(to);
		return o("ID", id, "T_CG_Stadium_ID", stadiumId, "T_CG_SportType_ID", sport,
				"T_CG_StadiumFacilities_ID", (hourly ? unit / 100 : unit) + 1, "CurrentDate", date,
				"StartDate", (float) from, "EndDate", (float) to, "Fee", fee, "Description", name + " " + time,
				"FeeInfo", s(b, "FeeInfo"), "AllowTimeStr", time, "AllowTimeName", name,
				"AppointmentStatus", hourly ? 1 : 2, "IsAppointment", free ? 1 : 0, "AppointmentAllCount", all,
				"AppointmentSingleCount", single);
	}

	/** Rows of cells: per court the hours of the period (1 morning, 2 afternoon, 3 night, else all day), or per session. */
	private List<JsonObject> slotRows(int stadiumId, JsonObject b, String date, int type) {
		List<JsonObject> rows = new ArrayList<>();
		if (i(b, "Mode") == 1) {
			int from = type >= 1 && type <= 3 ? 6 * type : 6, to = type >= 1 && type <= 3 ? from + 6 : 24;
			List<String> courts = strings(b, "Courts");
			for (int c = 0; c < courts.size(); c++) {
				List<JsonObject> cells = new ArrayList<>();
				for (int h = from; h < to; h++) {
					cells.add(cell(stadiumId, b, date, c * 100 + h));
				}
				rows.add(o("Key", courts.get(c), "Value", cells));
			}
		} else {
			List<JsonObject> sessions = objects(b, "Sessions");
			for (int k = 0; k < sessions.size(); k++) {
				rows.add(o("Key", s(sessions.get(k), "Name"), "Value", List.of(cell(stadiumId, b, date, k))));
			}
		}
		return rows;
	}

	private static List<JsonObject> cells(List<JsonObject> rows) {
		List<JsonObject> l = new ArrayList<>();
		rows.forEach(r -> l.addAll(objects(r, "Value")));
		return l;
	}

	JsonObject timeList(P p) {
		int stadiumId = p.i("stadiumId"), sport = p.i("sportTypeId");
		JsonObject b = booking(stadiumId, sport);
		if (b == null) {
			return ok("该项目暂不开放预约。", List.of());
		}
		List<JsonObject> days = new ArrayList<>();
		for (String date : dates()) {
			List<JsonObject> cells = cells(slotRows(stadiumId, b, date, 0));
			boolean free = cells.stream().anyMatch(c -> i(c, "IsAppointment") == 1);
			int people = cells.stream().mapToInt(c -> booked.getOrDefault(i(c, "ID"), 0)).sum();
			long times = cells.stream().filter(c -> booked.containsKey(i(c, "ID"))).count();
			LocalDate d = LocalDate.parse(date);
			days.add(o("DateStr", date, "T_CG_Stadium_ID", stadiumId, "T_CG_SportType_ID", sport, "CurrentDate", date,
					"IsAppointment", free ? 1 : 0, "AppointmentStatus", i(b, "Mode"),
					"DateDescriptionBefore", MONTH_DAY.format(d) + " " + WEEK[d.getDayOfWeek().getValue()],
					"DateDescriptionAfter", free ? "可预约" : "已约满", "AppointmentPersonAllCount", people,
					"AppointmentTimesAllCount", times));
		}
		return ok("加载成功。", days);
	}

	JsonObject slotList(P p) {
		int stadiumId = p.i("stadiumId");
		JsonObject b = booking(stadiumId, p.i("sportTypeId"));
		String date = p.s("datestr").length() >= 10 ? p.s("datestr").substring(0, 10) : "";
		if (b == null || !dates().contains(date)) {
			return ok("该日期不开放预约。", List.of());
		}
		return ok("加载成功。", slotRows(stadiumId, b, date, p.i("type")));
	}

	/** Books the slots named in submitStr (comma-separated ids): one order per slot, waiting for review. */
	JsonObject book(P p) {
		int userId = p.i("userId"), stadiumId = p.i("stadiumId"), sport = p.i("sportTypeId");
		int count = Math.max(1, p.i("userCount"));
		JsonObject u = user(userId), b = booking(stadiumId, sport);
		if (u == null) {
			return fail(401, "请先登录再预约。");
		}
		if (i(u, "RealStatus") != 1) {
			return fail(403, "请先完成实名认证再预约。");
		}
		if (b == null) {
			return fail(404, "该场馆的这个项目不开放预约。");
		}
		List<JsonObject> picked = new ArrayList<>();
		for (String part : new LinkedHashSet<>(List.of(p.s("submitStr").split(",")))) {
			int id = part.trim().matches("\\d+") ? Integer.parseInt(part.trim()) : 0;
			String[] key = id > 0 && id <= slotKeys.size() ? slotKeys.get(id - 1).split("\\|") : null;
			if (key == null || !key[0].equals(String.valueOf(stadiumId)) || !key[1].equals(String.valueOf(sport))) {
				return fail(404, "所选时段不存在，请重新选择。");
			}
			if (!dates().contains(key[2])) {
				return fail(400, "所选日期已不能预约，请重新选择。");
			}
			JsonObject c = cell(stadiumId, b, key[2], Integer.parseInt(key[3]));
			if (i(c, "IsAppointment") == 0 || count > i(c, "AppointmentSingleCount")) {
				return fail(409, "所选时段已被预约或名额不足，请重新选择。");
			}
			picked.add(c);
		}
		if (picked.isEmpty()) {
			return fail(400, "请选择要预约的时段。");
		}
		if (!takeAnyCode(p.s("code"))) {
			return fail(400, "验证码不正确或已失效。");
		}
		JsonObject v = byId(venues, stadiumId);
		for (JsonObject c : picked) {
			int held = i(c, "AppointmentStatus") == 2 ? count : 1;
			booked.merge(i(c, "ID"), held, Integer::sum);
			String slot = s(c, "AllowTimeStr") + " " + s(c, "AllowTimeName");
			orders.add(o("ID", nextId(orders), "UserID", userId, "StadiumID", stadiumId, "SportID", sport,
					"SlotID", i(c, "ID"), "Held", held, "Date", s(c, "CurrentDate"), "Slot", slot, "Count", count,
					"OrderStatus", 1, "Time", now()));
			message(userId, "预约提醒", "您预约的" + s(v, "Name") + s(sport(sport), "TypeName") + "（" + s(c, "CurrentDate")
					+ " " + slot + "）已提交，请等待场馆审核。");
		}
		return ok("预约已提交，请等待审核。", s(picked.get(0), "CurrentDate"));
	}

	JsonObject cancel(P p) {
		JsonObject order = byId(orders, p.i("appointId"));
		if (order == null) {
			return fail(404, "预约不存在。");
		}
		int status = i(order, "OrderStatus");
		if (status != 1 && status != 3) {
			return fail(400, "该预约现在不能取消。");
		}
		order.addProperty("OrderStatus", 7);
		int slot = i(order, "SlotID");
		if (slot > 0 && booked.merge(slot, -i(order, "Held"), Integer::sum) <= 0) {
			booked.remove(slot);
		}
		message(i(order, "UserID"), "预约提醒", "您已取消" + s(byId(venues, i(order, "StadiumID")), "Name") + "（"
				+ s(order, "Date") + " " + s(order, "Slot") + "）的预约。");
		return ok("预约已取消。", "");
	}

	/** Tabs: 0 all, 1 passed, 2 waiting for review, 3 not passed. */
	JsonObject orderList(P p) {
		int userId = p.i("userId"), tab = p.i("status");
		List<JsonObject> rows = orders.stream().filter(x -> i(x, "UserID") == userId)
				.filter(x -> tab == 0 || tab == 1 && i(x, "OrderStatus") >= 3 && i(x, "OrderStatus") <= 6
						|| tab == 2 && i(x, "OrderStatus") == 1 || tab == 3 && i(x, "OrderStatus") == 2)
				.sorted(newestFirst()).map(x -> {
					JsonObject v = byId(venues, i(x, "StadiumID"));
					int[] size = size(s(v, "Image"));
					int status = i(x, "OrderStatus");
					return o("AllowTimeStr", s(x, "Date") + " " + s(x, "Slot"), "AppointmentCount", i(x, "Count"),
							"AppointmentDate", s(x, "Date"), "CurrentDateLong", l(x, "Time"), "ID", i(x, "ID"),
							"ImageHeight", size[1], "ImagePath", url(s(v, "Image")), "ImageWidth", size[0],
							"OrderStatus", status, "OrderStatusDescription", ORDER[status],
							"SportName", s(sport(i(x, "SportID")), "TypeName"), "StadiumName", s(v, "Name"),
							"T_CG_AllocationTime_ID", i(x, "SlotID"), "T_CG_SportType_ID", i(x, "SportID"),
							"T_CG_Stadium_ID", i(x, "StadiumID"), "UserID", userId);
				}).collect(Collectors.toList());
		return ok("加载成功。", page(rows, p));
	}

	// ---- activities

	/** 1 registering, 2 registration closed, 3 under way, 4 always open, 5 ended (days from today in the data). */
	private static int phase(JsonObject a) {
		if (i(a, "End") < 0) {
			return 5;
		}
		if (i(a, "Always") == 1) {
			return 4;
		}
		if (i(a, "RegisterEnd") >= 0) {
			return 1;
		}
		return i(a, "Start") > 0 ? 2 : 3;
	}

	private static String activityDates(JsonObject a) {
		String from = day(i(a, "Start")), to = day(i(a, "End"));
		return from.equals(to) ? from : from + " 至 " + to;
	}

	/** The activity, sport and project of a project id, or null. */
	private JsonObject[] project(int projectId) {
		for (JsonObject a : activities) {
			for (JsonObject s : objects(a, "Sports")) {
				for (JsonObject pj : objects(s, "Projects")) {
					if (i(pj, "ID") == projectId) {
						return new JsonObject[] {a, s, pj};
					}
				}
			}
		}
		return null;
	}

	private JsonObject signUp(int userId, int projectId) {
		for (JsonObject r : signUps) {
			if (i(r, "UserID") == userId && i(r, "ProjectID") == projectId) {
				return r;
			}
		}
		return null;
	}

	/** A passed sign-up waits for its review (4) once the activity has ended. */
	private int signUpStatus(JsonObject r) {
		int status = i(r, "Status");
		return status == 2 && phase(byId(activities, i(r, "ActivityID"))) == 5 ? 4 : status;
	}

	/** Tabs: 0 all, 1 registration closed or under way, 2 registering, 3 ended. */
	JsonObject activityList(P p) {
		int tab = p.i("status");
		List<JsonObject> rows = activities.stream().filter(a -> {
			int ph = phase(a);
			return tab == 0 || tab == 1 && (ph == 2 || ph == 3) || tab == 2 && (ph == 1 || ph == 4) || tab == 3 && ph == 5;
		}).map(a -> {
			int[] size = size(s(a, "Image"));
			return o("ActivityName", s(a, "ActivityName"), "Heigth", size[1], "ID", i(a, "ID"),
					"ImageUrl", url(s(a, "Image")), "RegisterStatus", phase(a), "StatusName", PHASE[phase(a)], "Width", size[0]);
		}).collect(Collectors.toList());
		return ok("加载成功。", page(rows, p));
	}

	JsonObject activityDetail(P p) {
		JsonObject a = byId(activities, p.i("activityId"));
		if (a == null) {
			return fail(404, "活动不存在。");
		}
		int id = i(a, "ID"), phase = phase(a);
		JsonObject v = byId(venues, i(a, "StadiumID"));
		int[] size = size(s(v, "Image"));
		List<JsonObject> cs = comments(1, id, 0);
		return ok("加载成功。", o("AcitivitySportList", objects(a, "Sports").stream().map(s -> {
					JsonObject sport = objects(data, "sports").stream()
							.filter(x -> s(x, "TypeName").equals(s(s, "SportName"))).findFirst().orElseThrow();
					int[] sportSize = size(sportImage(sport, false));
					return o("Height", sportSize[1], "ID", i(s, "ID"), "ImagePath", url(sportImage(sport, false)),
							"ImageSelectedPath", url(sportImage(sport, true)), "SportName", s(s, "SportName"),
							"Width", sportSize[0]);
				}).collect(Collectors.toList()),
				"AcitivtyPlace", s(a, "AcitivtyPlace"),
				"ActivityCommentList", cs.stream().limit(3).map(this::activityComment).collect(Collectors.toList()),
				"ActivityContent", html(s(a, "ActivityContent")), "ActivityDateStr", activityDates(a),
				"ActivityName", s(a, "ActivityName"), "ActivityRequire", s(a, "ActivityRequire"),
				"AgeRequire", s(a, "AgeRequire"), "AllCount", s(a, "AllCount"), "EvaluationCount", cs.size(), "ID", id,
				"Latitude", f(a, "Latitude"), "Longitude", f(a, "Longitude"), "MainUnit", s(a, "MainUnit"),
				"RegisterEndDateStr", day(i(a, "RegisterEnd")), "RegisterStatus", phase, "SexRequire", s(a, "SexRequire"),
				"StadiumHeight", size[1], "StadiumImageUrl", url(s(v, "Image")), "StadiumName", s(v, "Name"),
				"StadiumWidth", size[0], "StatusDescription", PHASE[phase], "T_CG_Stadium_ID", i(a, "StadiumID"),
				"Tel", s(a, "Tel"), "isCollection", collected(p.i("userId"), 2, id)));
	}

	/** The projects of an activity's sport; RegisterStatus 1 means the user may sign up. */
	JsonObject projects(P p) {
		JsonObject a = byId(activities, p.i("activityId")), s = a == null ? null : byId(objects(a, "Sports"), p.i("activitySportId"));
		if (s == null) {
			return fail(404, "没有找到该活动项目。");
		}
		int phase = phase(a), userId = p.i("userId");
		boolean open = phase == 1 || phase == 4;
		return ok("加载成功。", objects(s, "Projects").stream().map(pj -> {
			boolean mine = signUp(userId, i(pj, "ID")) != null;
			int sex = i(pj, "SexType");
			return o("ActivityDate", activityDates(a), "ActivitySportName", s(pj, "Name"),
					"AgeDescription", i(pj, "AgeMin") + "-" + i(pj, "AgeMax") + "岁", "AgeMax", i(pj, "AgeMax"),
					"AgeMin", i(pj, "AgeMin"), "CoachCount", i(pj, "CoachCount"), "ID", i(pj, "ID"),
					"SexRequire", sex == 1 ? "限男性" : sex == 2 ? "限女性" : "不限", "SexType", sex,
					"T_HD_Activity_ID", i(a, "ID"), "TeamMemberCount", i(pj, "TeamMemberCount"),
					"RegisterStatus", mine ? 2 : open ? 1 : 3, "RegisterType", s(pj, "RegisterType"),
					"RegisterStatusDescrib", mine ? "已报名" : open ? "我要报名" : PHASE[phase]);
		}).collect(Collectors.toList()));
	}

	JsonObject submitSignUp(P p) {
		int userId = p.i("userId");
		JsonObject u = user(userId);
		JsonObject[] f = project(p.i("activityProjectId"));
		if (u == null) {
			return fail(401, "请先登录再报名。");
		}
		if (i(u, "RealStatus") != 1) {
			return fail(403, "请先完成实名认证再报名。");
		}
		if (f == null || i(f[0], "ID") != p.i("activityId")) {
			return fail(404, "报名的项目不存在。");
		}
		if (phase(f[0]) != 1 && phase(f[0]) != 4) {
			return fail(400, "该活动现在不能报名。");
		}
		if (signUp(userId, i(f[2], "ID")) != null) {
			return fail(409, "您已报名该项目，请勿重复提交。");
		}
		if (!p.has("ydy") && !p.has("ld")) {
			return fail(400, "请填写参赛人员信息。");
		}
		if (!takeAnyCode(p.s("code"))) {
			return fail(400, "验证码不正确或已失效。");
		}
		signUps.add(o("ID", nextId(signUps), "UserID", userId, "ActivityID", i(f[0], "ID"), "ProjectID", i(f[2], "ID"),
				"Type", p.i("type"), "Leader", p.s("ld"), "Coaches", p.s("jl"), "Athletes", p.s("ydy"), "Status", 1,
				"Time", now()));
		message(userId, "报名提醒", "您已报名" + s(f[0], "ActivityName") + "（" + s(f[2], "Name") + "），请等待审核。");
		return ok("报名已提交，请等待审核。", "");
	}

	/** Tabs: 0 all, 1 passed, 2 waiting for review, 3 not passed. */
	JsonObject mySignUps(P p) {
		int userId = p.i("userId"), tab = p.i("status");
		List<JsonObject> rows = signUps.stream().filter(r -> i(r, "UserID") == userId).filter(r -> {
			int st = signUpStatus(r);
			return tab == 0 || tab == 1 && (st == 2 || st == 4 || st == 5) || tab == 2 && st == 1 || tab == 3 && st == 3;
		}).sorted(newestFirst()).map(r -> {
			JsonObject[] f = project(i(r, "ProjectID"));
			int st = signUpStatus(r);
			return o("ImagePath", url(s(f[0], "Image")), "ActivityName", s(f[0], "ActivityName"),
					"ActivityProjectName", s(f[2], "Name"), "StatusDescription", SIGN_UP[st], "RegisterStatus", st,
					"T_HD_Activity_ID", i(f[0], "ID"), "T_HD_ActivityProject_ID", i(f[2], "ID"));
		}).collect(Collectors.toList());
		return ok("加载成功。", page(rows, p));
	}

	// ---- news

	private static String newsImage(JsonObject n) {
		List<String> pictures = strings(n, "Pictures");
		return pictures.isEmpty() ? "images/news.png" : pictures.get(0);
	}

	JsonObject newsCategories(P p) {
		int[] size = size("images/news.png");
		return ok("加载成功。", objects(data, "newsCategories").stream().map(c -> o("CategoryName", s(c, "CategoryName"),
				"ID", i(c, "ID"), "ImageHeight", size[1], "ImagePath", url("images/news.png"), "ImageWidth", size[0]))
				.collect(Collectors.toList()));
	}

	/** Newest first, of one category (categoryId 0: all, the home feed); top is the page size. */
	JsonObject newsList(P p) {
		int category = p.i("categoryId");
		List<JsonObject> rows = news.stream().filter(n -> category == 0 || i(n, "CategoryID") == category)
				.sorted(newestFirst()).map(n -> {
					int[] size = size(newsImage(n));
					return o("ID", i(n, "ID"), "ImageHeight", size[1], "ImagePath", url(newsImage(n)), "ImageWidth", size[0],
							"InfoTitle", s(n, "InfoTitle"), "ReadCount", i(n, "ReadCount"), "SimpleContent", s(n, "SimpleContent"));
				}).collect(Collectors.toList());
		return ok("加载成功。", page(rows, p.i("pageno"), p.i("top") > 0 ? p.i("top") : PAGE));
	}

	JsonObject newsDetail(P p) {
		JsonObject n = byId(news, p.i("newsId"));
		if (n == null) {
			return fail(404, "文章不存在。");
		}
		n.addProperty("ReadCount", i(n, "ReadCount") + 1);
		return ok("加载成功。", o("CommentNum", comments(2, i(n, "ID"), 0).size(), "ID", i(n, "ID"),
				"InfoContent", html(s(n, "InfoContent")), "InfoTitle", s(n, "InfoTitle"),
				"IsCollection", collected(p.i("userId"), 3, i(n, "ID")), "ReadCount", i(n, "ReadCount"),
				"ReleaseTimeStr", minute(l(n, "Time")), "SimpleContent", s(n, "SimpleContent"), "Editer", s(n, "Editer"),
				"newsPicList", strings(n, "Pictures").stream().map(x -> o("ImageUrl", url(x))).collect(Collectors.toList())));
	}

	// ---- comments: Kind 0 venue, 1 activity, 2 news, 3 group; Type 1 review, 2 message

	/** Approved comments on the target, newest first; type 0 means both kinds. */
	private List<JsonObject> comments(int kind, int target, int type) {
		return comments.stream().filter(c -> i(c, "Kind") == kind && i(c, "Target") == target && i(c, "Status") == 1
				&& (type == 0 || i(c, "Type") == type)).sorted(newestFirst()).collect(Collectors.toList());
	}

	/** The average of the review's ratings that were given. */
	private static float goal(JsonObject c) {
		return (float) ints(c, "Goals").stream().filter(g -> g > 0).mapToInt(g -> g).average().orElse(0);
	}

	/** The keys every comment bean has, then those of the reply and the photos. */
	private JsonObject commentJson(JsonObject c, boolean feedBack) {
		JsonObject u = user(i(c, "UserID"));
		boolean replied = !s(c, "Reply").isEmpty();
		JsonObject j = o("CommentUserHeadImage", u == null ? "" : url(s(u, "HeadImage")), "CommentUserName", displayName(u),
				"EvaluationContent", s(c, "Content"), "EvaluationTimeShow", l(c, "Time"),
				"EvaluationTimeStr", minute(l(c, "Time")), "ID", i(c, "ID"), "FeedBackUserID", 0,
				"ImageList", strings(c, "Images").stream().map(x -> o("ImageUrl", url(x))).collect(Collectors.toList()),
				"ReplyUserHeadImage", "", "ReplyUserName", replied ? "管理员" : "", "Status", i(c, "Status"),
				"T_YH_User_ID", i(c, "UserID"));
		if (feedBack) {
			j.addProperty("FeedBackContent", s(c, "Reply"));
			j.addProperty("FeedBackTimeShow", replied ? l(c, "Time") + 3600000 : 0);
		}
		return j;
	}

	private JsonObject venueComment(JsonObject c) {
		JsonObject j = commentJson(c, false);
		j.addProperty("EvaluationGoals", Math.round(goal(c)));
		j.addProperty("T_CG_FacilitiesAppointment_ID", i(c, "AppointID"));
		j.addProperty("T_CG_Stadium_ID", i(c, "Target"));
		j.addProperty("Type", i(c, "Type"));
		return j;
	}

	private JsonObject activityComment(JsonObject c) {
		JsonObject j = commentJson(c, true);
		j.addProperty("EvaluationGoal", goal(c));
		j.addProperty("T_HD_Activity_ID", i(c, "Target"));
		j.addProperty("Type", i(c, "Type"));
		return j;
	}

	private JsonObject teamComment(JsonObject c) {
		JsonObject j = commentJson(c, true);
		j.addProperty("EvaluationGoals", goal(c));
		j.addProperty("FeedBackTimeStr", l(j, "FeedBackTimeShow"));
		j.addProperty("T_TD_Team_ID", i(c, "Target"));
		return j;
	}

	private JsonObject newsComment(JsonObject c) {
		JsonObject u = user(i(c, "UserID"));
		return o("CommentUserHeadImage", u == null ? "" : url(s(u, "HeadImage")), "CommentUserName", displayName(u),
				"EvaluationContent", s(c, "Content"), "EvaluationTimeShow", l(c, "Time"),
				"EvaluationTimeStr", minute(l(c, "Time")), "ID", i(c, "ID"), "T_ZX_Information_ID", i(c, "Target"),
				"UserID", i(c, "UserID"));
	}

	/** The list's type 1 asks for the reviews, 2 (what the app's lists send) for reviews and messages. */
	JsonObject venueComments(P p) {
		int appointment = p.i("appointmentId"), userId = p.i("userId");
		return ok("加载成功。", page(comments(0, p.i("stadiumId"), p.i("type") == 1 ? 1 : 0).stream()
				.filter(c -> (appointment == 0 || i(c, "AppointID") == appointment) && (userId == 0 || i(c, "UserID") == userId))
				.map(this::venueComment).collect(Collectors.toList()), p));
	}

	JsonObject activityComments(P p) {
		int project = p.i("projectId"), userId = p.i("userId");
		return ok("加载成功。", page(comments(1, p.i("activityId"), p.i("type") == 1 ? 1 : 0).stream()
				.filter(c -> (project == 0 || i(c, "ProjectID") == project) && (userId == 0 || i(c, "UserID") == userId))
				.map(this::activityComment).collect(Collectors.toList()), p));
	}

	JsonObject teamComments(P p) {
		int userId = p.i("userId");
		return ok("加载成功。", page(comments(3, p.i("teamId"), 0).stream()
				.filter(c -> userId == 0 || i(c, "UserID") == userId).map(this::teamComment).collect(Collectors.toList()), p));
	}

	JsonObject newsComments(P p) {
		return ok("加载成功。", page(comments(2, p.i("newsId"), 0).stream().map(this::newsComment).collect(Collectors.toList()), p));
	}

	/** The user's comments: type 1 on venues (CommentKind 1), type 2 on activities (CommentKind 2). */
	JsonObject myComments(P p) {
		int userId = p.i("userId"), kind = p.i("type") == 1 ? 0 : 1;
		List<JsonObject> rows = comments.stream().filter(c -> i(c, "UserID") == userId && i(c, "Kind") == kind)
				.sorted(newestFirst()).map(c -> {
					JsonObject j = commentJson(c, true), t = kind == 0 ? byId(venues, i(c, "Target")) : byId(activities, i(c, "Target"));
					j.addProperty("BussinessID", i(c, "Target"));
					j.addProperty("CommentKind", kind + 1);
					j.addProperty("EvaluationGoalM", goal(c));
					j.addProperty("Title", s(t, kind == 0 ? "Name" : "ActivityName"));
					j.addProperty("Type", i(c, "Type"));
					return j;
				}).collect(Collectors.toList());
		return ok("加载成功。", page(rows, p));
	}

	private JsonObject addComment(int userId, int kind, int target, int type, P p, int appointId, int projectId) {
		JsonObject c = o("ID", nextId(comments), "Kind", kind, "Target", target, "UserID", userId, "Type", type,
				"Content", p.s("content"), "Goals", type == 1 ? List.of(p.i("ServerGoal"), p.i("EnvirGoal"), p.i("FacGoal")) : List.of(),
				"Time", now(), "Status", 1, "AppointID", appointId, "ProjectID", projectId, "Images", List.of());
		comments.add(c);
		return c;
	}

	/** A review or message on a venue; a review of an order (appointId) marks the order reviewed. */
	JsonObject submitVenueComment(P p) {
		int userId = p.i("userId"), stadiumId = p.i("stadiumId"), type = p.i("type") == 1 ? 1 : 2;
		JsonObject order = p.i("appointId") > 0 ? byId(orders, p.i("appointId")) : null;
		if (user(userId) == null) {
			return fail(401, "请先登录。");
		}
		if (byId(venues, stadiumId) == null) {
			return fail(404, "场馆不存在。");
		}
		if (!p.has("content")) {
			return fail(400, type == 1 ? "评价内容不能为空。" : "留言内容不能为空。");
		}
		if (p.i("appointId") > 0 && (order == null || i(order, "UserID") != userId || i(order, "OrderStatus") != 5)) {
			return fail(400, "该预约现在不能评价。");
		}
		JsonObject c = addComment(userId, 0, stadiumId, type, p, p.i("appointId"), 0);
		if (order != null) {
			order.addProperty("OrderStatus", 6);
		}
		return ok(type == 1 ? "评价成功，感谢您的反馈。" : "留言成功。", i(c, "ID"));
	}

	/** A review or message on a venue (0), activity (1), news article (2) or group (3). */
	JsonObject submitComment(P p) {
		int userId = p.i("userId"), kind = p.i("commentType"), target = p.i("bussinessId"), type = p.i("type") == 1 ? 1 : 2;
		int project = p.i("activityProjectID");
		JsonObject on = kind == 0 ? byId(venues, target) : kind == 1 ? byId(activities, target)
				: kind == 2 ? byId(news, target) : kind == 3 ? byId(teams, target) : null;
		JsonObject signUp = kind == 1 && type == 1 && project > 0 ? signUp(userId, project) : null;
		if (user(userId) == null) {
			return fail(401, "请先登录。");
		}
		if (on == null) {
			return fail(404, "评论的内容不存在。");
		}
		if (!p.has("content")) {
			return fail(400, type == 1 ? "评价内容不能为空。" : "留言内容不能为空。");
		}
		if (kind == 1 && type == 1 && project > 0 && (signUp == null || signUpStatus(signUp) != 4)) {
			return fail(400, "该活动现在不能评价。");
		}
		JsonObject c = addComment(userId, kind, target, type, p, 0, kind == 1 ? project : 0);
		if (signUp != null) {
			signUp.addProperty("Status", 5);
		}
		return ok(type == 1 ? "评价成功，感谢您的反馈。" : "留言成功。", i(c, "ID"));
	}

	// ---- repairs and inspectors' sign-ins

	JsonObject repair(P p) {
		int userId = p.i("userId"), stadiumId = p.i("stadiumId");
		if (user(userId) == null) {
			return fail(401, "请先登录。");
		}
		if (byId(venues, stadiumId) == null) {
			return fail(404, "没有找到该场馆，请扫描场馆的二维码。");
		}
		if (!p.has("description") && !p.has("damage")) {
			return fail(400, "请描述需要报修的问题。");
		}
		JsonObject r = o("ID", nextId(repairs), "UserID", userId, "StadiumID", stadiumId, "Type", p.i("repairType"),
				"Damage", p.s("damage"), "Description", p.s("description"), "Status", 0, "Time", now(), "Photos", List.of());
		repairs.add(r);
		return ok("报修已提交，我们会尽快安排处理。", i(r, "ID"));
	}

	JsonObject repairList(P p) {
		int userId = p.i("userId"), type = p.i("repairType");
		return ok("加载成功。", page(repairs.stream().filter(r -> i(r, "UserID") == userId && (type == 0 || i(r, "Type") == type))
				.sorted(newestFirst()).map(r -> o("ID", i(r, "ID"), "Damage", s(r, "Damage"), "Description", s(r, "Description"),
						"RepairStatus", i(r, "Status"), "RepairStatusDescrib", REPAIR[i(r, "Status")],
						"RepairTimeStr", minute(l(r, "Time")), "StadiumName", s(byId(venues, i(r, "StadiumID")), "Name"),
						"T_CG_Stadium_ID", i(r, "StadiumID"), "UserID", userId)).collect(Collectors.toList()), p));
	}

	/** An inspector signs in at a venue; more than 1 km away from it counts as irregular. */
	JsonObject sign(P p) {
		JsonObject u = user(p.i("userId")), v = byId(venues, p.i("stadiumId"));
		if (u == null) {
			return fail(401, "请先登录。");
		}
		if (!s(u, "UserType").equals("100")) {
			return fail(403, "只有巡查员可以签到。");
		}
		if (v == null) {
			return fail(404, "没有找到该场馆，请扫描场馆的二维码。");
		}
		signs.add(o("ID", nextId(signs), "UserID", i(u, "ID"), "StadiumID", i(v, "ID"),
				"SignStatus", km(p, v) > 1 ? "位置异常" : "正常", "Time", now()));
		return ok("签到成功。", "");
	}

	JsonObject signList(P p) {
		int userId = p.i("userId");
		return ok("加载成功。", page(signs.stream().filter(x -> i(x, "UserID") == userId).sorted(newestFirst())
				.map(x -> o("ID", i(x, "ID"), "RegisterTimeStr", minute(l(x, "Time")), "SignStatus", s(x, "SignStatus"),
						"StadiumName", s(byId(venues, i(x, "StadiumID")), "Name"), "T_CG_Stadium_ID", i(x, "StadiumID"),
						"T_YH_User_ID", userId)).collect(Collectors.toList()), p));
	}

	// ---- version, guide pages, web pages, files

	JsonObject version(P p) {
		JsonObject v = data.getAsJsonObject("version");
		return ok("加载成功。", o("Description", s(v, "Description"), "DownLoadUrl", url(s(v, "DownLoadUrl")),
				"ForcedUpdate", i(v, "ForcedUpdate"), "VersionNo", s(v, "VersionNo")));
	}

	/**
	 * For tests only: publishes a version (no call can make one); a package given is served at
	 * its DownLoadUrl.
	 */
	public synchronized void release(String versionNo, int forcedUpdate, String downLoadUrl, byte[] apk) {
		JsonObject v = data.getAsJsonObject("version");
		v.addProperty("VersionNo", versionNo);
		v.addProperty("ForcedUpdate", forcedUpdate);
		v.addProperty("DownLoadUrl", downLoadUrl);
		if (apk != null) {
			files.put(downLoadUrl, apk);
		}
	}

	JsonObject guidePages(P p) {
		return ok("加载成功。", objects(data, "guidePages").stream().map(g -> {
			int[] size = size(s(g, "ImageUrl"));
			return o("Hight", size[1], "ImageUrl", url(s(g, "ImageUrl")), "LinkUrl", s(g, "LinkUrl"),
					"PhoneType", s(g, "PhoneType"), "VersionNo", s(g, "VersionNo"), "Width", size[0]);
		}).collect(Collectors.toList()));
	}

	/** A static page of the web server, or null. */
	String page(String name) {
		JsonObject pages = data.getAsJsonObject("pages");
		return pages.has(name) ? pages.get(name).getAsString() : null;
	}

	/** An uploaded file, or null. */
	byte[] file(String path) {
		return files.get(path);
	}

	/** Takes an uploaded photo: the user's head image, a repair's photo, or a comment's (at most 3). */
	JsonObject upload(String call, P p, byte[] file) {
		if (file.length == 0) {
			return fail(400, "没有收到图片。");
		}
		JsonObject owner;
		String list;
		switch (call) {
			case "photoapp":
				owner = user(p.i("uid"));
				if (owner == null) {
					return fail(404, "用户不存在。");
				}
				owner.addProperty("HeadImage", save(file));
				return ok("头像上传成功。", url(s(owner, "HeadImage")));
			case "UploadRepairPhoto":
				owner = byId(repairs, p.i("repairId"));
				list = "Photos";
				break;
			case "StadiumCommentPhotoSubmit":
			case "ActivityCommentPhotoSubmit":
				owner = byId(comments, p.i("commentId"));
				owner = owner != null && i(owner, "Kind") == (call.startsWith("Stadium") ? 0 : 1) ? owner : null;
				list = "Images";
				break;
			default:
				return fail(404, "没有这个接口。");
		}
		if (owner == null || i(owner, "UserID") != p.i("userId")) {
			return fail(404, "图片所属的记录不存在。");
		}
		if (list.equals("Images") && strings(owner, list).size() >= 3) {
			return fail(400, "最多上传3张图片。");
		}
		if (!owner.has(list)) {
			owner.add(list, new JsonArray());
		}
		String path = save(file);
		owner.getAsJsonArray(list).add(path);
		return ok("图片上传成功。", url(path));
	}

	private String save(byte[] file) {
		boolean png = file.length > 4 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G';
		String path = "upload/" + (files.size() + 1) + (png ? ".png" : ".jpg");
		files.put(path, file);
		return path;
	}
}
