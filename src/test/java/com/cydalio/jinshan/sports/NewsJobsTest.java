/*
 * Robolectric tests for the news tab, a category's news list, an article's detail page and its
 * comment list, using the in-process Backend store. The tab's fragment is found under the tag that
 * FragmentPagerAdapter gives the fourth page, and shared helpers such as rows, row, next and
 * member come from ActiveJobsTest. Paging is checked both on success and with Backend.down set for
 * one request, which must keep the shown rows and let the same page be asked for again. The detail
 * test logs in midway and pauses and resumes the screen through its controller so the page picks
 * up the new user.
 */
package com.cydalio.jinshan.sports;

import static com.cydalio.jinshan.sports.ActiveJobsTest.clickDialog;
import static com.cydalio.jinshan.sports.ActiveJobsTest.member;
import static com.cydalio.jinshan.sports.ActiveJobsTest.next;
import static com.cydalio.jinshan.sports.ActiveJobsTest.row;
import static com.cydalio.jinshan.sports.ActiveJobsTest.rows;
import static com.cydalio.jinshan.sports.ActiveJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ViewSwitcher;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Jobs 26 to 29: the news tab, a category's list, an article and its comments. */
public class NewsJobsTest extends JobTestBase {

	@Test
	public void newsTabShowsCategoriesAndHeadlinesAndPages() {
		MainTabActivity main = open(MainTabActivity.class);
		main.findViewById(R.id.radio_button4).performClick();
		settle();
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
		// position 3 is the news tab.
		Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3");
		View news = f.getView();
		GridView menu = menu(news);
		// The first category page holds four categories, and the headline list starts with a full
		// page of ten and its no-more footer hidden.
		assertEquals(4, menu.getCount());
		assertEquals("体育新闻", text(menu.getAdapter().getView(0, null, menu), R.id.tv));
		ListView lv = (ListView) news.findViewById(R.id.lv);
		assertEquals(10, rows(lv));
		assertEquals(View.GONE, news.findViewById(R.id.rl_nomore).getVisibility());

		// The next arrow switches to the second category page, which holds one category, and shows
		// the previous arrow.
		news.findViewById(R.id.iv_next).performClick();
		menu = menu(news);
		assertEquals(1, menu.getCount());
		assertEquals("场馆动态", text(menu.getAdapter().getView(0, null, menu), R.id.tv));
		assertEquals(View.VISIBLE, news.findViewById(R.id.iv_prev).getVisibility());
		((FragmentNews) f).onLoadMore();
		settle();
		assertEquals(Backend.store().table("news").size(), rows(lv));
		assertEquals(View.VISIBLE, news.findViewById(R.id.rl_nomore).getVisibility());

		menu.getAdapter().getView(0, null, menu).findViewById(R.id.ll_item).performClick();
		Intent category = next(ActivityNewsList.class);
		// That category's item starts the list screen with ID 5 and its title.
		assertEquals(5, category.getIntExtra("id", 0));
		assertEquals("场馆动态", category.getStringExtra("title"));
		row(lv, 0).findViewById(R.id.rl_item).performClick();
		ActivityNewsDetail detail = follow(ActivityNewsDetail.class);
		assertEquals("全区全民健身运动会开幕", text(detail, R.id.tv_title));
	}

	@Test
	public void aFailedPageOfHeadlinesIsAskedForAgain() {
		MainTabActivity main = open(MainTabActivity.class);
		main.findViewById(R.id.radio_button4).performClick();
		settle();
		FragmentNews f = (FragmentNews) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3");
		ListView lv = (ListView) f.getView().findViewById(R.id.lv);
		assertEquals(10, rows(lv));
		Backend.down = true;
		// The failed request keeps the ten rows; the next onLoadMore asks for the same page and
		// fills in all stored news.
		f.onLoadMore();
		settle();
		Backend.down = false;
		assertEquals(10, rows(lv));
		f.onLoadMore();
		settle();
		assertEquals(Backend.store().table("news").size(), rows(lv));
	}

