/*
 * Walks the app's screens in launch order under Robolectric, from the package's launch intent
 * onward. Each pass builds and sets up the activity the intent names, prints its visible texts and
 * lets three simulated seconds pass on the main looper. It then takes the next activity the
 * application started as the following intent. The loop stops when nothing was started, or after
 * ten screens if the screens keep starting each other.
 */
package avalon.lockscreen.diamondlockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user would, under Robolectric: the launcher activity from the manifest,
 * then every screen that comes to the front, printing each one's activity and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The cap of ten stops the test even if two screens keep starting each other.
		for (int screens = 0; intent != null && screens < 10; screens++) {
			// The intent is passed on so the activity sees its extras; asSubclass throws
			// ClassCastException if the named class is not an Activity.
			Activity activity = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println("== " + activity.getClass().getSimpleName());
			printTexts(activity.getWindow().getDecorView());
			// The splash opens the next screen after three seconds.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			// Takes and removes the oldest intent started since the last call, or null when none
			// was started.
			intent = shadowOf(app).getNextStartedActivity();
		}
	}

	/**
	 * Walks the view tree depth first, printing each visible TextView's text.
	 */
	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped together with all its children, so text inside a
		// hidden layout is never printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Empty text falls back to the hint; when the hint is null too, String.valueOf gives
			// "null".
			String shown = text.getText().length() > 0 ? text.getText().toString() : String.valueOf(text.getHint());
			// Drops the case of a TextView with neither text nor hint.
			if (!shown.equals("null")) {
				System.out.println("   " + shown);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
