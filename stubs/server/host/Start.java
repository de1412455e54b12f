package host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

import com.cydalio.jinshan.sports.SplashActivity;

/**
 * The start: Android's part, played by Robolectric as the app's host. It starts the backend stand-in,
 * launches SplashActivity as the launcher does, lets its timers run, starts the services and follows
 * the screens the app asks for (Robolectric only records them), prints each screen reached and saves a
 * screenshot of it under target/start/. A first launch ends at the guide; a second launch, as a user
 * opening the app again, reaches the main tabs.
 * Run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	private final Application app = RuntimeEnvironment.getApplication();
	private int shots;

	@Test
	public void start() throws Exception {
		Backend.start();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		System.out.println("== first launch");
		launch();
		System.out.println("== second launch");
		launch();
	}

	private void launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(app, SplashActivity.class);
		Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		while (activity != null) {
			Activity next = null;
			// A screen asked for after ten 500 ms rounds is never opened.
			for (int i = 0; i < 10 && next == null; i++) {
				settle(Duration.ofMillis(500));
				startServices();
				Intent started = shadowOf(app).getNextStartedActivity();
				if (started != null && started.getComponent() != null) {
					show(activity);
					next = Robolectric.buildActivity(
							Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
							.setup().get();
				}
			}
			if (next == null) {
				show(activity);
			}
			activity = next;
		}
	}

	/** Runs what the app posted and gives its threads time to answer. */
	private void settle(Duration time) throws InterruptedException {
		for (long t = 0; t < time.toMillis(); t += 100) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private void startServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			// Unlike Android, which reuses a running service and raises the start id, each start
			// here builds a new instance with id 1.
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
			System.out.println("service started: " + type.getSimpleName());
		}
	}

	private void show(Activity activity) throws Exception {
		View decor = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/start/" + (++shots) + "-" + activity.getClass().getSimpleName() + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen reached: " + activity.getClass().getSimpleName() + " (" + file + ")");
	}
}
