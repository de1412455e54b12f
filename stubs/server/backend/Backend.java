package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in of the app's backend (the real one can't be had): the HTTP side. It listens on
 * 127.0.0.1 at the app's ports: 51001 the API (/app/*, /member/*, GET query or POST form),
 * 51003 the photo uploads (/uploadfile/*) and the files it serves (/images/*, /upload/*, /download/*), 8020
 * the web pages (/read.htm). The data and the rules are in Store, seeded from data.json;
 * SMS codes go to this log, as there is no SMS service.
 */
public final class Backend {
	/** Where data.json and images/ are, from the project root (where Maven runs the tests). */
	static final Path HOME = Paths.get("stubs/server/backend");
	/** The address that stands for the app's server: the setting the app reads (see net.HttpUtils). */
	static final String HOST = System.getProperty("sports.server.host", "127.0.0.1");
	private static final int API = 51001, FILES = 51003, PAGES = 8020;
	/**
	 * Names the thread that holds the running servers and stops them when interrupted. Each
	 * Robolectric sandbox loads this class again; the one that starts last takes the ports over.
	 */
	private static final String RUNNING = "backend-running";
	private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private static Store store;
	/** While true, every call answers 503, as a server that is down (for tests of the app's failure paths). */
	public static volatile boolean down;
	private static Thread running;

	private Backend() {
	}

	/** Starts the three servers, once (again in a class loader whose servers another one took over). */
	public static synchronized void start() {
		if (running != null && running.isAlive()) {
			return;
		}
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().equals(RUNNING)) {
				t.interrupt();
				try {
					t.join();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		ExecutorService pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		});
		List<HttpServer> servers = new ArrayList<>();
		Runnable stop = () -> {
			servers.forEach(s -> s.stop(0));
			pool.shutdown();
		};
		try {
			if (store == null) {
				store = new Store(HOME);
			}
			for (int port : new int[] {API, FILES, PAGES}) {
				HttpServer server = HttpServer.create(new InetSocketAddress(HOST, port), 0);
				server.createContext("/", ex -> handle(ex, port));
				server.setExecutor(pool);
				server.start();
				servers.add(server);
			}
		} catch (IOException e) {
			stop.run();
			throw new UncheckedIOException(e);
		}
		running = new Thread(() -> {
			try {
				Thread.sleep(Long.MAX_VALUE);
			} catch (InterruptedException e) {
				stop.run();
			}
		}, RUNNING);
		running.setDaemon(true);
		running.start();
	}

	public static void main(String[] args) {
		start();
		System.out.println("[backend] listening on " + HOST + ": " + API + " (API), " + FILES + " (uploads, images), "
				+ PAGES + " (pages)");
	}

	/** The store behind the API, for tests to read. */
	public static Store store() {
		start();
		return store;
	}

	/** The last SMS code sent to the phone, or null. */
	public static String lastCode(String phone) {
		return store().code(phone);
	}

	private static void handle(HttpExchange ex, int port) {
		try {
			if (down) {
				send(ex, 503, "text/plain", new byte[0]);
				return;
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = ex.getRequestHeaders().getFirst("Content-Type"), path = ex.getRequestURI().getPath();
			Map<String, String> params = new HashMap<>();
			parse(ex.getRequestURI().getRawQuery(), params);
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(body, StandardCharsets.UTF_8), params);
			}
			Store.P p = new Store.P(params);
			if (port == PAGES) {
				String page = store.page(path.substring(1));
				send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
						(page == null ? "<html><body>404</body></html>" : page).getBytes(StandardCharsets.UTF_8));
			} else if (port == FILES && path.startsWith("/images/") && !path.substring(8).matches(".*(/|\\.\\.).*")
					&& Files.isRegularFile(HOME.resolve(path.substring(1)))) {
				send(ex, 200, "image/png", Files.readAllBytes(HOME.resolve(path.substring(1))));
			} else if (port == FILES && (path.startsWith("/upload/") || path.startsWith("/download/"))) {
				byte[] file;
				synchronized (store) {
					file = store.file(path.substring(1));
				}
				send(ex, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "image/jpeg",
						file == null ? new byte[0] : file);
			} else {
				JsonObject reply;
				synchronized (store) {
					reply = port == API ? api(path, p) : path.startsWith("/uploadfile/")
							? store.upload(path.substring(12), p, filePart(type, body)) : null;
				}
				send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(
						reply == null ? Store.fail(404, "没有这个接口：" + path) : reply).getBytes(StandardCharsets.UTF_8));
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			try {
				send(ex, 500, "application/json; charset=utf-8",
						GSON.toJson(Store.fail(500, "服务器出错了，请稍后再试。")).getBytes(StandardCharsets.UTF_8));
			} catch (IOException ignored) {
				// the client has gone
			}
		} finally {
			ex.close();
		}
	}

	/** The calls of the API: each path is one rule of the store. */
	private static JsonObject api(String path, Store.P p) {
		Store s = store;
		return switch (path) {
			case "/app/verifcode" -> s.verifcode(p);
			case "/app/DeviceToken" -> s.deviceToken(p);
			case "/app/GetNotify" -> s.notify(p);
			case "/app/Scanning" -> s.scanning(p);
			case "/app/GetNewVersionInfo" -> s.version(p);
			case "/app/GetGuidPageList" -> s.guidePages(p);
			case "/member/login" -> s.login(p);
			case "/member/register" -> s.register(p);
			case "/member/member" -> s.member(p);
			case "/member/NickName_Update" -> s.nickname(p);
			case "/member/UpdatePass" -> s.updatePass(p);
			case "/member/RealySure" -> s.realySure(p);
			case "/member/UserMessage_List" -> s.messageList(p);
			case "/member/Message_Detail" -> s.messageDetail(p);
			case "/member/Collection_List" -> s.collectionList(p);
			case "/member/Appointment_List" -> s.orderList(p);
			case "/member/MyActivityProject_List" -> s.mySignUps(p);
			case "/member/MyComment_List" -> s.myComments(p);
			case "/app/Repair_List" -> s.repairList(p);
			case "/app/SignRecord_List" -> s.signList(p);
			case "/app/Activity_List" -> s.activityList(p);
			case "/app/Activity_Detail" -> s.activityDetail(p);
			case "/app/Activity_Comment_List" -> s.activityComments(p);
			case "/app/ActivityRegister_Show" -> s.projects(p);
			case "/app/ActivityRegister_Submit" -> s.submitSignUp(p);
			case "/app/Comment_Submit" -> s.submitComment(p);
			case "/app/NewsCategory_List" -> s.newsCategories(p);
			case "/app/News_List" -> s.newsList(p);
			case "/app/News_Detail" -> s.newsDetail(p);
			case "/app/News_Comment_List" -> s.newsComments(p);
			case "/app/StadiumTeam_Category" -> s.category(p);
			case "/app/IndexDetail" -> s.indexDetail(p);
			case "/app/StadiumTeam_List" -> s.placeList(p);
			case "/app/StadiumTeam_MapList" -> s.placeMap(p);
			case "/app/Stadium_Detail" -> s.stadiumDetail(p);
			case "/app/Team_Detail" -> s.teamDetail(p);
			case "/app/Stadium_Comment_List" -> s.venueComments(p);
			case "/app/Team_Comment_List" -> s.teamComments(p);
			case "/app/StadiumTime_Get" -> s.timeList(p);
			case "/app/StadiumSure_Show" -> s.slotList(p);
			case "/app/StadiumSubmit" -> s.book(p);
			case "/app/AppoinmentCancle" -> s.cancel(p);
			case "/app/Collection_Submit" -> s.collect(p, true);
			case "/app/Collection_Cancle" -> s.collect(p, false);
			case "/app/Stadium_Comment_Submit" -> s.submitVenueComment(p);
			case "/app/RepairSubmit" -> s.repair(p);
			case "/app/SignRecord_Submit" -> s.sign(p);
			case "/app/getAreaRegionalByLatAndLog" -> s.area(p);
			default -> null;
		};
	}

	private static void parse(String query, Map<String, String> params) {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq != 0 && !pair.isEmpty()) {
				params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** The file of a multipart/form-data body (its first part with a filename), or the whole body. */
	private static byte[] filePart(String type, byte[] body) {
		int at = type == null ? -1 : type.indexOf("boundary=");
		if (at < 0) {
			return body;
		}
		String boundary = type.substring(at + 9).split(";")[0].replace("\"", "").trim();
		byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int part = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
		while (part >= 0) {
			int head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), part);
			int end = head < 0 ? -1 : indexOf(body, next, head + 4);
			if (end < 0) {
				break;
			}
			if (new String(body, part, head - part, StandardCharsets.ISO_8859_1).contains("filename=")) {
				return Arrays.copyOfRange(body, head + 4, end);
			}
			part = end + 2;
		}
		return new byte[0];
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		for (int k = from; k <= data.length - what.length; k++) {
			if (Arrays.equals(data, k, k + what.length, what, 0, what.length)) {
				return k;
			}
		}
		return -1;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			ex.getResponseBody().write(body);
		}
	}
}
