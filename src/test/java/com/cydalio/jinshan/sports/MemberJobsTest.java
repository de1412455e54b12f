/*
 * Robolectric tests that drive the member screens by typing into views, clicking and following
 * started intents, then check toasts, shown text and the rows the local Backend keeps in its store
 * tables. Helpers register fresh members through MemberDaoImpl, book venue orders and read
 * ZListView rows by header-adjusted position. Each click is followed by settle, so server replies
 * have landed before any assertion. follow takes the next started intent off Robolectric's queue,
 * so each navigation must be checked once and in order. Backend.down is set true around a single
 * action to make it fail, then reset.
 */
package com.cydalio.jinshan.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import android.support.v4.app.FragmentActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import com.cydalio.jinshan.sports.bean.User;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.VenueDaoImpl;
import com.cydalio.jinshan.sports.view.ZListView;
import com.cydalio.jinshan.sports.util.UserInfo;
import com.google.gson.JsonObject;

/**
 * Jobs 35-46: login, register, passwords, mobile, real name, the personal centre, the settings, and
 * the member's lists (orders, activities, favourites, comments, messages).
 */
public class MemberJobsTest extends JobTestBase {
	/**
	 * ID card number used to verify members and accepted by the mobile change; realName shows the
	 * screen deriving female and an age from it.
	 */
	static final String CARD = "310116199203154321";

	/** A member of this test's own, registered as the app does; verified through the real-name call. */
	int member(String phone, boolean verified) {
		// Registration runs through the same DAO calls as the app, so the member exists in the
		// Backend store and can be found by ID.
		MemberDaoImpl dao = new MemberDaoImpl(app);
		// Must come before Regin: Backend.lastCode reads the code this request made the server
		// issue for the phone.
		dao.VerifCode(1, phone);
		dao.Regin(phone, "123456", Backend.lastCode(phone));
		// The login reply's value is the member as JSON; User parses it only to get the ID
		// returned to the caller and passed to RealySure.
		int id = new User(dao.LoginMobile(phone, "123456", "1").getValue()).getID();
		if (verified) {
			dao.RealySure(id + "", "李雷", CARD, "1", "34");
		}
		// login repeats LoginMobile and stores the reply in UserInfo, so screens opened after this
		// see the member as logged in.
		login(phone);
		return id;
	}

