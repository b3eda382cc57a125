/*
 * Drives DimondLockActivity under Robolectric and checks the overlay view it adds to the window
 * manager. Each test first seeds what the lock reads: package preferences, the "PASSWORD"
 * preferences holding the code, content provider cursors, phone call state and a sticky battery
 * broadcast. It then starts the lock through startLock and works the overlay with the Wheels
 * helper. Last, it asserts on the views, the window list, the media players created and whether
 * the activity is finishing. The controller field keeps the last started lock, so a test can take
 * it through pause, stop and destroy.
 */
package avalon.lockscreen.diamondlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.CallLog;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	private Application app;
	/**
	 * Set by startLock and used later to end the lock's lifecycle, as the sound test does.
	 */
	private ActivityController<DimondLockActivity> controller;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Grants both runtime permissions up front, so no lock test runs into a permission denial.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS);
		// A sticky broadcast stays stored, so a receiver registered later by the lock still gets
		// it: level 45 of scale 100 gives the "45%" asserted below.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));
		// The flag is static and outlives a single test, so each test starts it at false.
		AppState.returnToLock = false;
	}

	private DimondLockActivity startLock() {
		// setup runs create, start, post-create, resume and visible; the idle that follows runs
		// work posted during them before any assertion.
		controller = Robolectric.buildActivity(DimondLockActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/**
	 * Lists the views added through the window manager; the overlay root shows up here while the
	 * lock is attached.
	 */
	private List<View> windows() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	/**
	 * Writes a code under the same keys DimondSaveSafeCode fills, with "SET" at "CREATED" to mark
	 * that a code exists.
	 */
	private static void storeCode(Context context, int small, int medium, int big) {
		context.getSharedPreferences("PASSWORD", 0).edit().putInt("SMALL_WHEEL", small)
				.putInt("MEDIUM_WHEEL", medium).putInt("BIG_WHEEL", big).putString("SET", "CREATED").commit();
	}

	@Test
	public void showsStoredSettingsOverEveryApp() {
		// Time format 0 makes the lock show a 12-hour time with AM or PM. With the date off, the
		// date view is INVISIBLE rather than GONE.
		app.getSharedPreferences(app.getPackageName(), 0).edit()
				.putInt(app.getString(R.string.TIME_FORMAT_PREF_KEY), 0)
				.putBoolean(app.getString(R.string.DATE_ON_PREF_KEY), false).commit();
		DimondLockActivity lock = startLock();

		View root = lock.overlay.rootLayout;
		// The overlay lives as its own window in the window manager, not inside the activity's
		// content.
		assertTrue(windows().contains(root));
		String time = ((TextView) root.findViewById(R.id.time_text)).getText().toString();
		assertTrue(time, time.matches("\\d\\d?:\\d\\d (AM|PM)"));
		assertEquals(View.INVISIBLE, root.findViewById(R.id.date_text).getVisibility());
		assertEquals("45%", ((TextView) root.findViewById(R.id.battery_text)).getText().toString());
	}

	@Test
	public void savedCodeOpensTheLockWithItsSound() {
		DimondSaveSafeCode save = Robolectric.setupActivity(DimondSaveSafeCode.class);
		shadowOf(Looper.getMainLooper()).idle();
		View safe = save.findViewById(R.id.wheel_holder);
		// The same three turns are repeated on the lock below, so they snap to the same saved
		// angles and the code matches.
		Wheels.turnAll(safe, 40, -70, 100);
		save.findViewById(R.id.btnSetPassword).performClick();
		// The unlock sound plays only with "sound" true in "MY_PREF".
		app.getSharedPreferences("MY_PREF", 0).edit().putBoolean("sound", true).commit();
		Uri open = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.open);
		// Lets the shadow player open the raw "open" resource: 100 ms long, prepared with no
		// delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, open), new ShadowMediaPlayer.MediaInfo(100, 0));
		List<MediaPlayer> players = new ArrayList<>();
		// Records every MediaPlayer created from here on, so the test can count them and read
		// their data source.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

		DimondLockActivity lock = startLock();
		View root = lock.overlay.rootLayout;
		ViewPager pager = root.findViewById(R.id.swipe_pager);
		// The safe page is pager item 0, so swiping toward it must leave the pager on 0.
		Wheels.swipe(pager, true);
		assertEquals(0, pager.getCurrentItem());
		View stack = root.findViewById(R.id.wheel_holder);
		Wheels.turnAll(stack, 40, -70, 100);
		Wheels.press(stack);
		// Runs the unlock work the press posted, after which the lock finishes and the sound
		// plays.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(lock.isFinishing());
		// Exactly one player means the sound was started once, for the open resource.
		assertEquals(1, players.size());
		assertEquals(DataSource.toDataSource(app, open), shadowOf(players.get(0)).getDataSource());
		assertTrue(players.get(0).isPlaying());
		// Ending the lifecycle must also take the overlay window away.
		controller.pause().stop().destroy();
		assertFalse(windows().contains(root));
	}

	@Test
	public void wrongCodeTurnsTheWheelsBackAndKeepsTheLock() {
		// Small wheel code 36; turning the small wheel by 80 lands on a different angle, so the
		// press below must fail.
		storeCode(app, 36, 0, 0);
		DimondLockActivity lock = startLock();
		View root = lock.overlay.rootLayout;
		View stack = root.findViewById(R.id.wheel_holder);
		Wheels.turn(stack, Wheels.SMALL, 80);
		// A non-identity image matrix shows the drag rotated the wheel image.
		assertFalse(((ImageView) root.findViewById(R.id.imgSmallWheel)).getImageMatrix().isIdentity());
		Wheels.press(stack);

		TextView notify = root.findViewById(R.id.txtNotify);
		// "Wrong Code" shows at once; the idle below runs the posted reset that restores the
		// prompt and the wheel's identity matrix.
		assertEquals("Wrong Code", notify.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Enter Safe Code", notify.getText().toString());
		assertTrue(((ImageView) root.findViewById(R.id.imgSmallWheel)).getImageMatrix().isIdentity());
		assertFalse(lock.isFinishing());
		assertTrue(windows().contains(root));
	}

	@Test
	public void cancelReturnsToTheSwipePage() {
		View root = startLock().overlay.rootLayout;
		ViewPager pager = root.findViewById(R.id.swipe_pager);
		Wheels.swipe(pager, true);
		root.findViewById(R.id.btn_cancel).performClick();
		// The pager's return animation needs simulated time; after one second it rests on the
		// swipe page, item 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void ringingCallUnlocks() {
		DimondLockActivity lock = startLock();
		// The shadow notifies registered phone state listeners at once, so the lock has finished
		// before the next line.
		shadowOf(lock.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void questionButtonLeadsThroughANewCodeBackToTheLock() {
		// The forget screen checks the answer against this stored pair.
		app.getSharedPreferences(app.getPackageName(), 0).edit().putString("question", "Pet?").putString("answer", "Rex").commit();
		DimondLockActivity lock = startLock();
		lock.overlay.rootLayout.findViewById(R.id.btn_question).performClick();
		// The question button finishes the lock before opening DimondForgetActivity.
		assertTrue(lock.isFinishing());

		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(DimondForgetActivity.class.getName(), next.getComponent().getClassName());
		DimondForgetActivity forget = Robolectric.buildActivity(DimondForgetActivity.class, next).setup().get();
		((TextView) forget.findViewById(R.id.answer)).setText("Rex");
		forget.findViewById(R.id.ok_btn).performClick();

		next = shadowOf(app).getNextStartedActivity();
		assertEquals(DimondSaveSafeCode.class.getName(), next.getComponent().getClassName());
		DimondSaveSafeCode save = Robolectric.buildActivity(DimondSaveSafeCode.class, next).setup().get();
		save.findViewById(R.id.btnSetPassword).performClick();
		// The hop back to the lock is delayed, so a second of simulated time must pass before it
		// is started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(DimondLockActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void iconsFollowTheirSettingsAndCounts() {
		// With SMS off the SMS icon stays hidden even though the inbox cursor reports 3 rows; 2
		// call rows show the missed call icon.
		app.getSharedPreferences(app.getPackageName(), 0).edit()
				.putBoolean(app.getString(R.string.SMS_ON_PREF_KEY), false).commit();
		shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, rows(2));
		shadowOf(app.getContentResolver()).setCursor(Uri.parse("content://sms/inbox"), rows(3));
		DimondLockActivity lock = startLock();
		View root = lock.overlay.rootLayout;
		assertEquals(View.VISIBLE, root.findViewById(R.id.imgMissedCall).getVisibility());
		assertEquals(View.INVISIBLE, root.findViewById(R.id.imgMissedSms).getVisibility());

		// The call log read again once the phone is idle: the missed calls were seen.
		shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, rows(0));
		// The re-read happens inside setCallState, so the empty cursor has to be in place before
		// the state change.
		shadowOf(lock.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertEquals(View.INVISIBLE, root.findViewById(R.id.imgMissedCall).getVisibility());
	}

	/**
	 * The row count is the only data this fake cursor provides; close does nothing, so the code
	 * under test can close it after counting.
	 */
	private static BaseCursor rows(int count) {
		return new BaseCursor() {
			@Override
			public int getCount() {
				return count;
			}

			@Override
			public void close() {
			}
		};
	}
}
