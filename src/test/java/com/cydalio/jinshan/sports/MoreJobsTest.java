/*
 * Robolectric tests for the more tab, the repair centre, inspector sign-in, QR scanning and the
 * constitution centre, all run against the in-process Backend store. Each test opens screens
 * through the JobTestBase helpers, acts on their views, then checks dialogs, toasts, started
 * intents and the rows written to the store's tables. A scan is simulated in three steps: the
 * preview surface's callbacks are fired, the scanner fragment's camera is read by reflection, and
 * one NV21 frame with a QR code drawn into it is fed in. Photos are added by answering the gallery
 * and crop intents in turn. Setting Backend.down around a single load-more makes that request
 * fail, and it is cleared before the retry.
 */
package com.cydalio.jinshan.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.Backend;

import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.util.UserInfo;

/** Jobs 30-34 and 48: the more tab, repair, inspector sign-in, scanning, the constitution centre. */
public class MoreJobsTest extends JobTestBase {
	/**
	 * Logging in with this phone gives inspector rights; the tests below read the sign and repair
	 * records of user ID 2 as this account's.
	 */
	private static final String INSPECTOR = "13800000100";

	/**
	 * Runs before every test, so any code that checks the external storage state finds it mounted.
	 */
	@Before
	public void sdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void moreTabChecksLoginAndLetsOnlyInspectorsSignIn() {
		// Clearing the stored user makes the more tab start logged out, so the login prompt
		// appears.
		new UserInfo(app).clearUser();
		MainTabActivity main = open(MainTabActivity.class);
		main.findViewById(R.id.radio_button5).performClick();
		settle();
		click(main, "报修中心");
		assertEquals("您还未登录，请先登录。", dialogText());
		// The middle button of the login prompt starts the login screen with jumpLink 1.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_middle).performClick();
		// getNextStartedActivity removes the intent from the queue, so the assertNull below sees
		// only starts made after this point.
		assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("jumpLink", 0));

		login("13800000001");
		click(main, "巡查员签到");
		assertEquals("您没有权限", dialogText());
		assertNull(shadowOf(app).getNextStartedActivity());
		click(main, "报修中心");
		assertEquals("报修中心", title(follow(ActivityRepair.class)));

