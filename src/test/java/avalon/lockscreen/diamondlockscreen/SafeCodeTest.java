/*
 * Tests DimondSaveSafeCode, which stores the three wheel angles in "PASSWORD", and
 * DimondPreviewLockScreen, which checks turns against that stored code. The wheels are worked
 * through Wheels, which touches the stacked ring images. The preview's pager has the safe page as
 * item 0 and the swipe page as item 1.
 */
package avalon.lockscreen.diamondlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The safe code: setting it by the wheels, and the preview that opens with it. */
@RunWith(RobolectricTestRunner.class)
public class SafeCodeTest {

	@Before
	public void setUp() {
		// The static flag survives between tests.
		AppState.returnToLock = false;
	}

	@Test
	public void savesSnappedWheelPositionsWithHalfTurnsAsOne() {
		DimondSaveSafeCode activity = Robolectric.setupActivity(DimondSaveSafeCode.class);
		shadowOf(Looper.getMainLooper()).idle();
		View stack = activity.findViewById(R.id.wheel_holder);
		// The saved values are the nearest multiples of 36 to each turn: 40 gives 36 and -70 gives
		// -72. -175 is nearest -180, which is stored as 180, so a half turn either way is the same
		// code.
		Wheels.turnAll(stack, 40, -70, -175);
		activity.findViewById(R.id.btnSetPassword).performClick();

		SharedPreferences code = activity.getSharedPreferences("PASSWORD", 0);
		assertEquals(36, code.getInt("SMALL_WHEEL", 0));
		assertEquals(-72, code.getInt("MEDIUM_WHEEL", 0));
		assertEquals(180, code.getInt("BIG_WHEEL", 0));
		assertEquals("CREATED", code.getString("SET", ""));
		// The save screen finishes after a delay, so a second of simulated time has to pass.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Stores the code first, so the preview reads it when it is created; the idle runs the layout
	 * work it posts.
	 */
	private static DimondPreviewLockScreen preview(int small, int medium, int big) {
		RuntimeEnvironment.getApplication().getSharedPreferences("PASSWORD", 0).edit().putInt("SMALL_WHEEL", small)
				.putInt("MEDIUM_WHEEL", medium).putInt("BIG_WHEEL", big).putString("SET", "CREATED").commit();
		DimondPreviewLockScreen activity = Robolectric.setupActivity(DimondPreviewLockScreen.class);
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void previewClosesOnTheSavedCode() {
		DimondPreviewLockScreen activity = preview(36, -72, 180);
		View stack = activity.safeLayout.findViewById(R.id.wheel_holder);
		// Turning the big wheel +178 lands on 180 directly, matching the stored code just as -175
		// did when saving.
		Wheels.turnAll(stack, 40, -70, 178);
		Wheels.press(stack);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void previewRefusesAWrongCodeAndTurnsTheWheelsBack() {
		// The code's small wheel is 36, and turning by 80 lands elsewhere, so the press must be
		// refused.
		DimondPreviewLockScreen activity = preview(36, 0, 0);
		View stack = activity.safeLayout.findViewById(R.id.wheel_holder);
		Wheels.turn(stack, Wheels.SMALL, 80);
		Wheels.press(stack);

		assertEquals("Wrong Code", activity.notifyText.getText().toString());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Enter Safe Code", activity.notifyText.getText().toString());
		assertTrue(((ImageView) stack.findViewById(R.id.imgSmallWheel)).getImageMatrix().isIdentity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void safePageHoldsThePagerUntilCancel() {
		DimondPreviewLockScreen activity = preview(0, 0, 0);
		ViewPager pager = activity.findViewById(R.id.swipe_pager);
		Wheels.swipe(pager, true);
		assertEquals(0, pager.getCurrentItem());
		// While the safe page is showing, swiping back toward the swipe page is held off; only
		// cancel leaves it.
		Wheels.swipe(pager, false);
		assertEquals(0, pager.getCurrentItem());

		activity.safeLayout.findViewById(R.id.btn_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// After cancel the pager moves again, so the next swipe to the safe page works.
		assertEquals(1, pager.getCurrentItem());
		Wheels.swipe(pager, true);
		assertEquals(0, pager.getCurrentItem());
	}
}
