package com.cydalio.jinshan.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.util.UserInfo;

/**
 * What the jobs' tests share: the backend stand-in on 127.0.0.1, the permissions a user grants, and
 * Android's part of moving between screens (Robolectric records startActivity; a test opens the screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {
	protected Application app;

	@Before
	public void startBackend() {
		Backend.start();
		// A test that sets down to true and then fails must not leave the backend down for the
		// next test.
		Backend.down = false;
		// each test is a fresh start of the app, whose process begins with no member
		BaseActivity.user = null;
		BaseActivity.userid = 0;
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	/** Lets the app's worker threads answer and runs what they post to the main thread. */
	protected void settle() {
		// Worker threads run outside Robolectric's looper, so real time has to pass before idling.
		// Twenty rounds of 50 ms give them about one second in all; a reply slower than that
		// arrives after the test has already checked the screen.
		for (int i = 0; i < 20; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Taps the list's footer ("查看更多") and lets the next page load. */
	protected void loadMore(View list) {
		list.findViewById(R.id.zlistview_footer_content).performClick();
		settle();
	}

	/** Runs the main thread's delayed posts (timers) for the given time. */
	protected void wait(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	/** Opens a screen as Android would for the intent, and lets it load. */
	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		// setClass points the intent at this type, which also covers intents taken from
		// getNextStartedActivity; setup() runs create, start and resume before the worker threads
		// are given time.
		T activity = Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
		settle();
		return activity;
	}

	protected <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent());
	}

	/** The screen the app asked for last: checks it is of the given type and opens it. */
	protected <T extends Activity> T follow(Class<T> type) {
		// Each call takes the recorded start off the queue, so successive follows see the app's
		// starts in order. An extra startActivity left unconsumed will be picked up by the next
		// follow.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	/** Logs in as ActivityLogin does: the member the server returns is stored in UserInfo. */
	protected void login(String mobile) {
		// This is the password that member() registers with, so login works only for members that
		// use it.
		String member = new MemberDaoImpl(app).LoginMobile(mobile, "123456", "1").getValue();
		new UserInfo(app).setUser(true, member);
	}

	protected String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
