/*
 * Robolectric tests drive the hot activities tab, an activity's detail, its project list, the
 * sign-up form and the add-athlete screen against the in-process Backend. They then read its store
 * tables (activities, comments, collections, signUps) to check what the screens showed or sent.
 * The helpers at the end reach screens by the same taps the app uses: the detail's grid leads to
 * the projects, and a project row leads to the form. Screens the app starts are checked through
 * the next started intent, in the order the clicks started them. The static helpers can also be
 * called by other tests in the package.
 */
package com.cydalio.jinshan.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cydalio.jinshan.sports.bean.AcitivitySportList;
import com.cydalio.jinshan.sports.bean.ActivityProject;
import com.cydalio.jinshan.sports.bean.User;
import com.cydalio.jinshan.sports.daoimpl.ActiveDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.util.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import backend.Backend;

/** Jobs 22 to 25: the hot activities tab, an activity's detail, its projects and the sign-up form. */
public class ActiveJobsTest extends JobTestBase {
	@Test
	public void hotActivitiesTabListsEachStatusAndOpensTheDetail() {
		// Pages 2 and 3 are the registering and ended filters, which are picked with tv_sign and
		// tv_end.
		MainTabActivity main = open(MainTabActivity.class);
		main.findViewById(R.id.radio_button2).performClick();
		settle();
		ListView all = page(main, 0);
		assertEquals(Backend.store().table("activities").size(), rows(all));
		main.findViewById(R.id.tv_sign).performClick();
		settle();
		ListView signing = page(main, 2);
		assertEquals(2, rows(signing));
		View row = row(signing, 0);
		assertEquals("金山区全民健身运动会羽毛球比赛", text(row, R.id.tv_title));
		assertEquals("报名中", text(row, R.id.tv_state));
		main.findViewById(R.id.tv_end).performClick();
		settle();
		assertEquals("老年门球邀请赛", text(row(page(main, 3), 0), R.id.tv_title));

		// The row comes from the adapter's getView, so this click runs the row's own listener.
		row.findViewById(R.id.rl_item).performClick();
		ActivityActiveDetail detail = follow(ActivityActiveDetail.class);
		assertEquals("金山区全民健身运动会羽毛球比赛", text(detail, R.id.tv_title));
	}