	@Test
	public void categoryArrowsHideAfterAPauseWithoutAToast() {
		MainTabActivity main = open(MainTabActivity.class);
		main.findViewById(R.id.radio_button4).performClick();
		settle();
		View news = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3").getView();
		news.findViewById(R.id.iv_next).performClick();
		// After the last arrow click the arrows are still shown 1000 ms later and gone by 1600 ms,
		// so they hide between those two times; no toast is added along the way.
		wait(Duration.ofMillis(1000));
		news.findViewById(R.id.iv_prev).performClick();
		int toasts = ShadowToast.shownToastCount();
		wait(Duration.ofMillis(1000));
		assertEquals(View.VISIBLE, news.findViewById(R.id.iv_next).getVisibility());
		wait(Duration.ofMillis(600));
		assertEquals(View.GONE, news.findViewById(R.id.iv_next).getVisibility());
		assertEquals(View.GONE, news.findViewById(R.id.iv_prev).getVisibility());
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void newsListOfACategory() {
		ActivityNewsList list = open(ActivityNewsList.class, new Intent().putExtra("id", 1).putExtra("title", "体育新闻"));
		assertEquals("体育新闻", text(list, R.id.tv_top_title));
		ListView lv = (ListView) list.findViewById(R.id.lv);
		// Every article in category 1 fits on the first page, so the row count equals the number
		// of stored articles in that category.
		long inCategory = Backend.store().table("news").stream().filter(n -> n.get("CategoryID").getAsInt() == 1).count();
		assertEquals(inCategory, rows(lv));
		View first = row(lv, 0);
		assertEquals("全区全民健身运动会开幕", text(first, R.id.tv_title));
		first.findViewById(R.id.rl_item).performClick();
		assertEquals(1, next(ActivityNewsDetail.class).getIntExtra("id", 0));

		// Category 99 has no news, so the no-data view replaces the list.
		ActivityNewsList empty = open(ActivityNewsList.class, new Intent().putExtra("id", 99).putExtra("title", "无"));
		assertEquals(View.VISIBLE, empty.findViewById(R.id.nodata).getVisibility());
		assertEquals(View.GONE, empty.findViewById(R.id.lv).getVisibility());
	}

	@Test
	public void aNewsListKeepsItsNewsWhenLoadingMoreFailsAndAsksForThatPageAgain() {
		// ID 0 with the title "全部" lists news from every category.
		ActivityNewsList list = open(ActivityNewsList.class, new Intent().putExtra("id", 0).putExtra("title", "全部"));
		ListView lv = (ListView) list.findViewById(R.id.lv);
		assertEquals(10, rows(lv));
		Backend.down = true;
		// After the failure the list stays visible and the no-data view stays hidden; the retry
		// loads all stored news.
		loadMore(lv);
		Backend.down = false;
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.nodata).getVisibility());
		loadMore(lv);
		assertEquals(Backend.store().table("news").size(), rows(lv));
	}

	@Test
	public void newsDetailFavouriteAndCommentWithLoginAndEmptyChecks() {
		// The screen is built through a controller so it can be paused and resumed after login
		// below.
		ActivityController<ActivityNewsDetail> screen = Robolectric.buildActivity(ActivityNewsDetail.class,
				new Intent(app, ActivityNewsDetail.class).putExtra("id", 1)).setup();
		settle();
		ActivityNewsDetail d = screen.get();
		assertEquals("金山体育", text(d, R.id.tv_source));
		// The top tip shows the article's comment count followed by "人评论".
		assertEquals(comments(1) + "人评论", text(d, R.id.tv_toptip));
		d.findViewById(R.id.iv_comment_favorite).performClick();
		// Favouriting and commenting while logged out both bring up the login prompt; its middle
		// button opens login with jumpLink 1.
		clickDialog(R.id.bt_dialog_middle, "您还未登录，请先登录。");
		assertEquals(1, next(ActivityLogin.class).getIntExtra("jumpLink", 0));
		((EditText) d.findViewById(R.id.et)).setText("好消息");
		d.findViewById(R.id.iv_mark).performClick();
		clickDialog(R.id.bt_dialog_middle, "您还未登录，请先登录。");

		// This member helper returns the new user's ID as a string.
		int user = Integer.parseInt(member("13910000006", null, null));
		screen.pause().resume();
		EditText et = (EditText) d.findViewById(R.id.et);
		et.setText("");
		// An ENTER key-up on the field submits just as iv_mark does, and an empty text is rejected
		// with a toast.
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("留言内容不能为空。", toast());
		int before = comments(1);
		et.setText("全区运动会好消息");
		d.findViewById(R.id.iv_mark).performClick();
		settle();
		assertEquals("留言成功。", toast());
		// A posted comment clears the field and adds one comment row, which is the last row in the
		// table.
		assertEquals("", et.getText().toString());
		List<JsonObject> all = Backend.store().table("comments");
		assertEquals(before + 1, comments(1));
		assertEquals("全区运动会好消息", all.get(all.size() - 1).get("Content").getAsString());

		// The favourite button toggles: the first click adds a collection row of type 3 for this
		// article, and the second click removes it.
		d.findViewById(R.id.iv_comment_favorite).performClick();
		settle();
		assertEquals("收藏成功。", toast());
		assertEquals(1, favourites(user, 1));
		d.findViewById(R.id.iv_comment_favorite).performClick();
		settle();
		assertEquals(0, favourites(user, 1));

		// openImage with two URLs and position 2 opens the viewer with both URLs and image_index
		// 1.
		d.new JavaScriptInterface().openImage(new String[] {"a", "b"}, 2);
		Intent viewer = next(ImagePagerActivity.class);
		assertEquals(2, viewer.getStringArrayExtra("image_urls").length);
		assertEquals(1, viewer.getIntExtra("image_index", 0));
		d.findViewById(R.id.tv_toptip).performClick();
		assertEquals(1, next(ActivityNewsMessageList.class).getIntExtra("id", 0));
	}

	@Test
	public void newsCommentsListShowsAnArticlesCommentsNewestFirst() {
		member("13910000008", null, null);
		ActivityNewsDetail d = open(ActivityNewsDetail.class, new Intent().putExtra("id", 3));
		EditText et = (EditText) d.findViewById(R.id.et);
		// Two comments are posted in order, so the one posted second should appear first in the
		// list.
		for (String text : new String[] {"运动前后都要补水", "正午别去跑步"}) {
			et.setText(text);
			d.findViewById(R.id.iv_mark).performClick();
			settle();
		}
		d.findViewById(R.id.tv_toptip).performClick();
		ActivityNewsMessageList m = follow(ActivityNewsMessageList.class);
		assertEquals("留言", text(m, R.id.tv_top_title));
		ListView lv = (ListView) m.findViewById(R.id.lv);
		assertEquals(comments(3), rows(lv));
		assertTrue(rows(lv) >= 2);
		assertEquals("正午别去跑步", text(row(lv, 0), R.id.tv_content));
		assertEquals("运动前后都要补水", text(row(lv, 1), R.id.tv_content));
		// The commenter's phone is shown with its middle four digits starred.
		assertEquals("139****0008", text(row(lv, 0), R.id.tv_title));
	}

	@Test
	public void newsCommentsStayWhenARefreshFails() {
		ActivityNewsMessageList m = open(ActivityNewsMessageList.class, new Intent().putExtra("id", 1));
		ListView lv = (ListView) m.findViewById(R.id.lv);
		int shown = rows(lv);
		assertTrue(shown >= 1);
		Backend.down = true;
		// A refresh that fails shows a toast and keeps the list and its rows as they were.
		m.onRefresh();
		settle();
		assertEquals("加载数据失败，请检查网络连接。", toast());
		assertEquals(View.VISIBLE, lv.getVisibility());
		assertEquals(shown, rows(lv));
	}

	/**
	 * The category grid the fragment filled last. Robolectric's ViewAnimator shadow keeps the shown
	 * child apart from the platform's field, so ViewSwitcher.getNextView always hands the app the
	 * second grid.
	 */
	private static GridView menu(View news) {
		return (GridView) ((ViewSwitcher) news.findViewById(R.id.vs)).getChildAt(1);
	}

	private static int comments(int newsId) {
		// Counts the comments whose Kind is 2 and whose Target is the article, the count the
		// detail page shows.
		return (int) Backend.store().table("comments").stream()
				.filter(c -> c.get("Kind").getAsInt() == 2 && c.get("Target").getAsInt() == newsId).count();
	}

	private static int favourites(int user, int newsId) {
		// Counts this user's collection rows of type 3 for the article, the rows the favourite
		// button adds and removes.
		return (int) Backend.store().table("collections").stream().filter(c -> c.get("UserID").getAsInt() == user
				&& c.get("Type").getAsInt() == 3 && c.get("TargetID").getAsInt() == newsId).count();
	}
}
