/*
 * Drives the app's startup jobs through the backend stub: the version check with its upgrade
 * dialog and download, the splash image refresh, and the notifications AlarmService polls for.
 * Tests that change the store's release restore version 1.0 with the usual package path in a
 * finally block, so later tests see no upgrade. Helpers find the upgrade dialog by its title text
 * and the service's polling threads by class name.
 */
package com.cydalio.jinshan.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import backend.Backend;
import backend.Store;

import com.cydalio.jinshan.sports.daoimpl.CommonDaoImpl;
import com.cydalio.jinshan.sports.daoimpl.MemberDaoImpl;
import com.cydalio.jinshan.sports.task.AlarmService;
import com.cydalio.jinshan.sports.util.UserInfo;

/** Jobs 4-6: the version check, the splash refresh, the notifications. */
public class StartupJobsTest extends JobTestBase {
	@Before
	public void sdCard() {
		// Each test runs with external storage mounted, the place where the test looks for the
		// downloaded package and the splash file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void versionCheckDownloadsTheNewPackageAndItsSignatureCheckRefusesAForeignOne() throws Exception {
		Store store = Backend.store();
		// The second argument 0 gives an optional upgrade, whose right button reads 稍后; the
		// package bytes are plain text, not a signed package.
		store.release("1.1", 0, "download/sports-1.1.apk", "不是本应用签名的安装包".getBytes(StandardCharsets.UTF_8));
		try {
			open(MainTabActivity.class);
			Dialog dialog = update();
			assertEquals("版本升级", text(dialog, R.id.tv_dialog_title));
			assertEquals("立即", text(dialog, R.id.bt_dialog_left));
			assertEquals("稍后", text(dialog, R.id.bt_dialog_right));
			dialog.findViewById(R.id.bt_dialog_left).performClick();
			ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
			// The sleep gives the background download time to end before the queued main-thread
			// work is run.
			Thread.sleep(3500);
			settle();
			// The download reaches 100 percent, yet the package is refused: a failure toast, the
			// progress dialog closed, no file left and no install screen started.
			assertEquals(100, pd.getProgress());
			assertEquals("更新失败，请检查网络连接", toast());
			assertFalse(pd.isShowing());
			assertFalse(new File(Environment.getExternalStorageDirectory(), "updata.apk").exists());
			// Drains every started activity, so any ACTION_VIEW intent among them fails the test.
			for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
				assertFalse(Intent.ACTION_VIEW.equals(i.getAction()));
			}
		} finally {
			store.release("1.0", 0, "download/sports.apk", null);
		}
	}

	@Test
	public void theSameVersionIsLeftAndAForcedOneWithoutAnAddressFails() {
		Store store = Backend.store();
		open(MainTabActivity.class);
		// With the store still at the installed version, no upgrade dialog is shown.
		assertNull(update());
		// A forced release (1) with an empty address; its right button becomes 退出 instead of 稍后.
		store.release("1.2", 1, "", null);
		try {
			open(MainTabActivity.class);
			Dialog dialog = update();
			assertEquals("退出", text(dialog, R.id.bt_dialog_right));
			dialog.findViewById(R.id.bt_dialog_left).performClick();
			settle();
			assertEquals("更新失败，文件地址有误", toast());
		} finally {
			store.release("1.0", 0, "download/sports.apk", null);
		}
	}

	@Test
	public void aChangedSplashImageIsDownloadedAndShownOnTheNextStart() throws Exception {
		UserInfo info = new UserInfo(app);
		// A stored splash version of 0 differs from the server's, so the next start downloads the
		// image and stores version 1.
		info.setSplashVer("0");
		File splash = new File(Environment.getExternalStorageDirectory(), "JsSports/splash.png");
		open(MainTabActivity.class);
		assertEquals("1", info.getSplashVer());
		byte[] guide = Files.readAllBytes(new File("stubs/server/backend/images/guide.png").toPath());
		assertEquals(guide.length, splash.length());

		// Doubling the file's length shows that a start with an unchanged version leaves the file
		// as it is.
		Files.write(splash.toPath(), guide, java.nio.file.StandardOpenOption.APPEND);
		open(MainTabActivity.class);
		assertEquals(guide.length * 2, splash.length());

		// The splash screen's bitmap must be 90 by 160 pixels.
		SplashActivity start = open(SplashActivity.class);
		Bitmap shown = ((BitmapDrawable) ((ImageView) start.findViewById(R.id.welcome_image_view)).getDrawable())
				.getBitmap();
		assertEquals(90, shown.getWidth());
		assertEquals(160, shown.getHeight());
	}

	@Test
	public void theServicePostsTheMembersNotificationsAndATapOpensTheirPage() throws Exception {
		NotificationManager nm = app.getSystemService(NotificationManager.class);
		// With no user logged in, starting the service posts nothing within a second.
		new UserInfo(app).clearUser();
		Robolectric.buildService(AlarmService.class).create().startCommand(0, 1);
		Thread.sleep(1000);
		assertEquals(0, shadowOf(nm).getAllNotifications().size());

		String phone = "13912000006";
		new CommonDaoImpl(app).getVerifcode(phone, 1);
		// Registers with the code the stub backend last issued for this phone, then logs in.
		new MemberDaoImpl(app).Regin(phone, "123456", Backend.lastCode(phone));
		login(phone);
		// Threads polling already are set aside, so two start commands can be shown to add exactly
		// one polling thread.
		Set<Thread> others = polling();
		Robolectric.buildService(AlarmService.class).create().startCommand(0, 2).startCommand(0, 3);
		Set<Thread> started = polling();
		started.removeAll(others);
		assertEquals(1, started.size());
		// Waits at most 100 × 50 ms = 5 s for both notifications.
		for (int i = 0; i < 100 && shadowOf(nm).getAllNotifications().size() < 2; i++) {
			Thread.sleep(50);
		}
		// Push is switched off, then each polling thread is interrupted and joined for up to 5 s
		// before the notifications are counted.
		new UserInfo(app).setPushMsg(false);
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getName().endsWith("AlarmService$MessageThread")) {
				t.interrupt();
				t.join(5000);
			}
		}
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(2, posted.size());
		Notification notice = posted.stream()
				.filter(n -> "场馆开放公告".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
		Notification welcome = posted.stream()
				.filter(n -> "欢迎注册".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();

		// The notice's tap intent opens WebActivity, which must load the Url of the first row of
		// the notices table.
		Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
		WebActivity web = open(WebActivity.class, tap);
		assertEquals(Backend.store().table("notices").get(0).get("Url").getAsString(),
				shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
		assertEquals(SplashActivity.class.getName(),
				shadowOf(welcome.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	/** The service's polling threads that run now. */
	private static Set<Thread> polling() {
		// Matches threads by the class name suffix of AlarmService's nested MessageThread.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(t -> t.getClass().getName().endsWith("AlarmService$MessageThread")).collect(Collectors.toSet());
	}

	/** The update dialog VersionUtil shows. */
	private static Dialog update() {
		// Returns the first showing dialog whose title view reads 版本升级, or null when none does.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.tv_dialog_title) != null
					&& text(d, R.id.tv_dialog_title).equals("版本升级")) {
				return d;
			}
		}
		return null;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