		login(INSPECTOR);
		click(main, "巡查员签到");
		assertEquals("指导员巡查员签到", title(follow(ActivityInspectorSign.class)));
	}

	@Test
	public void repairCentreScansAVenueAndSubmitsAReportWithPhotos() throws Exception {
		// member registers and logs in a fresh phone, so repairs(user) holds only this test's
		// report.
		int user = member("13912000031");
		ActivityRepair repair = open(ActivityRepair.class);
		// CodeType 1 with ID 2 names venue 2, so the repair centre should open on that venue.
		scan(camera(repair), "{\"CodeType\":\"1\",\"ID\":\"2\"}");
		// peek leaves the intent queued for follow, and the test keeps it to hand the result back
		// to the repair screen later.
		Intent asked = shadowOf(app).peekNextStartedActivity();
		ActivityRepairCenter center = follow(ActivityRepairCenter.class);
		String venue = venue(2);
		assertEquals("您已成功搜索到场地：" + venue, text(center, R.id.tv_title));

		center.findViewById(R.id.rb_02).performClick();
		((EditText) center.findViewById(R.id.et_detail)).setText("南门羽毛球网断了");
		// The detail is 8 characters long and the counter allows 100, so 100 - 8 = 92 remain.
		assertEquals("还可以输入92个字", text(center, R.id.tv_state));
		// Filling two of the slots should store exactly two photos with the report.
		photo(center, R.id.iv_img1);
		photo(center, R.id.iv_img3);
		center.findViewById(R.id.tv_submit).performClick();
		settle();
		assertEquals("报修已提交，我们会尽快安排处理。", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_middle).performClick();
		// Confirming the success dialog sets RESULT_OK and finishes the centre.
		assertEquals(Activity.RESULT_OK, shadowOf(center).getResultCode());
		assertTrue(center.isFinishing());
		// repairs sorts newest first, so get(0) is the report just made; rb_02 should have stored
		// "中度".
		JsonObject row = repairs(user).get(0);
		assertEquals("中度", row.get("Damage").getAsString());
		assertEquals(2, row.get("StadiumID").getAsInt());
		assertEquals(2, row.getAsJsonArray("Photos").size());

		// Handing RESULT_OK back to the repair screen moves its pager to page 1, where the new
		// report is listed as damage, a full-width space, then the detail.
		shadowOf(repair).receiveResult(asked, Activity.RESULT_OK, new Intent());
		settle();
		assertEquals(1, ((ViewPager) repair.findViewById(R.id.vPager)).getCurrentItem());
		assertNotNull(find(repair.findViewById(R.id.vPager), "中度　南门羽毛球网断了"));
	}

	@Test
	public void repairHistoryPagesMyReports() {
		int user = member("13912000032");
		// Eleven reports make one full page of ten plus one left over for the second page.
		for (int i = 1; i <= 11; i++) {
			new VenueDaoImpl(app).submitRepair(user, 1, 1, "轻微", "第" + i + "号灯不亮");
		}
		// The "person" item opens the screen on the list of the user's own reports.
		ActivityRepair repair = open(ActivityRepair.class, new Intent().putExtra("item", "person"));
		ListView lv = list(repair);
		assertEquals(10, rows(lv));
		// The list is newest first, so the eleventh report is already on the first page.
		assertNotNull(find(lv, "轻微　第11号灯不亮"));
		// Selecting the last row scrolls the list to the bottom before load-more runs.
		lv.setSelection(lv.getCount() - 1);
		settle();
		// With the backend down, the failed page must leave the ten rows and the list visible; the
		// next loadMore asks for the same page again and adds the eleventh row.
		Backend.down = true;
		loadMore(lv);
		Backend.down = false;
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(10, rows(lv));
		loadMore(lv);
		assertEquals(11, rows(lv));
	}

	@Test
	public void signHistoryPagesAndKeepsItsRowsWhenLoadingMoreFails() {
		login(INSPECTOR);
		for (int i = 0; i < 10; i++) {
			// Ten sign records for user 2 at venue 1 make sure there is at least one full page, on
			// top of whatever the store already holds.
			new VenueDaoImpl(app).submitSignRecord(2, 1, "", "");
		}
		// This counts every sign by user 2, seeded ones included; two pages of ten are capped by
		// that total, so 13 signs would show 13 rows.
		long signs = Backend.store().table("signs").stream().filter(x -> x.get("UserID").getAsInt() == 2).count();
		ActivityInspectorSign sign = open(ActivityInspectorSign.class);
		sign.findViewById(R.id.tv_history).performClick();
		settle();
		// The pager holds several lists, so the test climbs from the row that shows venue 1's name
		// up to its ListView.
		View v = find(sign.findViewById(R.id.vPager), venue(1));
		while (!(v instanceof ListView)) {
			v = (View) v.getParent();
		}
		ListView lv = (ListView) v;
		assertEquals(10, rows(lv));
		lv.setSelection(lv.getCount() - 1);
		settle();
		Backend.down = true;
		loadMore(lv);
		Backend.down = false;
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(10, rows(lv));
		loadMore(lv);
		assertEquals(Math.min(20, signs), rows(lv));
	}

	@Test
	public void inspectorSignsInByScanAndRecordsAProblem() throws Exception {
		login(INSPECTOR);
		// Counts are taken first because the store may already hold signs and repairs.
		int signs = Backend.store().table("signs").size();
		int problems = repairs(2).size();
		ActivityInspectorSign sign = open(ActivityInspectorSign.class);
		scan(camera(sign), "{\"CodeType\":\"1\",\"ID\":\"3\"}");
		// Scanning venue 3 as an inspector signs in at once and adds one row to the signs table.
		assertEquals("签到成功。\n是否记录场馆问题？", dialogText());
		assertEquals(signs + 1, Backend.store().table("signs").size());
		// The left button accepts recording a problem; the started intent carries venue ID 3.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_left).performClick();
		Intent asked = shadowOf(app).peekNextStartedActivity();
		assertEquals(3, asked.getIntExtra("id", 0));
		ActivityProblem problem = follow(ActivityProblem.class);
		((EditText) problem.findViewById(R.id.et_detail)).setText("看台栏杆松动");
		photo(problem, R.id.iv_img2);
		// A close button appears on a slot once it holds a photo.
		assertEquals(View.VISIBLE, problem.findViewById(R.id.iv_close2).getVisibility());
		problem.findViewById(R.id.tv_submit).performClick();
		settle();
		// The problem screen reports success with a toast instead of a dialog, and it finishes.
		assertEquals("报修已提交，我们会尽快安排处理。", toast());
		assertTrue(problem.isFinishing());
		JsonObject row = repairs(2).get(0);
		assertEquals(problems + 1, repairs(2).size());
		assertEquals("看台栏杆松动", row.get("Description").getAsString());
		assertEquals(1, row.getAsJsonArray("Photos").size());

		// The history tab should now list venue 3, and the problem tab the new description.
		sign.findViewById(R.id.tv_history).performClick();
		settle();
		assertNotNull(find(sign.findViewById(R.id.vPager), venue(3)));
		sign.findViewById(R.id.tv_problem).performClick();
		settle();
		assertNotNull(find(sign.findViewById(R.id.vPager), "看台栏杆松动"));
	}

	@Test
	public void personalCentreScannerOpensTheRepairReport() throws Exception {
		int user = member("13912000034");
		// The capture screen uses the same scanner; it finishes once the repair centre it started
		// returns RESULT_OK.
		MipcaActivityCapture capture = open(MipcaActivityCapture.class);
		scan(camera(capture), "{\"CodeType\":\"1\",\"ID\":\"1\"}");
		Intent asked = shadowOf(app).peekNextStartedActivity();
		ActivityRepairCenter center = follow(ActivityRepairCenter.class);
		assertEquals("您已成功搜索到场地：" + venue(1), text(center, R.id.tv_title));
		// rb_03 should store the damage level "严重".
		center.findViewById(R.id.rb_03).performClick();
		((EditText) center.findViewById(R.id.et_detail)).setText("泳池排水口盖板缺失");
		center.findViewById(R.id.tv_submit).performClick();
		settle();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_middle).performClick();
		assertEquals("严重", repairs(user).get(0).get("Damage").getAsString());
		shadowOf(capture).receiveResult(asked, Activity.RESULT_OK, new Intent());
		assertTrue(capture.isFinishing());
	}

	@Test
	public void constitutionCentreBooksAFreeTimeAndListsReports() {
		ActivityConstitution centre = open(ActivityConstitution.class);
		centre.findViewById(R.id.tv_yy).performClick();
		ActivityConstitutionOrder order = follow(ActivityConstitutionOrder.class);
		ViewGroup gv = order.findViewById(R.id.gv);
		// The grid holds 21 cells, three rows of seven; position 7 + 4 is the fifth cell of the
		// second row.
		assertEquals(21, gv.getChildCount());
		View tuesday = gv.getChildAt(7 + 4).findViewById(R.id.tv);
		tuesday.performClick();
		// Picking that date fills the first time slot with 9:00-11:00.
		assertEquals("9:00-11:00", text(order, R.id.tv_time1));
		// With tv_time1 clicked, submitting shows an empty dialog text; after tv_time2 is clicked,
		// the dialog shows "13:00-16:00".
		order.findViewById(R.id.tv_time1).performClick();
		order.findViewById(R.id.tv_submit).performClick();
		assertEquals("", dialogText());
		order.findViewById(R.id.tv_time2).performClick();
		order.findViewById(R.id.tv_submit).performClick();
		assertEquals("13:00-16:00", dialogText());
		gv.getChildAt(7).findViewById(R.id.tv).performClick();
		assertEquals("9:00-11:00", text(order, R.id.tv_time1));

		centre.findViewById(R.id.tv_bg).performClick();
		ActivityConstitutionHistory history = follow(ActivityConstitutionHistory.class);
		ListView lv = history.findViewById(R.id.lv);
		// The history shows four reports, and a "查看报告" state is drawn in the text_blue colour.
		assertEquals(4, rows(lv));
		TextView state = (TextView) find(lv, "查看报告");
		assertEquals(history.getResources().getColor(R.color.text_blue), state.getCurrentTextColor());
	}

	@Test
	public void aDateCellReusedForAHeaderOrADisabledDateSelectsNothing() {
		ActivityConstitutionOrder order = open(ActivityConstitutionOrder.class);
		android.widget.GridView gv = order.findViewById(R.id.gv);
		String time = text(order, R.id.tv_time1);
		// Child 7 + 1 is a cell that a click can select from; it is then rebound through the
		// adapter for other positions.
		View enabled = gv.getChildAt(7 + 1);
		// Rebinding the cell's view as position 0 and then as position 7 must replace its click
		// behaviour, so a click leaves tv_time1 unchanged both times.
		gv.getAdapter().getView(0, enabled, gv).findViewById(R.id.tv).performClick();
		assertEquals(time, text(order, R.id.tv_time1));
		gv.getAdapter().getView(7, enabled, gv).findViewById(R.id.tv).performClick();
		assertEquals(time, text(order, R.id.tv_time1));
	}

	@Test
	public void scanAndReportChecks() throws Exception {
		member("13912000035");
		ActivityRepair repair = open(ActivityRepair.class);
		Camera camera = camera(repair);
		// Plain text is not a valid code, so only a toast appears and no screen is started.
		scan(camera, "金山体育");
		assertEquals("无效的二维码", toast());
		assertNull(shadowOf(app).getNextStartedActivity());
		wait(java.time.Duration.ofSeconds(2));
		// Venue ID 999 is not in the store, yet the centre still opens and shows a load-failure
		// toast.
		scan(camera, "{\"CodeType\":\"1\",\"ID\":\"999\"}");
		ActivityRepairCenter center = follow(ActivityRepairCenter.class);
		assertEquals("加载数据失败，请检查网络连接。", toast());

		int before = Backend.store().table("repairs").size();
		// An empty detail is rejected before any request, so the repairs table keeps its size.
		center.findViewById(R.id.tv_submit).performClick();
		assertEquals("损坏细节内容不能为空。", toast());
		// Leaving with an unsent report asks first; the right button confirms leaving.
		center.onBackPressed();
		assertEquals(" 尚未提交，是否确认离开本页面？", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_right).performClick();
		assertTrue(center.isFinishing());
		assertEquals(before, Backend.store().table("repairs").size());

		// With type 2, submitting fails: no dialog stays shown, a load-failure toast appears and
		// no row is added.
		center = open(ActivityRepairCenter.class, new Intent().putExtra("type", 2).putExtra("id", 1));
		((EditText) center.findViewById(R.id.et_detail)).setText("看台座椅损坏");
		center.findViewById(R.id.tv_submit).performClick();
		settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("加载数据失败，请检查网络连接。", toast());
		assertEquals(before, Backend.store().table("repairs").size());
		// For the unknown venue the submit adds nothing, so the back arrow still asks before
		// leaving.
		center = open(ActivityRepairCenter.class, new Intent().putExtra("type", 1).putExtra("id", 999));
		((EditText) center.findViewById(R.id.et_detail)).setText("看台座椅损坏");
		center.findViewById(R.id.tv_submit).performClick();
		settle();
		center.findViewById(R.id.iv_top_left_back).performClick();
		assertEquals(" 尚未提交，是否确认离开本页面？", dialogText());
		center = open(ActivityRepairCenter.class, new Intent().putExtra("type", 1).putExtra("id", 1));
		((EditText) center.findViewById(R.id.et_detail)).setText("看台座椅损坏");
		center.findViewById(R.id.tv_submit).performClick();
		settle();
		// Once venue 1's report is sent, the dialog can be dismissed with back, and the back arrow
		// then finishes the page with RESULT_OK without asking.
		ShadowDialog.getLatestDialog().onBackPressed();
		center.findViewById(R.id.iv_top_left_back).performClick();
		assertTrue(center.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(center).getResultCode());

		ActivityProblem problem = open(ActivityProblem.class, new Intent().putExtra("id", 3));
		problem.findViewById(R.id.tv_submit).performClick();
		assertEquals("损坏细节内容不能为空。", toast());
		photo(problem, R.id.iv_img3);
		// Closing a slot's photo hides its close button again.
		problem.findViewById(R.id.iv_close3).performClick();
		assertEquals(View.GONE, problem.findViewById(R.id.iv_close3).getVisibility());

		// The logged-in member is not an inspector, so a scan on the sign-in screen only shows a
		// toast.
		ActivityInspectorSign sign = open(ActivityInspectorSign.class);
		scan(camera(sign), "{\"CodeType\":\"1\",\"ID\":\"3\"}");
		assertEquals("只有巡查员可以签到。", toast());
	}

	// ---- helpers

	/** Registers a member with an SMS code as ActivityRegin does, logs in; returns the member's ID. */
	private int member(String phone) {
		// Type 1 asks the backend for a registration code, and Backend.lastCode returns that code
		// so Regin can succeed.
		new CommonDaoImpl(app).getVerifcode(phone, 1);
		new MemberDaoImpl(app).Regin(phone, "123456", Backend.lastCode(phone));
		login(phone);
		return new UserInfo(app).getUser().getID();
	}

	/** The surface appears (Android does this once the preview is on screen); the scanner's camera. */
	private static Camera camera(Activity activity) throws Exception {
		SurfaceView view = activity.findViewById(R.id.preview_view);
		FragmentScanCode fragment = null;
		// The callbacks are iterated over a copy, so the loop stays valid if a callback adds or
		// removes callbacks. Every callback is cast to FragmentScanCode, and the last one is kept.
		for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
			c.surfaceCreated(view.getHolder());
			fragment = (FragmentScanCode) c;
		}
		// surfaceCreated should have opened the camera, and the private camera field is read by
		// reflection so the test can feed it frames.
		Field field = FragmentScanCode.class.getDeclaredField("camera");
		field.setAccessible(true);
		return (Camera) field.get(fragment);
	}

	/** The camera shows a QR code of the text: one NV21 preview frame. */
	private void scan(Camera camera, String text) throws Exception {
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		// NV21 has width * height luma bytes followed by half as many chroma bytes; a 640x480
		// preview gives 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// Every byte starts at 255, so the luma plane is white behind the code.
		Arrays.fill(frame, (byte) 255);
		// The code is centred: on a 640x480 preview with a 300-wide code, left = (640 - 300) / 2 =
		// 170. The preview must be at least as large as the code, or the offsets go negative.
		int left = (size.width - code.getWidth()) / 2, top = (size.height - code.getHeight()) / 2;
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				if (code.get(x, y)) {
					// Only luma bytes are written; each dark module becomes black at row top + y,
					// column left + x.
					frame[(top + y) * size.width + left + x] = 0;
				}
			}
		}
		// The preview callback decodes the frame, and settle runs whatever work it posts.
		shadowOf(camera).invokePreviewCallback(frame);
		settle();
	}

	/** Adds a photo in a slot: the gallery is picked, the picture cropped (the other apps answer). */
	private void photo(Activity activity, int slot) {
		// The slot opens a dialog whose photo button starts the gallery. The two results must be
		// given in order, because getNextStartedActivity hands out the gallery intent first and
		// then the crop intent that the gallery answer starts.
		activity.findViewById(slot).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_photo).performClick();
		shadowOf(activity).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		shadowOf(activity).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888)));
	}

	private static List<JsonObject> repairs(int user) {
		// Returns only the given user's repairs, sorted by descending ID so the newest report
		// comes first.
		List<JsonObject> l = Backend.store().table("repairs").stream()
				.filter(r -> r.get("UserID").getAsInt() == user).collect(Collectors.toList());
		l.sort((a, b) -> b.get("ID").getAsInt() - a.get("ID").getAsInt());
		return l;
	}

	private static String venue(int id) {
		// get() throws NoSuchElementException when no venue has that ID.
		return Backend.store().table("venues").stream().filter(v -> v.get("ID").getAsInt() == id)
				.findFirst().get().get("Name").getAsString();
	}

	/** Taps the grid cell that shows the text. */
	private void click(Activity activity, String text) {
		// Climbs to the nearest ancestor that has a click listener. If the text is absent, or no
		// ancestor has a listener, this ends in a NullPointerException.
		View v = find(activity.getWindow().getDecorView(), text);
		while (!v.hasOnClickListeners()) {
			v = (View) v.getParent();
		}
		v.performClick();
		settle();
	}

	/**
	 * Depth-first search in child order that returns the first TextView whose text equals the
	 * given text exactly, or null when none does.
	 */
	private static View find(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = find(((ViewGroup) root).getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** The list on the pager's shown page. */
	private static ListView list(Activity activity) {
		ViewPager pager = activity.findViewById(R.id.vPager);
		List<ListView> lists = new ArrayList<>();
		collect(pager, lists);
		// Returns the first ListView in child order; it throws IndexOutOfBoundsException if the
		// pager holds none.
		return lists.get(0);
	}

	private static void collect(View v, List<ListView> lists) {
		if (v instanceof ListView) {
			lists.add((ListView) v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), lists);
			}
		}
	}

	private static int rows(ListView lv) {
		// Counts the wrapped adapter's rows, so header and footer views such as a load-more footer
		// are not counted. The cast needs the list to have a header or footer.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String title(Activity activity) {
		return text(activity, R.id.tv_top_title);
	}

	private static String dialogText() {
		// Reads the info text of the most recently created dialog, whether or not it is still
		// showing.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_info)).getText().toString();
	}
}
