/*
 * Robolectric tests that drive the booking, order, group-detail, comment-writing and photo-viewer
 * screens through clicks and touches. Each test checks both the widgets and the rows in the
 * Backend store. They lean on JobTestBase helpers (login, open, follow, settle, toast, wait) and
 * on static helpers imported from HomeVenueJobsTest, such as count and rows. A booking flow runs
 * from venue detail to the reserve screen to the order screen: reserveBadminton reaches the
 * reserve screen, and pickFreeSlots and tapCell act on it. Order matters inside a test: login
 * comes before the screen it should affect is opened, and settle follows any click whose toast or
 * store count is checked next.
 */
package com.cydalio.jinshan.sports;

import static com.cydalio.jinshan.sports.HomeVenueJobsTest.count;
import static com.cydalio.jinshan.sports.HomeVenueJobsTest.dialog;
import static com.cydalio.jinshan.sports.HomeVenueJobsTest.field;
import static com.cydalio.jinshan.sports.HomeVenueJobsTest.rows;
import static com.cydalio.jinshan.sports.HomeVenueJobsTest.text;
import static com.cydalio.jinshan.sports.HomeVenueJobsTest.v;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import com.cydalio.jinshan.sports.bean.VenueReserveItemBean;
import com.cydalio.jinshan.sports.bean.VenueReserveListBean;
import com.google.gson.JsonObject;

/** Jobs 14-15 and 18-21, 47: booking and its order, the group detail, comments and photos. */
public class BookingJobsTest extends JobTestBase {

	/** Taps the first n free slots of the booking screen's hourly rows. */
	static void pickFreeSlots(ActivityVenueReserve reserve, int n) {
		ListView lv = v(reserve, R.id.lv);
		// Column c of a row's slot list is paired with cells[c], so the slot data and the drawn
		// text views line up by position.
		int[] cells = { R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4, R.id.tv_5, R.id.tv_6 };
		// Both loops stop as soon as n reaches zero or the rows run out; if fewer free slots exist
		// than asked, it taps what it finds and returns without failing.
		for (int r = 0; r < lv.getAdapter().getCount() && n > 0; r++) {
			// A fresh row is inflated from the adapter rather than taken from the drawn children,
			// so rows that are not laid out can be clicked too, through the adapter's own
			// listeners.
			View row = lv.getAdapter().getView(r, null, lv);
			java.util.List<VenueReserveItemBean> slots = ((VenueReserveListBean) lv.getAdapter().getItem(r)).getValue();
			for (int c = 0; c < slots.size() && n > 0; c++) {
				// Only slots whose getIsAppointment is 1 are tapped. Example: n = 2 and row 0
				// holds [0, 1, 1], so tv_2 and tv_3 are clicked, n goes 2, 1, 0 and both loops
				// end.
				if (slots.get(c).getIsAppointment() == 1) {
					row.findViewById(cells[c]).performClick();
					n--;
				}
			}
		}
	}

	ActivityVenueReserve reserveBadminton() {
		// Venue 1's detail is opened and cell 1 of its sport grid is tapped; the order screen
		// later shows 羽毛球 as the item, which ties that cell to this sport.
		ActivityVenueDetail detail = open(ActivityVenueDetail.class, new Intent().putExtra("id", 1));
		tapCell(v(detail, R.id.gv), 1);
		return follow(ActivityVenueReserve.class);
	}