	/**
	 * Linear search returning the first row whose field matches, or null, which tests use to
	 * assert a row was never created; comparing as strings lets int IDs match too.
	 */
	static JsonObject row(String table, String field, Object value) {
		for (JsonObject o : Backend.store().table(table)) {
			if (o.get(field).getAsString().equals(value.toString())) {
				return o;
			}
		}
		return null;
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/**
	 * The cast also covers Buttons and EditTexts, which extend TextView.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * setText without clicks: realName relies on the screen reacting to a typed card before any
	 * button is pressed.
	 */
	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/**
	 * settle after the click lets any worker thread reply and post its UI update before the caller
	 * asserts.
	 */
	void click(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	/** The settings, as a member reaches them: the personal centre's setting icon. */
	ActivitySetting setting() {
		// follow must see the settings screen as the next started intent, so nothing else may be
		// started between.
		click(open(ActivityPersonal.class), R.id.iv_top_right_menu_setting);
		return follow(ActivitySetting.class);
	}

	void clickDialog(int id) {
		// Acts on the latest shown dialog, so the click that shows it must come first.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		settle();
	}

	@Test
	public void login() {
		ActivityPersonal personal = open(ActivityPersonal.class);
		click(personal, R.id.login);
		ActivityLogin login = follow(ActivityLogin.class);
		type(login, R.id.mobile, "13800000001");
		type(login, R.id.password, "123456");
		click(login, R.id.login_btn);
		// A successful login finishes the login screen and starts the personal centre again,
		// showing the seeded member's nickname.
		assertEquals("登录成功", toast());
		assertTrue(login.isFinishing());
		assertEquals("金山跑者", text(follow(ActivityPersonal.class), R.id.name));

		// logged out, a row of the personal centre asks to log in, and the login goes back to it
		new UserInfo(app).clearUser();
		personal = open(ActivityPersonal.class);
		click(personal, R.id.per_msg);
		// The dialog's middle button is the one that leads to the login screen.
		clickDialog(R.id.bt_dialog_middle);
		login = follow(ActivityLogin.class);
		type(login, R.id.mobile, "13800000100");
		type(login, R.id.password, "123456");
		click(login, R.id.login_btn);
		assertTrue(login.isFinishing());
		// Logging in from a personal-centre row only finishes the login screen; no new screen is
		// started because the personal centre is still open.
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("巡查员小王", new UserInfo(app).getUser().getNickname());
	}

	@Test
	public void loginChecks() {
		ActivityLogin login = open(ActivityLogin.class);
		type(login, R.id.mobile, "13800000001");
		click(login, R.id.login_btn);
		assertEquals("手机号码或密码不可为空！", toast());
		// A seven-digit number is rejected and focus returns to the mobile field.
		type(login, R.id.mobile, "1380000");
		type(login, R.id.password, "123456");
		click(login, R.id.login_btn);
		assertEquals("请正确输入手机号！", toast());
		assertTrue(login.findViewById(R.id.mobile).isFocused());
		type(login, R.id.mobile, "13800000001");
		type(login, R.id.password, "654321");
		click(login, R.id.login_btn);
		assertEquals("账号或密码错误。", toast());
		assertFalse(login.isFinishing());
		// A wrong password stores no member.
		assertNull(new UserInfo(app).getUser());
	}

	@Test
	public void register() {
		String phone = "13911000036";
		click(open(ActivityLogin.class), R.id.goregin);
		ActivityRegin regin = follow(ActivityRegin.class);
		click(regin, R.id.xieyi);
		WebActivity web = follow(WebActivity.class);
		assertEquals("用户协议", text(web, R.id.tv_top_title));
		// The agreement URL is built from the sports.server.host system property and port 8020.
		assertEquals("http://" + System.getProperty("sports.server.host") + ":8020/read.htm",
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

		type(regin, R.id.mobile_edit, phone);
		click(regin, R.id.getcode);
		assertEquals("验证码已发送，请注意查收短信。", toast());
		// One second into a 120-second countdown the button reads 119; after 120 more seconds it
		// is back to its idle label.
		wait(Duration.ofSeconds(1));
		assertEquals("重新获取(119)", text(regin, R.id.getcode));
		String code = Backend.lastCode(phone);
		// A second request during the countdown issues no new code, so lastCode is unchanged.
		click(regin, R.id.getcode); // ignored while counting down
		assertEquals(code, Backend.lastCode(phone));
		wait(Duration.ofSeconds(120));
		assertEquals("获取验证码", text(regin, R.id.getcode));

		type(regin, R.id.code_edit, code);
		type(regin, R.id.password_edit, "abc123");
		type(regin, R.id.password2_edit, "abc123");
		click(regin, R.id.acitivity_regin_btn);
		assertEquals("注册成功", toast());
		assertTrue(regin.isFinishing());
		// The store holds the password as typed.
		assertEquals("abc123", row("users", "Phone", phone).get("Password").getAsString());
	}

	@Test
	public void registerChecks() {
		ActivityRegin regin = open(ActivityRegin.class);
		click(regin, R.id.getcode);
		assertEquals("手机号码不可为空！", toast());
		// A ten-digit number is rejected before any request is made.
		type(regin, R.id.mobile_edit, "2391100003");
		click(regin, R.id.getcode);
		assertEquals("请正确输入手机号！", toast());
		type(regin, R.id.mobile_edit, "13800000001");
		click(regin, R.id.getcode);
		assertEquals("该手机号已注册，请直接登录。", toast());

		type(regin, R.id.mobile_edit, "13911000136");
		click(regin, R.id.getcode);
		// A code is requested for an unregistered phone, then the form is submitted with no
		// password.
		click(regin, R.id.acitivity_regin_btn);
		assertEquals("密码不可为空", toast());
		type(regin, R.id.password_edit, "abc123");
		type(regin, R.id.password2_edit, "abc124");
		click(regin, R.id.acitivity_regin_btn);
		assertEquals("两次输入的密码不一致", toast());
		type(regin, R.id.password2_edit, "abc123");
		// A wrong code fails on the server side and no user row is created.
		type(regin, R.id.code_edit, "12345");
		click(regin, R.id.acitivity_regin_btn);
		assertEquals("验证码不正确或已失效。", toast());
		assertNull(row("users", "Phone", "13911000136"));
	}

	@Test
	public void changePassword() {
		String phone = "13911000037";
		member(phone, false);
		// Logged out, so the forgotten-password screen is reached from the login screen as a
		// visitor would.
		new UserInfo(app).clearUser();
		click(open(ActivityLogin.class), R.id.fogetpassword);
		Activity_ChangePassword change = follow(Activity_ChangePassword.class);
		type(change, R.id.changepassword_mobile, phone);
		click(change, R.id.changepassword_getcode);
		assertEquals("验证码已发送，请注意查收短信。", toast());
		type(change, R.id.changepassword_yzm, Backend.lastCode(phone));
		type(change, R.id.changepassword_newpassword, "new456");
		type(change, R.id.changepassword_newspasswordangin, "new457");
		click(change, R.id.changepassword_ok);
		assertEquals("两次输入的密码不一致", toast());
		type(change, R.id.changepassword_newspasswordangin, "new456");
		click(change, R.id.changepassword_ok);
		assertEquals("修改成功", toast());
		assertTrue(change.isFinishing());
		// The new password logs in with code 200.
		assertEquals(200, new MemberDaoImpl(app).LoginMobile(phone, "new456", "1").getCode());
	}

	@Test
	public void changePasswordChecks() {
		Activity_ChangePassword change = open(Activity_ChangePassword.class);
		type(change, R.id.changepassword_mobile, "13911000999");
		click(change, R.id.changepassword_getcode);
		// With no password the check fails locally; with all fields filled, the server rejects an
		// unregistered phone.
		click(change, R.id.changepassword_ok);
		assertEquals("密码不可为空", toast());
		type(change, R.id.changepassword_newpassword, "new456");
		type(change, R.id.changepassword_newspasswordangin, "new456");
		type(change, R.id.changepassword_yzm, "123456");
		click(change, R.id.changepassword_ok);
		assertEquals("该手机号尚未注册。", toast());
		assertFalse(change.isFinishing());
	}

	@Test
	public void changeMobile() {
		// Verified, because the mobile change checks the typed ID card against the stored real
		// name.
		int id = member("13911000038", true);
		click(setting(), R.id.mobile_rel);
		Activity_Changemobile change = follow(Activity_Changemobile.class);
		click(change, R.id.changemobile_getcode);
		assertEquals("手机号码不可为空！", toast());
		type(change, R.id.mobile_et, "13911000138");
		click(change, R.id.changemobile_getcode);
		assertEquals("验证码已发送，请注意查收短信。", toast());
		// 121 seconds outlasts the first 120-second countdown, so a second code may be requested.
		wait(Duration.ofSeconds(121));
		click(change, R.id.changemobile_getcode); // a second code, with its own countdown
		wait(Duration.ofSeconds(1));
		assertEquals("重新获取(119)", text(change, R.id.changemobile_getcode));
		type(change, R.id.yzm_et, Backend.lastCode("13911000138"));
		type(change, R.id.code_et, "310116199001011234");
		click(change, R.id.changemobile_ok);
		// A card number other than the one stored for the member is refused.
		assertEquals("身份证号码与实名信息不符。", toast());
		type(change, R.id.code_et, CARD);
		click(change, R.id.changemobile_ok);
		assertEquals("修改成功", toast());
		assertTrue(change.isFinishing());
		// The phone is changed on the same user row, found by ID.
		assertEquals("13911000138", row("users", "ID", id).get("Phone").getAsString());
	}

	@Test
	public void realName() {
		int id = member("13911000039", false);
		ActivitySetting setting = setting();
		assertEquals("未认证", text(setting, R.id.rz));
		click(setting, R.id.rz_rel);
		Activity_Rz rz = follow(Activity_Rz.class);
		type(rz, R.id.re_name_et, "韩梅梅");
		type(rz, R.id.et_idcard, CARD);
		// The female radio button is checked from the typed card alone, and the age field is
		// filled.
		assertTrue(((android.widget.RadioButton) rz.findViewById(R.id.rb_famale)).isChecked());
		assertFalse(text(rz, R.id.et_age).isEmpty());
		click(rz, R.id.rz_ok);
		assertEquals("实名认证已通过。", toast());
		assertTrue(rz.isFinishing());
		JsonObject u = row("users", "ID", id);
		assertEquals("韩梅梅", u.get("Name").getAsString());
		// Female is stored as Sex "2" and RealStatus becomes 1.
		assertEquals("2", u.get("Sex").getAsString());
		assertEquals(1, u.get("RealStatus").getAsInt());
		setting = setting();
		assertEquals("认证通过", text(setting, R.id.rz));
		assertEquals("女", text(setting, R.id.sex));
		click(setting, R.id.rz_rel);
		// For a verified member the screen opens read-only with its submit button hidden.
		assertEquals(View.GONE, follow(Activity_Rz.class).findViewById(R.id.rz_ok).getVisibility());
	}

	@Test
	public void realNameChecks() {
		int id = member("13911000139", false);
		click(setting(), R.id.rz_rel);
		Activity_Rz rz = follow(Activity_Rz.class);
		type(rz, R.id.re_name_et, "韩梅梅");
		click(rz, R.id.rz_ok);
		assertEquals("信息未填写完整", toast());
		// A card ending in a letter other than the permitted check character fails the format
		// check.
		type(rz, R.id.et_idcard, "31011619920315432A");
		click(rz, R.id.rz_ok);
		assertEquals("身份证号码格式不正确。", toast());
		// With the server failing, the network-error toast appears, the screen stays open and
		// RealStatus stays 0.
		Backend.down = true;
		click(rz, R.id.rz_ok);
		assertEquals("加载数据失败，请检查网络连接。", toast());
		assertFalse(rz.isFinishing());
		assertEquals(0, row("users", "ID", id).get("RealStatus").getAsInt());
	}

	@Test
	public void personalCentre() {
		int id = member("13911000040", true);
		ActivityPersonal personal = open(ActivityPersonal.class);
		// A member registered without a nickname is shown by phone number.
		assertEquals("13911000040", text(personal, R.id.name));
		assertEquals("我的消息\n0", text(personal, R.id.per_msg));
		assertEquals("我的收藏\n0", text(personal, R.id.per_collect));

		click(personal, R.id.head_img);
		clickDialog(R.id.bt_dialog_photo);
		// Avatar flow: pick an image, pass its URI to a crop request (request code 2), then upload
		// the cropped bitmap from the result's "data" extra.
		IntentForResult pick = shadowOf(personal).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		shadowOf(personal).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(personal).getNextStartedActivityForResult();
		assertEquals(2, crop.requestCode);
		assertEquals("content://media/external/images/media/7", crop.intent.getData().toString());
		shadowOf(personal).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
		settle();
		assertEquals("头像上传成功", toast());
		assertTrue(row("users", "ID", id).get("HeadImage").getAsString().startsWith("upload/"));

		// rows and screens pair by index, so the two arrays must keep the same length and order.
		int[] rows = {R.id.per_msg, R.id.per_collect, R.id.per_comment, R.id.my_order, R.id.my_active,
				R.id.my_repair, R.id.my_mymonitor, R.id.my_qrcode};
		Class<?>[] screens = {Activity_Mymsg.class, Activity_Mycollect.class, Activity_Mycomment.class,
				Activity_Myorder.class, Activity_Myactive.class, ActivityRepair.class, ActivityConstitution.class,
				MipcaActivityCapture.class};
		for (int k = 0; k < rows.length; k++) {
			click(personal, rows[k]);
			assertEquals(screens[k].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
		// The check-in row is hidden for this member.
		assertEquals(View.GONE, personal.findViewById(R.id.my_checkin).getVisibility());

		// a member the server no longer knows: its error reply is not stored as the member
		new UserInfo(app).setUser(true, "{\"ID\":999999,\"Phone\":\"13911000140\"}");
		open(ActivityPersonal.class);
		// When the server no longer knows the member, its error reply does not overwrite the
		// stored member, which keeps ID 999999.
		assertEquals(999999, new UserInfo(app).getUser().getID());
	}

	@Test
	public void settings() {
		int id = member("13911000041", false);
		ActivitySetting setting = setting();
		assertEquals("13911000041", text(setting, R.id.mobile));
		// The nickname is edited in a dialog's input field and saved with its right button.
		click(setting, R.id.nikename_rel);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_input)).setText("跑步的李雷");
		clickDialog(R.id.bt_dialog_right);
		assertEquals("修改成功", toast());
		assertEquals("跑步的李雷", text(setting, R.id.nikename));
		assertEquals("跑步的李雷", row("users", "ID", id).get("Nickname").getAsString());

		int[] rows = {R.id.c_password_rel, R.id.mobile_rel, R.id.rz_rel, R.id.sex_rel};
		Class<?>[] screens = {Activity_ChangePassword.class, Activity_Changemobile.class, Activity_Rz.class,
				Activity_Rz.class};
		for (int k = 0; k < rows.length; k++) {
			click(setting, rows[k]);
			assertEquals(screens[k].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
		click(setting, R.id.loginout);
		// The logout confirmation clears UserInfo and finishes settings; the personal centre then
		// shows its logged-out row.
		clickDialog(R.id.bt_dialog_right);
		assertTrue(setting.isFinishing());
		assertNull(new UserInfo(app).getUser());
		assertEquals(View.VISIBLE, open(ActivityPersonal.class).findViewById(R.id.per_rel).getVisibility());
	}

	/** Books a session of venue 5 as the booking screens do; returns the new order's id. */
	int book(int uid, String phone, int session) {
		// Uses the first date the time list offers for venue 5, then the first slot of the chosen
		// session group; session 0 or 1 picks the group.
		VenueDaoImpl venues = new VenueDaoImpl(app);
		String date = venues.getStadiumTimeList(5, 6).getValue().get(0).getCurrentDate();
		int slot = venues.getStadiumSureList(5, 6, date, 0, uid).getValue().get(session).getValue().get(0).getID();
		// Code type 2 is the booking code that submitStadium checks, read back through
		// Backend.lastCode.
		new MemberDaoImpl(app).VerifCode(2, phone);
		assertEquals(200, venues.submitStadium(5, 6, uid, slot + "", 1, 1, 20, 20, Backend.lastCode(phone)).getCode());
		int id = 0;
		// Keeps the largest order ID for this user: with orders 12 and 15 it returns 15, the one
		// just made; 0 if the user has none.
		for (JsonObject o : Backend.store().table("orders")) {
			id = o.get("UserID").getAsInt() == uid ? Math.max(id, o.get("ID").getAsInt()) : id;
		}
		return id;
	}

	/** The list of a pager's page, as FragmentPagerAdapter tags it. */
	static ZListView page(FragmentActivity a, int pager, int k, int list) {
		// FragmentPagerAdapter tags pages "android:switcher:<pager id>:<position>"; only pages the
		// pager has already created are found, so tests click a tab before reading its page.
		return (ZListView) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + k)
				.getView().findViewById(list);
	}

	static int count(ZListView lv) {
		// The adapter count includes header and footer views: 12 with one of each gives 10 rows;
		// no adapter counts as 0.
		return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The row of the list (from 0, without the header) whose view with the id shows the text. */
	static View row(ZListView lv, int id, String text) {
		for (int k = 0; k < count(lv); k++) {
			View v = lv.getAdapter().getView(k + lv.getHeaderViewsCount(), null, lv);
			if (((TextView) v.findViewById(id)).getText().toString().equals(text)) {
				return v;
			}
		}
		throw new AssertionError("no row shows " + text);
	}

	String started(String extra) {
		Intent it = shadowOf(app).getNextStartedActivity();
		// Returns the started screen's short class name and one extra; callers strip any package
		// prefix up to the last dot, giving e.g. "ActivityActiveDetail 4".
		return it.getComponent().getShortClassName() + " " + it.getExtras().get(extra);
	}

	@Test
	public void myOrders() {
		int uid = member("13911000042", true);
		// 9 plus the 2 below makes 11 orders, one more than a page of 10.
		for (int k = 0; k < 9; k++) {
			book(uid, "13911000042", 0); // older orders, for a second page
		}
		int cancel = book(uid, "13911000042", 0), review = book(uid, "13911000042", 1);
		// Status 5 makes this order show as awaiting review.
		Backend.store().orderStatus(review, 5);
		click(open(ActivityPersonal.class), R.id.my_order);
		Activity_Myorder orders = follow(Activity_Myorder.class);
		ZListView all = page(orders, R.id.myoder_vPager, 0, R.id.myorder_lv);
		assertEquals(10, count(all));
		// A failed load-more keeps the list visible with its 10 rows; the next one fetches the
		// 11th.
		Backend.down = true; // a load-more that fails keeps the rows, and the next one asks again
		loadMore(all);
		Backend.down = false;
		assertEquals(View.VISIBLE, all.getVisibility());
		assertEquals(10, count(all));
		loadMore(all);
		assertEquals(11, count(all));
		// The newest session-0 order shows as pending with a cancel button.
		View row = row(all, R.id.o_status, "待审核");
		assertEquals("取消", text(row, R.id.tv_button));
		row.findViewById(R.id.tv_button).performClick();
		settle();
		assertEquals("预约已取消。", toast());
		// Cancelling sets status 7 and reloads page 1, so the count drops back to 10.
		assertEquals(7, row("orders", "ID", cancel).get("OrderStatus").getAsInt());
		assertEquals(10, count(all)); // page 1 again
		row(all, R.id.o_status, "已取消");

		click(orders, R.id.myorder_passing);
		// Page 2 lists 9 orders: 11 minus the cancelled one and the one awaiting review.
		assertEquals(9, count(page(orders, R.id.myoder_vPager, 2, R.id.myorder_lv)));
		click(orders, R.id.myorder_passed);
		row = row(page(orders, R.id.myoder_vPager, 1, R.id.myorder_lv), R.id.o_status, "待评价");
		row.findViewById(R.id.tv_button).performClick();
		ActivityCommentWrite write = follow(ActivityCommentWrite.class);
		type(write, R.id.et_detail, "场馆干净，下次再来。");
		click(write, R.id.tv_submit);
		// Writing the review moves the order to status 6 and stores the comment under the member.
		assertEquals(6, row("orders", "ID", review).get("OrderStatus").getAsInt());
		assertEquals(uid, row("comments", "Content", "场馆干净，下次再来。").get("UserID").getAsInt());
	}

	@Test
	public void myActivities() {
		// Uses a seeded member whose activities already exist in the store.
		login("13800000001");
		click(open(ActivityPersonal.class), R.id.my_active);
		Activity_Myactive active = follow(Activity_Myactive.class);
		View row = row(page(active, R.id.myactive_vPager, 0, R.id.myactive_lv), R.id.o_title, "老年门球邀请赛");
		assertEquals("待评价", text(row, R.id.o_status));
		row.findViewById(R.id.rl_item).performClick();
		assertEquals("ActivityActiveDetail 4", started("id").replaceAll(".*\\.", ""));
		click(active, R.id.myactive_passing);
		// An empty list shows the nodata view kept in the list's parent.
		assertEquals(View.VISIBLE, ((View) page(active, R.id.myactive_vPager, 2, R.id.myactive_lv).getParent())
				.findViewById(R.id.nodata).getVisibility());

		row.findViewById(R.id.tv_button).performClick();
		ActivityCommentWrite write = follow(ActivityCommentWrite.class);
		// The review screen is opened with the activity project's ID, not the activity's.
		assertEquals(411, write.getIntent().getIntExtra("activityProjectID", 0));
		type(write, R.id.et_detail, "门球赛组织得很好。");
		click(write, R.id.tv_submit);
		assertEquals(1, row("comments", "Content", "门球赛组织得很好。").get("UserID").getAsInt());
	}

	@Test
	public void myFavourites() {
		int uid = member("13911000044", false);
		VenueDaoImpl venues = new VenueDaoImpl(app);
		// Collections by type: 1 for a venue, 2 for an activity, 3 for news; 11 news items fill a
		// page and a half.
		venues.getCollectionSubmit(uid, 1, 1);
		venues.getCollectionSubmit(uid, 2, 2);
		for (int k = 1; k <= 11; k++) {
			venues.getCollectionSubmit(uid, 3, k); // news, for a second page
		}
		click(open(ActivityPersonal.class), R.id.per_collect);
		Activity_Mycollect collect = follow(Activity_Mycollect.class);
		ZListView places = page(collect, R.id.collect_vPager, 0, R.id.lv);
		assertEquals(1, count(places));
		// Position 1 is taken as the only row, which assumes one header view before it.
		places.getAdapter().getView(1, null, places).findViewById(R.id.rl_item).performClick();
		assertEquals("ActivityVenueDetail 1", started("id").replaceAll(".*\\.", ""));
		click(collect, R.id.collect_active);
		ZListView activities = page(collect, R.id.collect_vPager, 1, R.id.lv);
		row(activities, R.id.a_title, "金山城市定向跑").findViewById(R.id.rl_item).performClick();
		assertEquals("ActivityActiveDetail 2", started("id").replaceAll(".*\\.", ""));
		click(collect, R.id.collect_news);
		ZListView news = page(collect, R.id.collect_vPager, 2, R.id.lv);
		assertEquals(10, count(news));
		Backend.down = true; // a load-more that fails keeps the rows, and the next one asks again
		loadMore(news);
		Backend.down = false;
		assertEquals(View.VISIBLE, news.getVisibility());
		loadMore(news);
		assertEquals(11, count(news));
	}

	@Test
	public void myComments() {
		login("13800000001");
		click(open(ActivityPersonal.class), R.id.per_comment);
		Activity_Mycomment comments = follow(Activity_Mycomment.class);
		View row = row(page(comments, R.id.comment_vPager, 0, R.id.lv), R.id.tv_content, "场地干净，灯光好，周末人有点多。");
		// The first image opens the image viewer with the comment's image URLs.
		row.findViewById(R.id.iv_01).performClick();
		Intent viewer = shadowOf(app).getNextStartedActivity();
		assertEquals(ImagePagerActivity.class.getName(), viewer.getComponent().getClassName());
		assertTrue(viewer.getStringArrayExtra("image_urls")[0].endsWith("images/venue.png"));
		row.findViewById(R.id.tv_title).performClick();
		assertEquals("ActivityVenueDetail 1", started("id").replaceAll(".*\\.", ""));
		click(comments, R.id.comment_active);
		row = row(page(comments, R.id.comment_vPager, 1, R.id.lv), R.id.tv_content, "团体项目可以跨街道组队吗？");
		row.findViewById(R.id.tv_title).performClick();
		assertEquals("ActivityActiveDetail 1", started("id").replaceAll(".*\\.", ""));
	}

	@Test
	public void myCommentsKeepTheirRowsWhenLoadingMoreFails() {
		int uid = member("13911000047", false);
		// Eleven comments on each of venues and activities, so both tabs have a second page.
		for (int k = 1; k <= 11; k++) {
			new VenueDaoImpl(app).submitComment(uid, "第" + k + "条留言", 2, 1, 0, 0, 0, 0);
			new ActiveDaoImpl(app).submitComment(uid, "第" + k + "条留言", 2, 1, 0, 0, 0, 0, 1);
		}
		click(open(ActivityPersonal.class), R.id.per_comment);
		Activity_Mycomment comments = follow(Activity_Mycomment.class);
		for (int tab = 0; tab < 2; tab++) { // venues, then activities
			// The tab must be clicked before page finds its fragment.
			click(comments, tab == 0 ? R.id.comment_space : R.id.comment_active);
			ZListView lv = page(comments, R.id.comment_vPager, tab, R.id.lv);
			assertEquals(10, count(lv));
			Backend.down = true;
			loadMore(lv);
			Backend.down = false;
			assertEquals(View.VISIBLE, lv.getVisibility());
			loadMore(lv);
			assertEquals(11, count(lv));
		}
	}

	@Test
	public void myMessages() {
		int uid = member("13911000046", true);
		click(open(ActivityPersonal.class), R.id.per_msg);
		Activity_Mymsg messages = follow(Activity_Mymsg.class);
		ZListView lv = (ZListView) messages.findViewById(R.id.mymsg_lv);
		// A verified member has 2 messages: the welcome and the real-name notice.
		assertEquals(2, count(lv));
		JsonObject second = row("messages", "Content", "您的实名认证已通过，现在可以预约场馆、报名活动了。");
		// Header count plus 1 is the second row, which opens the welcome message.
		int position = lv.getHeaderViewsCount() + 1;
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, 0);
		Activity_Mymsg_Detail detail = follow(Activity_Mymsg_Detail.class);
		assertEquals("欢迎注册金山体育，完成实名认证后即可预约场馆、报名活动。", text(detail, R.id.msg_detail_content));
		assertEquals(uid, row("messages", "ID", detail.getIntent().getIntExtra("id", 0)).get("UserID").getAsInt());
		// Opening a message marks it read; the other stays unread, so the unread filter shows 1.
		assertEquals(1, row("messages", "ID", detail.getIntent().getIntExtra("id", 0)).get("Read").getAsInt());
		assertEquals(0, second.get("Read").getAsInt());

		click(messages, R.id.rb_all);
		assertEquals(2, count(lv));
		click(messages, R.id.rb_unread);
		assertEquals(1, count(lv));

		for (int k = 0; k < 9; k++) {
			// Nine bookings add 9 messages, making 11: a full page of 10 and one more.
			book(uid, "13911000046", 0); // each booking sends a message
		}
		click(messages, R.id.rb_all);
		assertEquals(10, count(lv));
		Backend.down = true; // a load-more that fails keeps the rows, and the next one asks again
		loadMore(lv);
		Backend.down = false;
		assertEquals(View.VISIBLE, lv.getVisibility());
		loadMore(lv);
		assertEquals(11, count(lv));

		// An unknown message ID gives the load-failure toast.
		open(Activity_Mymsg_Detail.class, new Intent().putExtra("id", 999999));
		assertEquals("加载数据失败，请检查网络连接。", toast());
	}
}
