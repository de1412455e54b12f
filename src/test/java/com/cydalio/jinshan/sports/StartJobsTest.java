/*
 * Robolectric tests for app start: the splash screen, the one-time guide and the main tabs. The
 * splash screen starts AlarmService and records the device ID, then after three seconds opens the
 * guide on a first start and the tabs once the guide has been passed.
 */
package com.cydalio.jinshan.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;

import org.junit.Test;

import cn.szg.library.view.SViewPager;

import com.cydalio.jinshan.sports.task.AlarmService;
import com.cydalio.jinshan.sports.util.UserInfo;

/** Jobs 1 to 3: the start, the guide and the main tabs. */
public class StartJobsTest extends JobTestBase {

	@Test
	public void firstStartShowsTheGuideAndRegistersTheDevice() {
		SplashActivity splash = open(SplashActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		// The splash screen starts the alarm service at once, before its three-second wait ends.
		assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(new UserInfo(app).getDeviceId());
		wait(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		follow(ActivityGuide.class);
	}

	@Test
	public void guideLeadsToTheTabsAndIsShownOnce() {
		ActivityGuide guide = open(ActivityGuide.class);
		guide.findViewById(R.id.guid_tiaoguo).performClick();
		assertTrue(guide.isFinishing());
		follow(MainTabActivity.class);

		// The guide has already been skipped above, so this start goes straight to the tabs.
		open(SplashActivity.class);
		wait(Duration.ofSeconds(3));
		follow(MainTabActivity.class);
	}

	@Test
	public void tabsSwitchPagesAndTitleBarAndBackTwiceLeaves() {
		MainTabActivity main = open(MainTabActivity.class);
		SViewPager pager = (SViewPager) main.findViewById(R.id.viewpager);
		View user = main.findViewById(R.id.iv_top_left_user);
		View map = main.findViewById(R.id.iv_top_right_menu_map);
		assertEquals(View.VISIBLE, user.getVisibility());

		// The third tab shows the map icon and hides the user icon in the title bar.
		main.findViewById(R.id.radio_button3).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, map.getVisibility());
		assertEquals(View.GONE, user.getVisibility());

		main.findViewById(R.id.radio_button2).performClick();
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(3);
		// Idling the main looper runs the pager's page change, which checks the fourth radio
		// button.
		shadowOf(main.getMainLooper()).idle();
		assertTrue(((android.widget.RadioButton) main.findViewById(R.id.radio_button4)).isChecked());

		// The first back press only shows a toast; a second press finishes the screen.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", toast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
