/*
 * Tests the first-run path from the splash to the home screen, and the question and forget
 * screens. The screens share the package-named preferences, where "question" and "answer" are
 * stored. AppState.returnToLock is static and is reset before each test. nextStarted takes the
 * oldest intent the app started, so each call consumes one and later calls see only what was
 * started after it.
 */
package avalon.lockscreen.diamondlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** From the splash to the home screen: the recovery question, the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class SetupFlowTest {
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The same preferences the question screens read and write.
		prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
		AppState.returnToLock = false;
	}

	/**
	 * Returns null when no activity has been started since the last call.
	 */
	private String nextStarted() {
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void splashOpensTheFirstQuestionAfterThreeSeconds() {
		DimondSplashScreenActivity splash = Robolectric.setupActivity(DimondSplashScreenActivity.class);
		// Nothing is started at 2.5 s; the extra 0.5 s reaching 3 s starts the first question
		// screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertNull(nextStarted());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(DimondFirstQuestionActivity.class.getName(), nextStarted());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnTheSplashCancelsTheNextScreen() {
		DimondSplashScreenActivity splash = Robolectric.setupActivity(DimondSplashScreenActivity.class);
		// Back before the timer fires must cancel the posted start, so nothing opens even after
		// three seconds.
		splash.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(nextStarted());
	}

	@Test
	public void closedSplashStopsItsDots() {
		ActivityController<DimondSplashScreenActivity> controller = Robolectric.buildActivity(DimondSplashScreenActivity.class).setup();
		View title = controller.get().findViewById(R.id.splash_title);
		// The dots bar is taken as the second child of the title's parent.
		DotsProgressBar dots = (DotsProgressBar) ((ViewGroup) title.getParent()).getChildAt(1);
		controller.pause().stop().destroy();
		int dot = dots.activeDot;
		// After destroy the dots stop advancing, so activeDot keeps its value through a second of
		// simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(dot, dots.activeDot);
	}

	@Test
	public void firstQuestionRefusesAnEmptyQuestionThenSavesAndOpensHome() {
		DimondFirstQuestionActivity activity = Robolectric.setupActivity(DimondFirstQuestionActivity.class);
		((TextView) activity.findViewById(R.id.answer)).setText("Rex");
		activity.findViewById(R.id.save_btn).performClick();
		assertEquals("First Enter Question Answer ", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());

		((TextView) activity.findViewById(R.id.question)).setText("Pet?");
		activity.findViewById(R.id.save_btn).performClick();
		assertEquals("Pet?", prefs.getString("question", ""));
		assertEquals("Rex", prefs.getString("answer", ""));
		assertEquals(DimondHomeActivity.class.getName(), nextStarted());
	}

	@Test
	public void firstQuestionSkipsToHomeOnceBothAreSaved() {
		// With both already saved, the screen forwards to home at once and finishes.
		prefs.edit().putString("question", "Pet?").putString("answer", "Rex").commit();
		DimondFirstQuestionActivity activity = Robolectric.setupActivity(DimondFirstQuestionActivity.class);
		assertEquals(DimondHomeActivity.class.getName(), nextStarted());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void homeOpensSettingsAndThePrivacyPage() {
		DimondHomeActivity home = Robolectric.setupActivity(DimondHomeActivity.class);
		home.findViewById(R.id.set_lockscreen_btn).performClick();
		assertEquals(DimondMainActivity.class.getName(), nextStarted());
		home.findViewById(R.id.privacy).performClick();
		assertEquals(DimondPrivacyPolicyActivity.class.getName(), nextStarted());
	}

	@Test
	public void offlinePrivacyPageLoadsTheBundledCopy() {
		// A null active network counts as offline, so the bundled asset page is loaded and a toast
		// asks for internet.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		DimondPrivacyPolicyActivity activity = Robolectric.setupActivity(DimondPrivacyPolicyActivity.class);
		assertEquals("file:///android_asset/Privacypolicy.html",
				shadowOf((WebView) activity.findViewById(R.id.webView1)).getLastLoadedUrl());
		assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void questionScreenSavesAnEditedAnswer() {
		prefs.edit().putString("question", "Pet?").putString("answer", "Rex").commit();
		DimondQuestionActivity activity = Robolectric.setupActivity(DimondQuestionActivity.class);
		TextView answer = activity.findViewById(R.id.answer);
		// The screen opens prefilled with the stored answer; saving replaces only the answer.
		assertEquals("Rex", answer.getText().toString());
		answer.setText("Max");
		activity.findViewById(R.id.save_btn).performClick();
		assertEquals("Max", prefs.getString("answer", ""));
		assertEquals("Pet?", prefs.getString("question", ""));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void forgetScreenRefusesAWrongAnswer() {
		prefs.edit().putString("question", "Pet?").putString("answer", "Rex").commit();
		DimondForgetActivity activity = Robolectric.setupActivity(DimondForgetActivity.class);
		assertEquals("Pet?", ((TextView) activity.findViewById(R.id.question)).getText().toString());
		((TextView) activity.findViewById(R.id.answer)).setText("rex");
		activity.findViewById(R.id.ok_btn).performClick();
		assertEquals("Enter Right Answer", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
		// A refused answer leaves the return-to-lock flag unset.
		assertFalse(AppState.returnToLock);
	}
}
