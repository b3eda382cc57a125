/*
 * Tests DimondMainActivity's enable button and the DimondLockScreenService it starts and stops.
 * Enabling goes through steps in order: both runtime permissions, then the overlay permission
 * through the system settings screen and a helper intent service, then a code set in
 * DimondSaveSafeCode started for a result. Only then does the toggle write the preferences and
 * start or stop the service. setUp resets the two static flags and makes the overlay permission
 * granted, so each test opts into only the case it checks.
 */
package avalon.lockscreen.diamondlockscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.CheckBox;

import avalon.lockscreen.diamondlockscreen.services.DimondLockScreenService;
import avalon.lockscreen.diamondlockscreen.services.DimondOverlayPermissionIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

/** Turning the lock on and off, with the permissions it needs, and the lock service. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Both flags are static and carry over between tests, so they are cleared here.
		DimondMainActivity.pendingLoad = false;
		DimondOverlayPermissionIntentService.overlayPermissionGranted = false;
		// Overlay permission granted by default; the overlay test denies it itself.
		ShadowSettings.setCanDrawOverlays(true);
	}

	private void grant() {
		// Without this the enable button first asks for these permissions through a dialog, as the
		// denied test shows.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS);
	}

	/**
	 * Class name of the started component, or null when no intent was taken.
	 */
	private static String started(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	@Test
	public void enableSetsACodeFirstThenTogglesTheLockService() {
		grant();
		DimondMainActivity activity = Robolectric.setupActivity(DimondMainActivity.class);
		// onCreate stores the lock off and stops the service once.
		assertEquals(DimondLockScreenService.class.getName(), started(shadowOf(app).getNextStoppedService()));
		activity.findViewById(R.id.enable_lockscreen_btn).performClick();
		// With no code stored, enabling first opens DimondSaveSafeCode for a result instead of
		// switching the lock on.
		ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(DimondSaveSafeCode.class.getName(), started(forResult.intent));

		// Marks a code as saved before delivering the result, which is what lets the returning
		// result finish the toggle.
		app.getSharedPreferences("PASSWORD", 0).edit().putString("SET", "CREATED").commit();
		// Result code 0 with no data: the toggle goes on because of the stored "SET" flag.
		shadowOf(activity).receiveResult(forResult.intent, 0, null);
		SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
		assertTrue(((CheckBox) activity.findViewById(R.id.enable_lockscreen_checkbox)).isChecked());
		assertTrue(prefs.getBoolean(app.getString(R.string.lock_on_key), false));
		// Besides the boolean, an int under the package name holds 1 for on and 0 for off.
		assertEquals(1, prefs.getInt(app.getPackageName(), 0));
		assertEquals(DimondLockScreenService.class.getName(), started(shadowOf(app).getNextStartedService()));

		// Now that a code is stored, the second click switches off directly, with no save screen.
		activity.findViewById(R.id.enable_lockscreen_btn).performClick();
		assertFalse(((CheckBox) activity.findViewById(R.id.enable_lockscreen_checkbox)).isChecked());
		assertFalse(prefs.getBoolean(app.getString(R.string.lock_on_key), true));
		// The default 1 makes sure the 0 was actually written.
		assertEquals(0, prefs.getInt(app.getPackageName(), 1));
		assertEquals(DimondLockScreenService.class.getName(), started(shadowOf(app).getNextStoppedService()));
	}

	@Test
	public void deniedPermissionsLeadToTheAppSettings() {
		DimondMainActivity activity = Robolectric.setupActivity(DimondMainActivity.class);
		activity.findViewById(R.id.enable_lockscreen_btn).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS }, asked);

		// Denying both opens a second dialog; its negative button sends the user to this app's
		// details page in the system settings.
		activity.onRequestPermissionsResult(0, asked,
				new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:" + app.getPackageName(), settings.getDataString());
	}

	@Test
	public void overlayGrantedInSettingsFinishesTheToggleOnReturn() {
		grant();
		// Overlay denied: the click starts the helper service and opens the system overlay
		// settings instead of going on.
		ShadowSettings.setCanDrawOverlays(false);
		ActivityController<DimondMainActivity> controller = Robolectric.buildActivity(DimondMainActivity.class).setup();
		controller.get().findViewById(R.id.enable_lockscreen_btn).performClick();
		Intent helper = shadowOf(app).getNextStartedService();
		assertEquals(DimondOverlayPermissionIntentService.class.getName(), started(helper));
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());

		ShadowSettings.setCanDrawOverlays(true);
		// Runs the helper's work once the permission is granted, as if the user had allowed it in
		// settings.
		Robolectric.buildIntentService(DimondOverlayPermissionIntentService.class, helper).create().handleIntent();
		// The resume continues the pending toggle, which reaches the save-code step.
		controller.pause().resume();
		assertEquals(DimondSaveSafeCode.class.getName(),
				started(shadowOf(controller.get()).getNextStartedActivityForResult().intent));
	}

	@Test
	public void lockServiceOpensTheLockOnScreenOffWhileItRuns() {
		ServiceController<DimondLockScreenService> service = Robolectric.buildService(DimondLockScreenService.class).create();
		// A null intent stands for a restart by the system; START_STICKY asks for the service to
		// be recreated after being killed.
		assertEquals(android.app.Service.START_STICKY, service.get().onStartCommand(null, 0, 1));
		// The receiver the service registers on create turns screen off into a lock start.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals(DimondLockActivity.class.getName(), started(lock));
		// FLAG_ACTIVITY_NEW_TASK is required because the lock is started from the service, not
		// from an activity.
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Destroying the service unregisters its receiver, so a later screen off starts nothing.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