	/** A finger on the cell the grid draws at position i: down and up at its middle. */
	static void tapCell(GridView grid, int i) {
		// getChildAt reads drawn children, so i counts laid-out cells. The width check fails fast
		// when the grid was never measured, since a touch would then hit nothing.
		View cell = grid.getChildAt(i);
		assertTrue("the cell is drawn with no width", cell.getWidth() > 0);
		// The middle of the cell in grid coordinates: a cell at left 100 with width 50 gets x =
		// 125.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		// A down and an up at the same point let the grid's own touch handling recognise a tap and
		// post its item click.
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// Advancing the main looper 200 ms runs the posted click, and whatever it schedules,
		// before the caller goes on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	@Test
	public void bookingTwoSlotsOpensTheOrderWhoseCodeBooksThem() throws Exception {
		login("13800000001");
		ActivityVenueReserve reserve = reserveBadminton();
		// Seven date cells are offered for booking.
		assertEquals(7, ((GridView) v(reserve, R.id.gv_date)).getAdapter().getCount());
		// The first hour row of the default view starts at 06:00.
		assertEquals("06:00", text(reserve, R.id.tv_01_1));
		pickFreeSlots(reserve, 2);
		// tv_num is read through the private field by reflection rather than by a view id.
		assertEquals("2", ((android.widget.TextView) field(reserve, "tv_num")).getText().toString());
		// Two slots give a total of 80, so 40 each.
		assertEquals("80", text(reserve, R.id.tv_price));
		v(reserve, R.id.tv_submit).performClick();
		// peek leaves the intent queued so follow can still take it. The same intent is used
		// further down to hand a result back to the reserve screen.
		Intent toOrder = shadowOf(app).peekNextStartedActivity();
		ActivityVenueReserveOrder order = follow(ActivityVenueReserveOrder.class);
		assertEquals("羽毛球", text(order, R.id.et_item));
		assertEquals("13800000001", text(order, R.id.et_phone));
		assertEquals(2, rows(v(order, R.id.lv)).getCount());

		// The count is taken before submitting so that the check below measures a change: two
		// pending orders (status 1) for user 1 at venue 1.
		long orders = count("orders", "UserID", 1, "StadiumID", 1, "OrderStatus", 1);
		v(order, R.id.tv_getcode).performClick();
		settle();
		assertEquals("验证码已发送，请注意查收短信。", toast());
		// One second after the code is sent, the button shows the countdown at 119.
		wait(Duration.ofSeconds(1));
		assertEquals("重新获取(119)", text(order, R.id.tv_getcode));
		((EditText) v(order, R.id.et_code)).setText(Backend.lastCode("13800000001"));
		v(order, R.id.tv_submit).performClick();
		settle();
		assertEquals("预约已提交，请等待审核。", toast());
		// Each picked slot becomes its own order row, hence two more.
		assertEquals(orders + 2, count("orders", "UserID", 1, "StadiumID", 1, "OrderStatus", 1));
		ActivityVenueOrderSuccess success = follow(ActivityVenueOrderSuccess.class);
		assertTrue(text(success, R.id.tv_name).endsWith("\u3000羽毛球项目"));
		// Delivering result code 1 for the order intent makes the reserve screen finish.
		shadowOf(reserve).receiveResult(toOrder, 1, null);
		assertTrue(reserve.isFinishing());
		v(success, R.id.tv_submit).performClick();
		follow(Activity_Myorder.class);
	}

	@Test
	public void aSessionKeepsItsPriceAndARemovedOneCanBePickedAgain() throws Exception {
		login("13800000001");
		ActivityVenueReserve reserve = reserveBadminton();
		// Cell 3 of the sport grid switches the screen to a sport whose choices are the sessions
		// in gv_list.
		tapCell(v(reserve, R.id.gv), 3);
		settle();
		GridView sessions = v(reserve, R.id.gv_list), dates = v(reserve, R.id.gv_date);
		// Session 0 is picked, then the date moves to 1 and back to 0. The price checked
		// afterwards is therefore the one drawn after returning to the first date.
		tapCell(sessions, 0);
		tapCell(dates, 1);
		settle();
		tapCell(dates, 0);
		settle();
		wait(Duration.ofMillis(100));
		assertEquals("15元/人", ((android.widget.TextView) sessions.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
		ListView selected = v(reserve, R.id.lv_selected);
		// Removing the only entry from the selected list brings the count to 0, and tapping the
		// same session again brings it back to 1.
		selected.getChildAt(0).findViewById(R.id.tv).performClick();
		wait(Duration.ofMillis(100));
		assertEquals("0", ((android.widget.TextView) field(reserve, "tv_num")).getText().toString());
		tapCell(sessions, 0);
		assertEquals("1", ((android.widget.TextView) field(reserve, "tv_num")).getText().toString());
	}

	@Test
	public void aSportWithoutBookingDatesLetsTheUserPickAnother() {
		ActivityVenueDetail detail = open(ActivityVenueDetail.class, new Intent().putExtra("id", 2));
		tapCell(v(detail, R.id.gv), 1);
		ActivityVenueReserve reserve = follow(ActivityVenueReserve.class);
		// Sport cell 1 of venue 2 has no booking dates, so the date grid gets no adapter at all;
		// picking sport 0 then loads seven dates.
		assertEquals(null, ((GridView) v(reserve, R.id.gv_date)).getAdapter());
		tapCell(v(reserve, R.id.gv), 0);
		settle();
		assertEquals(7, ((GridView) v(reserve, R.id.gv_date)).getAdapter().getCount());
	}

	@Test
	public void groupDetailTakesAFavouriteAndAMessageAndListsTheMessages() {
		login("13800000001");
		ActivityGroupDetail group = open(ActivityGroupDetail.class, new Intent().putExtra("id", 101));
		assertEquals("石化街道广场舞队", text(group, R.id.tv_ad));
		assertEquals("带队人：李红", text(group, R.id.tv_leader));
		assertEquals("团队年龄段：40-65岁", text(group, R.id.tv_age));
		v(group, R.id.iv_comment_favorite).performClick();
		settle();
		assertEquals("收藏成功。", toast());
		// Exactly one collection row with Type 1 and target 101 is kept for user 1.
		assertEquals(1, count("collections", "UserID", 1, "Type", 1, "TargetID", 101));
		((EditText) v(group, R.id.et)).setText("周末也跳吗？");
		v(group, R.id.iv_mark).performClick();
		settle();
		assertEquals("留言成功。", toast());
		// Group messages are comments of Kind 3 aimed at the group id. The count, taken after
		// posting, must be at least two, and the message list must show exactly that many rows.
		long messages = count("comments", "Kind", 3, "Target", 101);
		assertTrue(messages >= 2);

		v(group, R.id.rl_allcomment).performClick();
		ActivityMessageList list = follow(ActivityMessageList.class);
		assertEquals(messages, rows(v(list, R.id.lv)).getCount());
		v(group, R.id.rl_address).performClick();
		// The address row opens the map screen with type 2.
		assertEquals(2, follow(ActivityMapLocation.class).getIntent().getIntExtra("type", 0));
	}

	@Test
	public void groupDetailThatDidNotLoadOpensNothing() {
		// Group 999 does not load, so taps on its address and phone rows start no activity.
		ActivityGroupDetail group = open(ActivityGroupDetail.class, new Intent().putExtra("id", 999));
		v(group, R.id.rl_address).performClick();
		v(group, R.id.rl_phone).performClick();
		org.junit.Assert.assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void theMessageBoardListsANewsArticlesComments() {
		ActivityMessageList list = open(ActivityMessageList.class, new Intent().putExtra("id", 1).putExtra("commentType", 2));
		// The board for commentType 2 lists every comment of Kind 2 for article 1.
		assertEquals(count("comments", "Kind", 2, "Target", 1), rows(v(list, R.id.lv)).getCount());
	}

	/** The picture the user picks and crops comes back to the screen as Android would hand it. */
	static void pickPhoto(Activity screen) {
		// The dialog's photo button starts a picker. Its result, a content uri, makes the screen
		// start a crop activity, and the crop result carries a 30x30 bitmap under the "data"
		// extra.
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_photo).performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void aReviewOfAUsedOrderGoesUpWithItsRatingsAndPhotos() {
		login("13800000001");
		int orderId = 1; // the seeded order of 13800000001 at venue 1, marked used by the venue
		// The order is moved to status 5 before the review screen opens.
		Backend.store().orderStatus(orderId, 5);
		ActivityCommentWrite write = open(ActivityCommentWrite.class, new Intent().putExtra("id", 1)
				.putExtra("activityProjectID", orderId).putExtra("commentType", 0).putExtra("type", 1));
		assertEquals("评价", text(write, R.id.tv_top_title));
		assertEquals("金山体育中心", text(write, R.id.tv_title));
		((RatingBar) v(write, R.id.rb_zz)).setRating(4);
		((RatingBar) v(write, R.id.rb_hj)).setRating(3);
		((EditText) v(write, R.id.et_detail)).setText("灯光很好");
		// Four characters typed leave 96, so the limit is 100; the checks below with 100
		// characters show 0.
		assertEquals("还可以输入96个字", text(write, R.id.tv_state));
		v(write, R.id.iv_img1).performClick();
		pickPhoto(write);
		v(write, R.id.iv_img2).performClick();
		pickPhoto(write);
		assertEquals(View.VISIBLE, v(write, R.id.iv_close2).getVisibility());
		v(write, R.id.tv_submit).performClick();
		settle();
		assertEquals("评价成功，感谢您的反馈。", toast());
		assertTrue(write.isFinishing());
		JsonObject review = Backend.store().table("comments").stream()
				.filter(c -> c.has("AppointID") && c.get("AppointID").getAsInt() == orderId).findFirst().get();
		// Goals holds the three ratings in order: the two bars set here give 4 and 3, and the
		// third bar is left untouched and reads 5.
		assertEquals("[4,3,5]", review.get("Goals").toString());
		assertEquals(2, review.getAsJsonArray("Images").size());
		// Submitting the review moves the order from status 5 to 6.
		assertEquals(1, count("orders", "ID", orderId, "OrderStatus", 6));
	}

	@Test
	public void aNewsReviewOffersNoPhotos() {
		ActivityCommentWrite write = open(ActivityCommentWrite.class, new Intent().putExtra("id", 1).putExtra("type", 1)
				.putExtra("commentType", 2).putExtra("name", "全区全民健身运动会开幕"));
		// A news review (commentType 2) hides the whole image row.
		assertEquals(View.GONE, v(write, R.id.ll_image).getVisibility());
	}

	@Test
	public void allCommentsOfAVenueListReviewsAndMessagesAndAPhotoOpensTheViewer() {
		ActivityCommentList list = open(ActivityCommentList.class, new Intent().putExtra("id", 1).putExtra("commentType", 0));
		Adapter rows = rows((AdapterView<?>) list.findViewById(R.id.lv));
		// Only comments with Status 1 are listed for the venue.
		assertEquals(count("comments", "Kind", 0, "Target", 1, "Status", 1), rows.getCount());
		ListView lv = list.findViewById(R.id.lv);
		View withPhoto = null;
		// Rows are inflated one by one until one shows its photo area, so the seeded data must
		// hold a review with photos.
		for (int i = 0; withPhoto == null; i++) {
			View row = rows.getView(i, null, lv);
			withPhoto = row.findViewById(R.id.rl_photo).getVisibility() == View.VISIBLE ? row : null;
		}
		withPhoto.findViewById(R.id.iv_01).performClick();
		ImagePagerActivity viewer = follow(ImagePagerActivity.class);
		int photos = viewer.getIntent().getStringArrayExtra("image_urls").length;
		// The indicator reads the 1-based index over the count of urls passed in the intent.
		assertEquals("1/" + photos, text(viewer, R.id.indicator));
		// Opened at index 1 of two urls, the viewer shows 2/2; paging to 0 updates the indicator
		// to 1/2.
		viewer = open(ImagePagerActivity.class, new Intent().putExtra("image_urls", new String[] { "a.png", "b.png" })
				.putExtra("image_index", 1));
		assertEquals("2/2", text(viewer, R.id.indicator));
		((ViewPager) v(viewer, R.id.pager)).setCurrentItem(0);
		assertEquals("1/2", text(viewer, R.id.indicator));
	}

	@Test
	public void bookingChecksLoginRealNameASelectionAndTheCode() throws Exception {
		ActivityVenueReserve reserve = reserveBadminton();
		// Without a login, submitting only shows the login dialog.
		v(reserve, R.id.tv_submit).performClick();
		assertEquals("您还未登录，请先登录。", dialog());
		// User 13800000002 is not verified, so the left button of the dialog opens Activity_Rz.
		login("13800000002");
		reserve = reserveBadminton();
		pickFreeSlots(reserve, 1);
		v(reserve, R.id.tv_submit).performClick();
		assertEquals("您还未实名认证。请先完善个人信息。", dialog());
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_left).performClick();
		follow(Activity_Rz.class);
		login("13800000001");
		reserve = reserveBadminton();
		pickFreeSlots(reserve, 1);
		// The afternoon rows start at 12:00, and picking another date returns the view to the
		// morning rows starting at 06:00.
		v(reserve, R.id.bt_afternoon).performClick();
		settle();
		assertEquals("12:00", text(reserve, R.id.tv_01_1));
		tapCell(v(reserve, R.id.gv_date), 1);
		settle();
		assertEquals("06:00", text(reserve, R.id.tv_01_1));
		ListView selected = v(reserve, R.id.lv_selected);
		// The slot picked before the view changes stays in the selected list. Removing it leaves
		// the count at 0, and submitting then only toasts.
		selected.getAdapter().getView(0, null, selected).findViewById(R.id.tv).performClick();
		assertEquals("0", ((android.widget.TextView) field(reserve, "tv_num")).getText().toString());
		v(reserve, R.id.tv_submit).performClick();
		assertEquals("还没有选择任何的项目。", toast());

		pickFreeSlots(reserve, 1);
		v(reserve, R.id.tv_submit).performClick();
		ActivityVenueReserveOrder order = follow(ActivityVenueReserveOrder.class);
		// Submitting the order with no code adds no order row.
		long orders = count("orders", "UserID", 1);
		v(order, R.id.tv_submit).performClick();
		settle();
		assertEquals("请输入验证码", toast());
		assertEquals(orders, count("orders", "UserID", 1));
	}

	@Test
	public void groupAndReviewChecks() {
		// Favouriting group 103 before logging in shows the login dialog.
		ActivityGroupDetail group = open(ActivityGroupDetail.class, new Intent().putExtra("id", 103));
		v(group, R.id.iv_comment_favorite).performClick();
		assertEquals("您还未登录，请先登录。", dialog());
		login("13800000001");
		group = open(ActivityGroupDetail.class, new Intent().putExtra("id", 103));
		v(group, R.id.iv_mark).performClick();
		assertEquals("留言内容不能为空。", toast());

		ActivityCommentWrite write = open(ActivityCommentWrite.class, new Intent().putExtra("id", 2).putExtra("type", 1)
				.putExtra("commentType", 0).putExtra("activityProjectID", 0));
		RatingBar rating = v(write, R.id.rb_sb);
		// The bar does not go below 1: setting 0 reads back as 1.
		rating.setRating(0);
		assertEquals(1f, rating.getRating(), 0);
		((EditText) v(write, R.id.et_detail)).setText(new String(new char[100]).replace('\0', '好'));
		assertEquals("还可以输入0个字", text(write, R.id.tv_state));
		((EditText) v(write, R.id.et_detail)).setText("");
		v(write, R.id.iv_img1).performClick();
		pickPhoto(write);
		// The close button removes the picked photo and hides itself.
		v(write, R.id.iv_close1).performClick();
		assertEquals(View.GONE, v(write, R.id.iv_close1).getVisibility());
		// With the text empty and the photo removed, the review is refused and the comments table
		// keeps its size.
		long comments = count("comments");
		v(write, R.id.tv_submit).performClick();
		settle();
		assertEquals("留言内容不能为空。", toast());
		assertEquals(comments, count("comments"));
	}
}