	@Test
	public void hotActivitiesOpenedOfflineLoadOnRefreshAndKeepTheirRowsWhenARefreshFails() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the tab opens without loading; the connection is restored before
		// the refresh is called.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainTabActivity main = open(MainTabActivity.class);
		main.findViewById(R.id.radio_button2).performClick();
		settle();
		shadowOf(cm).setActiveNetworkInfo(online);
		// The tag is the name a FragmentPagerAdapter gives the fragment at position 0 of the
		// pager.
		FragmentActiveList all = (FragmentActiveList) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vPager + ":0");
		all.onRefresh();
		settle();
		ListView lv = page(main, 0);
		assertEquals(Backend.store().table("activities").size(), rows(lv));
		// With the backend down, the refresh fails, and the list must still be visible with the
		// rows it already had.
		Backend.down = true;
		all.onRefresh();
		settle();
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(Backend.store().table("activities").size(), rows(lv));
	}

	@Test
	public void activityDetailShowsFactsTogglesFavouriteAndLeadsOn() {
		// Built through an ActivityController so that pause and resume can be driven after logging
		// in, further down.
		ActivityController<ActivityActiveDetail> screen = Robolectric.buildActivity(ActivityActiveDetail.class,
				new Intent(app, ActivityActiveDetail.class).putExtra("id", 1)).setup();
		settle();
		ActivityActiveDetail d = screen.get();
		assertEquals("金山体育中心", text(d, R.id.tv_place));
		assertEquals("总共120人", text(d, R.id.tv_sign));
		assertEquals("报名中", text(d, R.id.tv_submit));
		// The expected count is taken from the store: comments of kind 1 on activity 1.
		long comments = Backend.store().table("comments").stream()
				.filter(c -> c.get("Kind").getAsInt() == 1 && c.get("Target").getAsInt() == 1).count();
		assertEquals("查看全部" + comments + "条留言与评价", text(d, R.id.tv_allcomment));
		assertTrue(shadowOf((WebView) d.findViewById(R.id.wv_info)).getLastLoadDataWithBaseURL().data.contains("健康金山"));

		d.findViewById(R.id.iv_top_right_menu_favorite).performClick();
		clickDialog(R.id.bt_dialog_middle, "您还未登录，请先登录。");
		assertEquals(1, next(ActivityLogin.class).getIntExtra("jumpLink", 0));

		int user = Integer.parseInt(member("13910000007", null, null));
		// Logging in happens outside the screen, so it is paused and resumed before the favourite
		// is tapped again.
		screen.pause().resume();
		d.findViewById(R.id.iv_top_right_menu_favorite).performClick();
		settle();
		assertEquals("收藏成功。", toast());
		// Each tap toggles one collections row of type 2 for activity 1: 1 after the first tap, 0
		// after the second.
		assertEquals(1, favourites(user, 2, 1));
		d.findViewById(R.id.iv_top_right_menu_favorite).performClick();
		settle();
		assertEquals("取消收藏成功。", toast());
		assertEquals(0, favourites(user, 2, 1));

		d.findViewById(R.id.rl_phone).performClick();
		clickDialog(R.id.bt_dialog_left, "要拨打此电话吗？");
		// The left button of the call dialog starts a dial intent for the activity's phone number.
		assertEquals("tel:02157900010", shadowOf(app).getNextStartedActivity().getDataString());
		d.findViewById(R.id.iv_write).performClick();
		Intent write = next(ActivityCommentWrite.class);
		assertEquals(1, write.getIntExtra("commentType", 0));
		assertEquals("金山区全民健身运动会羽毛球比赛", write.getStringExtra("name"));
		d.findViewById(R.id.rl_allcomment).performClick();
		assertEquals(2, next(ActivityCommentList.class).getIntExtra("type", 0));
		d.findViewById(R.id.rl_address).performClick();
		assertEquals(2, next(ActivityMapLocation.class).getIntExtra("type", 0));
		GridView gv = (GridView) d.findViewById(R.id.gv);
		gv.getAdapter().getView(1, null, gv).findViewById(R.id.iv_img).performClick();
		Intent projects = next(ActivityActiveRegisterShow.class);
		assertEquals(1, projects.getIntExtra("id", 0));
		assertEquals("乒乓球", ((AcitivitySportList) projects.getParcelableExtra("item")).getSportName());
	}

	@Test
	public void activityDetailThatDidNotLoadOpensNothing() {
		// Activity 99 doesn't load, so the address, write and phone taps must all start nothing.
		ActivityActiveDetail d = open(ActivityActiveDetail.class, new Intent().putExtra("id", 99));
		d.findViewById(R.id.rl_address).performClick();
		d.findViewById(R.id.iv_write).performClick();
		d.findViewById(R.id.rl_phone).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void projectsOfASportLeadToSignUpAfterLoginAndRealNameChecks() {
		ActivityActiveRegisterShow show = projects(0);
		assertEquals("羽毛球项目", text(show, R.id.tv_top_title));
		ListView lv = (ListView) show.findViewById(R.id.lv);
		assertEquals(3, rows(lv));
		View single = row(lv, 0);
		assertEquals("男子单打", text(single, R.id.tv_title));
		assertEquals("18-60岁", text(single, R.id.tv_age));
		assertEquals("我要报名", text(single, R.id.tv_sign));

		// Each sign-up check is met in turn: logged out leads to login, then a missing real-name
		// check leads to Activity_Rz, then both passed lead to the form.
		single.findViewById(R.id.tv_sign).performClick();
		clickDialog(R.id.bt_dialog_middle, "您还未登录，请先登录。");
		assertEquals(1, next(ActivityLogin.class).getIntExtra("jumpLink", 0));

		String id = member("13910000002", null, null);
		single.findViewById(R.id.tv_sign).performClick();
		clickDialog(R.id.bt_dialog_left, "您还未实名认证。请先完善个人信息。");
		next(Activity_Rz.class);

		// The real-name check is done after member() logged in, so logging in again replaces the
		// stored user with one read after the check.
		new MemberDaoImpl(app).RealySure(id, "李雷", "310116199203041234", "1", "");
		login("13910000002");
		single.findViewById(R.id.tv_sign).performClick();
		Intent form = next(ActivityActiveRegistration.class);
		assertEquals(1, form.getIntExtra("activityId", 0));
		// Row 0 of badminton is project 111.
		assertEquals(111, ((ActivityProject) form.getParcelableExtra("item")).getID());
	}

	@Test
	public void aProjectRowReusedForAProjectSignedUpForStartsNoSignUp() {
		String phone = "13910000022";
		int user = Integer.parseInt(member(phone, "周强", "310116199203041234"));
		// Code type 2 is the one the sign-up submit is given here.
		new CommonDaoImpl(app).getVerifcode(phone, 2);
		// The member is signed up for project 111 directly, before the list is opened.
		new ActiveDaoImpl(app).submitActivityRegister(1, user, 111, null, "[]", null, 2, Backend.lastCode(phone));
		ListView lv = (ListView) projects(0).findViewById(R.id.lv);
		View open = row(lv, 1);
		assertEquals("我要报名", text(open, R.id.tv_sign));
		// Row 1's view is reused for project 111, which is row 0; the reused view must show that
		// row's signed-up state, and a tap on it must start nothing.
		View reused = lv.getAdapter().getView(lv.getHeaderViewsCount(), open, lv);
		assertEquals("已报名", text(reused, R.id.tv_sign));
		reused.findViewById(R.id.tv_sign).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void teamSignUpWithCoachAndAthletesIsStored() {
		member("13910000003", "韩梅", "310116199203041234");
		ActivityActiveRegistration form = form(2);
		assertEquals("领队姓名：", text(form, R.id.tv_name));
		assertEquals("13910000003", text(form, R.id.et_phone));
		assertEquals("310116199203041234", text(form, R.id.et_idcard));
		assertTrue(((RadioButton) form.findViewById(R.id.rb_male)).isChecked());

		// Adds one coach through gv1 and three athletes through gv2.
		addSporter(form, R.id.gv1, "王教练", "310116198001011217");
		addSporter(form, R.id.gv2, "赵敏", "310116199505052328");
		addSporter(form, R.id.gv2, "钱多", "31011620000606123X");
		addSporter(form, R.id.gv2, "孙悟", "310116199808081256");
		GridView athletes = (GridView) form.findViewById(R.id.gv2);
		// Tapping athlete 2's name removes it, so two athletes are sent, in the order they were
		// added.
		athletes.getAdapter().getView(2, null, athletes).findViewById(R.id.tv_name).performClick();

		form.findViewById(R.id.tv_getcode).performClick();
		settle();
		assertEquals("验证码已发送，请注意查收短信。", toast());
		wait(Duration.ofSeconds(1));
		// After one second of waiting, the countdown reads 119.
		assertEquals("重新获取(119)", text(form, R.id.tv_getcode));
		((EditText) form.findViewById(R.id.et_code)).setText(Backend.lastCode("13910000003"));
		int before = Backend.store().table("signUps").size();
		form.findViewById(R.id.tv_submit).performClick();
		clickDialog(R.id.bt_dialog_left, "是否提交报名信息");
		settle();
		List<JsonObject> signUps = Backend.store().table("signUps");
		assertEquals(before + 1, signUps.size());
		JsonObject s = signUps.get(signUps.size() - 1);
		assertEquals(113, s.get("ProjectID").getAsInt());
		JsonArray sent = JsonParser.parseString(s.get("Athletes").getAsString()).getAsJsonArray();
		assertEquals(2, sent.size());
		assertEquals("钱多", sent.get(1).getAsJsonObject().get("Name").getAsString());
		assertEquals("1", sent.get(1).getAsJsonObject().get("Sex").getAsString());
		assertEquals("王教练", JsonParser.parseString(s.get("Coaches").getAsString()).getAsJsonArray().get(0)
				.getAsJsonObject().get("Name").getAsString());
		// The right button of the success dialog leads to Activity_Myactive and finishes the form.
		clickDialog(R.id.bt_dialog_right, "您的报名信息已提交，请耐心等待审核");
		next(Activity_Myactive.class);
		assertTrue(form.isFinishing());
	}

	@Test
	public void signUpFormChecksCodeAgeSexAndTeam() {
		// The member's card is a woman's, while project 0 is men's singles with ages 18-60.
		member("13910000004", "林娜", "310116199606062342");
		ActivityActiveRegistration single = form(0);
		// Checks run in order: code, then sex, then age; each failing step stops the submit.
		single.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入验证码", toast());
		((EditText) single.findViewById(R.id.et_code)).setText("000000");
		single.findViewById(R.id.tv_submit).performClick();
		assertDialog("您的性别与活动范围不符");
		((EditText) single.findViewById(R.id.et_age)).setText("61");
		single.findViewById(R.id.tv_submit).performClick();
		assertDialog("您的年龄不在活动范围之内");

		ActivityActiveRegistration women = form(1);
		assertTrue(((RadioButton) women.findViewById(R.id.rb_famale)).isChecked());
		((EditText) women.findViewById(R.id.et_code)).setText("000000");
		int before = Backend.store().table("signUps").size();
		women.findViewById(R.id.tv_submit).performClick();
		clickDialog(R.id.bt_dialog_left, "是否提交报名信息");
		settle();
		// The refused code ends in the failure toast, and no signUps row is added.
		assertEquals("加载数据失败，请检查网络连接。", toast());
		assertEquals(before, Backend.store().table("signUps").size());

		ActivityActiveRegistration team = form(2);
		((EditText) team.findViewById(R.id.et_code)).setText("000000");
		team.findViewById(R.id.tv_submit).performClick();
		assertEquals("还没有添加运动员", toast());
		// This athlete's card puts them outside the age range, so the form blocks it.
		addSporter(team, R.id.gv2, "周老", "310116195001011211");
		team.findViewById(R.id.tv_submit).performClick();
		assertDialog("运动员的年龄不在活动范围之内");
		GridView athletes = (GridView) team.findViewById(R.id.gv2);
		// Tapping athlete 0's name removes the too-old athlete.
		athletes.getAdapter().getView(0, null, athletes).findViewById(R.id.tv_name).performClick();
		addSporter(team, R.id.gv2, "吴青", "310116199505052328");
		team.findViewById(R.id.tv_submit).performClick();
		// With an athlete in range, the missing coach is the next check.
		assertEquals("还没有添加教练", toast());
	}

	@Test
	public void signUpRefusesAnEmptyAgeAndSendsEveryAthleteOfAPair() {
		String phone = "13910000021";
		member(phone, "陈亮", "310116199203041234");
		ActivityActiveRegistration single = form(0);
		((EditText) single.findViewById(R.id.et_code)).setText("000000");
		((EditText) single.findViewById(R.id.et_age)).setText("");
		single.findViewById(R.id.tv_submit).performClick();
		assertDialog("您的年龄不在活动范围之内");

		// Row 0 of sport 1's projects is a pair project.
		row((ListView) projects(1).findViewById(R.id.lv), 0).findViewById(R.id.tv_sign).performClick();
		ActivityActiveRegistration pair = follow(ActivityActiveRegistration.class);
		addSporter(pair, R.id.gv2, "赵敏", "310116199505052328");
		addSporter(pair, R.id.gv2, "钱多", "31011620000606123X");
		pair.findViewById(R.id.tv_getcode).performClick();
		settle();
		((EditText) pair.findViewById(R.id.et_code)).setText(Backend.lastCode(phone));
		((EditText) pair.findViewById(R.id.et_age)).setText("");
		pair.findViewById(R.id.tv_submit).performClick();
		assertDialog("您的年龄不在活动范围之内");
		((EditText) pair.findViewById(R.id.et_age)).setText("34");
		int before = Backend.store().table("signUps").size();
		pair.findViewById(R.id.tv_submit).performClick();
		clickDialog(R.id.bt_dialog_left, "是否提交报名信息");
		settle();
		List<JsonObject> signUps = Backend.store().table("signUps");
		assertEquals(before + 1, signUps.size());
		JsonArray sent = JsonParser.parseString(signUps.get(signUps.size() - 1).get("Athletes").getAsString()).getAsJsonArray();
		// Three athletes are sent: the two added ones at indexes 1 and 2, after the member at
		// index 0.
		assertEquals(3, sent.size());
		assertEquals("赵敏", sent.get(1).getAsJsonObject().get("Name").getAsString());
		assertEquals("钱多", sent.get(2).getAsJsonObject().get("Name").getAsString());
	}

	@Test
	public void addSporterChecksNameAndCardAndReadsTheCard() {
		member("13910000005", "冯刚", "310116199001011231");
		GridView gv = (GridView) form(2).findViewById(R.id.gv2);
		// The "+" cell of the empty athlete grid is at index 0.
		gv.getAdapter().getView(0, null, gv).findViewById(R.id.iv_add).performClick();
		ActivityActiveAddSporter add = follow(ActivityActiveAddSporter.class);
		assertEquals("添加运动员", text(add, R.id.tv_top_title));
		add.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入姓名", toast());
		((EditText) add.findViewById(R.id.et_name)).setText("郑爽");
		((EditText) add.findViewById(R.id.et_idcard)).setText("3101161995");
		add.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入正确的身份证号", toast());
		((EditText) add.findViewById(R.id.et_idcard)).setText("310116199505052328");
		// The sex and age are filled from the card as soon as it is typed, with no submit.
		assertTrue(((RadioButton) add.findViewById(R.id.rb_famale)).isChecked());
		// Ages are checked as lower bounds, since they depend on today's date.
		assertTrue(Integer.parseInt(text(add, R.id.et_age)) >= 30);
		((EditText) add.findViewById(R.id.et_idcard)).setText("310116850312271");
		assertTrue(((RadioButton) add.findViewById(R.id.rb_male)).isChecked());
		assertTrue(Integer.parseInt(text(add, R.id.et_age)) >= 40);
	}

	// ---- the app's own screens, joined as it joins them

	/** The list of the hot activities tab's page (0 all, 1 under way, 2 registering, 3 ended). */
	private ListView page(MainTabActivity main, int i) {
		// Uses the same pager fragment tag as the offline test.
		Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + i);
		return (ListView) f.getView().findViewById(R.id.lv);
	}

	/** Activity 1's sport i (0 badminton), opened from its detail's grid. */
	private ActivityActiveRegisterShow projects(int sport) {
		ActivityActiveDetail d = open(ActivityActiveDetail.class, new Intent().putExtra("id", 1));
		GridView gv = (GridView) d.findViewById(R.id.gv);
		// getView builds a fresh cell whose listener is the adapter's own, so its click opens the
		// projects as a real tap would.
		gv.getAdapter().getView(sport, null, gv).findViewById(R.id.iv_img).performClick();
		return follow(ActivityActiveRegisterShow.class);
	}

	/** The sign-up form of project i of activity 1's badminton: 0 men's singles, 1 women's, 2 mixed team. */
	private ActivityActiveRegistration form(int i) {
		row((ListView) projects(0).findViewById(R.id.lv), i).findViewById(R.id.tv_sign).performClick();
		return follow(ActivityActiveRegistration.class);
	}

	/** The grid's "+" cell, the add screen filled in, and its result handed back to the form. */
	private void addSporter(ActivityActiveRegistration form, int grid, String name, String card) {
		GridView gv = (GridView) form.findViewById(grid);
		// The "+" cell is the grid's last cell.
		gv.getAdapter().getView(gv.getAdapter().getCount() - 1, null, gv).findViewById(R.id.iv_add).performClick();
		IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
		// The add screen is opened with the very intent the form started.
		ActivityActiveAddSporter add = open(ActivityActiveAddSporter.class, request.intent);
		((EditText) add.findViewById(R.id.et_name)).setText(name);
		((EditText) add.findViewById(R.id.et_idcard)).setText(card);
		add.findViewById(R.id.tv_submit).performClick();
		assertTrue(add.isFinishing());
		// The result is delivered against the original request, so the form's onActivityResult
		// sees its own request code.
		shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
	}

	/** Registers the phone and, given a card, passes its real-name check; then logs in. Its id. */
	static String member(String phone, String name, String card) {
		Application app = RuntimeEnvironment.getApplication();
		MemberDaoImpl dao = new MemberDaoImpl(app);
		// Code type 1 is the one the registration below is given.
		dao.VerifCode(1, phone);
		String id = String.valueOf(new User(dao.Regin(phone, "123456", Backend.lastCode(phone)).getValue().toString()).getID());
		// With a null card there is no real-name check, so sign-ups stop at the "您还未实名认证" dialog.
		if (card != null) {
			dao.RealySure(id, name, card, "", "");
		}
		// The login reply is stored as the current user, which is what the screens read.
		new UserInfo(app).setUser(true, dao.LoginMobile(phone, "123456", "1").getValue().toString());
		return id;
	}

	/**
	 * Counts the collections rows that match the user, type and target.
	 */
	private int favourites(int user, int type, int target) {
		return (int) Backend.store().table("collections").stream().filter(c -> c.get("UserID").getAsInt() == user
				&& c.get("Type").getAsInt() == type && c.get("TargetID").getAsInt() == target).count();
	}

	static int rows(ListView lv) {
		// Header and footer views count as list items, so they are taken off.
		return lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** Row i as the list draws it. */
	static View row(ListView lv, int i) {
		// Positions are offset by the header views, so i = 0 is the first data row.
		return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The screen asked for last, left unopened (another group's screen): its intent. */
	static Intent next(Class<?> type) {
		// Takes the next started intent off the queue; the screen itself is not created.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void assertDialog(String message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_dialog_info)).getText().toString());
		// Dismissed once checked, so the next dialog check finds a fresh one.
		dialog.dismiss();
	}

	static void clickDialog(int button, String message) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_dialog_info)).getText().toString());
		// The button's own listener decides whether the dialog closes.
		dialog.findViewById(button).performClick();
	}
}
