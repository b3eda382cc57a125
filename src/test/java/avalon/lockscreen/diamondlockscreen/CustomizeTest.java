package avalon.lockscreen.diamondlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Customising the lock: sound, lock details, date format, background and safe design. */
@RunWith(RobolectricTestRunner.class)
public class CustomizeTest {
	private Application app;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
	}

	@Test
	public void soundRowFlipsAndStoresSound() {
		DimondCustomizeActivity activity = Robolectric.setupActivity(DimondCustomizeActivity.class);
		activity.findViewById(R.id.enable_sound_btn).performClick();
		assertTrue(((CheckBox) activity.findViewById(R.id.enable_sound_checkbox)).isChecked());
		assertTrue(app.getSharedPreferences("MY_PREF", 0).getBoolean("sound", false));
		activity.findViewById(R.id.enable_sound_btn).performClick();
		assertFalse(app.getSharedPreferences("MY_PREF", 0).getBoolean("sound", true));
	}

	private DimondDateTimeFormatActivity toggleEveryDetail() {
		DimondDateTimeFormatActivity activity = Robolectric.setupActivity(DimondDateTimeFormatActivity.class);
		for (int id : new int[] { R.id.time_am_pm_btn, R.id.enable_date_btn, R.id.enable_battery_btn,
				R.id.enable_missed_call_btn, R.id.enable_sms_btn }) {
			activity.findViewById(id).performClick();
		}
		return activity;
	}

	@Test
	public void lockDetailsDoneStoresTheFiveSettings() {
		toggleEveryDetail().findViewById(R.id.lock_details_done_btn).performClick();
		assertEquals(0, prefs.getInt(app.getString(R.string.TIME_FORMAT_PREF_KEY), 1));
		for (int key : new int[] { R.string.DATE_ON_PREF_KEY, R.string.BATTERY_ON_PREF_KEY,
				R.string.MISSED_CALL_ON_PREF_KEY, R.string.SMS_ON_PREF_KEY }) {
			assertFalse(prefs.getBoolean(app.getString(key), true));
		}
	}

	@Test
	public void lockDetailsBackStoresNone() {
		toggleEveryDetail().findViewById(R.id.header_back_btn).performClick();
		assertTrue(prefs.getAll().isEmpty());
	}

	private static void tap(RecyclerView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	@Test
	public void dateFormatDialogSavesTheTappedRow() {
		Robolectric.setupActivity(DimondDateTimeFormatActivity.class).findViewById(R.id.set_date_format_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		tap(dialog.findViewById(R.id.date_format_recycler), 2);
		dialog.findViewById(R.id.date_format_done_btn).performClick();
		assertEquals(2, prefs.getInt(app.getString(R.string.DATE_FORMAT_PREF_KEY), 0));
		assertFalse(dialog.isShowing());
	}

	private void pickAndSave(int type, int key) {
		DimondBgAndPatternSetActivity activity = Robolectric.buildActivity(DimondBgAndPatternSetActivity.class,
				new Intent(app, DimondBgAndPatternSetActivity.class).putExtra("TYPE", type)).setup().get();
		tap(activity.findViewById(R.id.bg_recycler_view), 2);
		activity.findViewById(R.id.bg_done_btn).performClick();
		assertEquals(2, prefs.getInt(app.getString(key), 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backgroundPickerSavesTheTappedBackground() {
		pickAndSave(1, R.string.BG_SELECTED_PREF_KEY);
	}

	@Test
	public void patternPickerSavesTheTappedSafeDesign() {
		pickAndSave(2, R.string.WHEEL_SELECTED_PREF_KEY);
	}
}
