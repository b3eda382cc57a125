/*
 * Screen where the user turns three nested wheels to set a safe code. onCreate loads the wheel
 * image set chosen by a stored preference index. It wires the set-password button, a one-shot
 * layout listener that scales the bitmaps to the overlay size, and one touch listener per view.
 * The mask listener sets which wheel is pressed from the mask colour. The wheel listeners turn
 * finger angles into rotation of that wheel's matrix and, on release, post a spinner with the
 * offset from the nearest 36-degree stop. The pressed flags, matrices, bitmaps and angles are
 * package fields shared with those listeners.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avalon.lockscreen.diamondlockscreen.customComponents.LockState;

import com.google.android.gms.ads.AdView;

public class DimondSaveSafeCode extends Activity {
	ImageView smallWheelView, mediumWheelView, bigWheelView, overlayView,
			maskView, buttonView;
	RelativeLayout setPasswordButton;
	TextView passwordText, notifyText;
	Typeface font;
	/**
	 * Last rotation read back from each wheel matrix on release, in whole degrees from -180 to
	 * 180.
	 */
	int bigWheelAngle = 0, mediumWheelAngle = 0, smallWheelAngle = 0;
	/**
	 * bigWheelPressed is set by MaskTouchListener. maskEnabled must be true for the mask to select
	 * any wheel.
	 */
	boolean bigWheelPressed = false, maskEnabled = true;
	Bitmap maskBitmap, overlayBitmap, smallWheelBitmap, mediumWheelBitmap,
			bigWheelBitmap, lockBitmap, lockSelBitmap;
	/**
	 * Each wheel's accumulated rotation about the mask centre. It is shown through its ImageView
	 * once WheelLayoutListener switches that view to MATRIX scale mode.
	 */
	Matrix bigWheelMatrix = new Matrix(), mediumWheelMatrix = new Matrix(),
			smallWheelMatrix = new Matrix();
	/**
	 * A mask ACTION_DOWN leaves at most one wheel flag true. rotateActiveWheel falls back to the
	 * big wheel when neither the small nor the medium flag is set.
	 */
	boolean mediumWheelPressed = false, maskPressed = false,
			smallWheelPressed = false;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diasafe_lock);

		// Any failure while loading the banner is swallowed inside AdManager.
		AdView ad = (AdView) findViewById(R.id.adView);
		AdManager.loadBanner(ad);

		font = Typeface.createFromAsset(getApplicationContext().getAssets(),
				getApplicationContext().getString(R.string.font_name));

		RelativeLayout btn_cancel = (RelativeLayout) findViewById(R.id.btn_cancel);
		btn_cancel.setVisibility(View.GONE);
		RelativeLayout btn_question = (RelativeLayout) findViewById(R.id.btn_question);
		btn_question.setVisibility(View.GONE);

		notifyText = (TextView) findViewById(R.id.txtNotify);
		notifyText.setTypeface(font);
		passwordText = (TextView) findViewById(R.id.set_password_text);
		passwordText.setTypeface(font);

		RelativeLayout bg_layout = (RelativeLayout) findViewById(R.id.safe_lock);
		bg_layout.setBackgroundResource(R.drawable.bg);

		// Uses the preferences file named after the package. The stored index picks the image set
		// by resource name, for example index 0 gives wheel_small_0, wheel_medium_0 and so on.
		SharedPreferences preferences = this.getSharedPreferences(
				this.getPackageName(), Context.MODE_PRIVATE);
		int selectedWheelIndex = preferences.getInt(
				getString(R.string.WHEEL_SELECTED_PREF_KEY), 0);

		// Decoded at resource size and later replaced by a copy scaled to the overlay. After that,
		// touch coordinates line up with mask pixels.
		maskBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mask);

		overlayBitmap = BitmapFactory.decodeResource(getResources(),
				getResources().getIdentifier(
						"wheel_overlay_" + selectedWheelIndex, "drawable",
						getPackageName()));
		smallWheelBitmap = BitmapFactory.decodeResource(getResources(),
				getResources().getIdentifier(
						"wheel_small_" + selectedWheelIndex, "drawable",
						getPackageName()));
		mediumWheelBitmap = BitmapFactory.decodeResource(getResources(),
				getResources().getIdentifier(
						"wheel_medium_" + selectedWheelIndex, "drawable",
						getPackageName()));
		bigWheelBitmap = BitmapFactory.decodeResource(getResources(),
				getResources().getIdentifier(
						"wheel_big_" + selectedWheelIndex, "drawable",
						getPackageName()));
		lockBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.lock);
		lockSelBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.lock_sel);

		smallWheelView = (ImageView) findViewById(R.id.imgSmallWheel);
		mediumWheelView = (ImageView) findViewById(R.id.imgMediumWheel);
		bigWheelView = (ImageView) findViewById(R.id.imgBigWheel);
		overlayView = (ImageView) findViewById(R.id.imgOverlay);
		maskView = (ImageView) findViewById(R.id.imgMask);
		buttonView = (ImageView) findViewById(R.id.imgButton);

		buttonView.setVisibility(View.GONE);
		// code to paste overlay bitmap on overlayview
		overlayView.setImageBitmap(overlayBitmap);
		setPasswordButton = (RelativeLayout) findViewById(R.id.btnSetPassword);
		setPasswordButton
				.setOnClickListener(new SaveSafeCodeButtonListener(this));

		// The bitmaps can be scaled to the overlay's size only after it has been laid out, so that
		// work waits for the first global layout pass.
		ViewTreeObserver layoutObserver = overlayView.getViewTreeObserver();
		layoutObserver
				.addOnGlobalLayoutListener(new WheelLayoutListener(this));

		// The mask listener records which wheel is pressed, and the wheel listeners then rotate
		// that wheel.
		maskView.setOnTouchListener(new MaskTouchListener(this));
		smallWheelView.setOnTouchListener(new SmallWheelTouchListener(this));
		mediumWheelView.setOnTouchListener(new MediumWheelTouchListener(this));
		bigWheelView.setOnTouchListener(new BigWheelTouchListener(this));
	}

	/**
	 * Gives the touch point's polar angle in degrees, from 0 to 360, counter-clockwise from the
	 * positive x axis about the mask centre. asin alone covers only -90 to 90, so the quadrant
	 * picks the branch. For example, on a 200x200 mask a touch at (100, 50) gives myX 0 and myY
	 * 50, which is quadrant 1, and asin(1) gives 90. A touch at (50, 100) gives myX -50 and myY 0,
	 * which is quadrant 2, and gives 180.
	 */
	final double touchAngle(double x, double y) {
		// Touch point relative to the mask centre, with y pointing up
		double myX = x - maskBitmap.getWidth() / 2.0;
		double myY = maskBitmap.getHeight() - y - maskBitmap.getHeight() / 2.0;
		double returnAngle = 0;
		switch (quadrant(myX, myY)) {
		case 1:
			returnAngle = Math.asin(myY / Math.hypot(myX, myY))
					* 180.0 / Math.PI;
			break;
		case 2:
			returnAngle = 180 - Math.asin(myY / Math.hypot(myX, myY))
					* 180.0 / Math.PI;
			break;
		case 3:
			returnAngle = 180 + (-1 * Math.asin(myY / Math.hypot(myX, myY))
					* 180.0 / Math.PI);
			break;
		case 4:
			returnAngle = 360 + Math.asin(myY / Math.hypot(myX, myY))
					* 180.0 / Math.PI;
			break;
		}
		return returnAngle;
	}

	/**
	 * Rounds a signed rotation to the nearest multiple of 36, keeping its sign; magnitudes under
	 * 18 snap to 0. For example, 50 gives 36, -100 gives -108 and 170 gives 180. Zero takes
	 * direction -1 but still returns 0, and magnitudes above 180 fall through to 0.
	 */
	final int snapAngle(int passed) {

		int direction = (passed > 0 ? 1 : -1);
		passed = Math.abs(passed);
		int desired = 0;
		if (passed >= 18 && passed < 54)
			desired = 36;
		else if (passed >= 54 && passed < 90)
			desired = 72;
		else if (passed >= 90 && passed < 126)
			desired = 108;
		else if (passed >= 126 && passed < 162)
			desired = 144;
		else if (passed >= 162 && passed <= 180)
			desired = 180;

		return desired * direction;
	}

	/**
	 * Reads the rotation back from the first two matrix entries, in degrees from -180 to 180.
	 */
	int getMatrixRotation(Matrix matrix) {
		float[] raw_matrix = new float[9];
		matrix.getValues(raw_matrix);
		// Entry 1 is the x skew, which holds minus the sine of the rotation, so the result is the
		// negative of the degrees applied through postRotate. After postRotate(30) it reads -30.
		return (int) Math.round(Math.toDegrees(Math.atan2(raw_matrix[1], raw_matrix[0])));
	}

	/**
	 * Applies a drag delta to the selected wheel. Every wheel bitmap is scaled to the mask's size,
	 * so the mask centre is also each wheel's centre and the wheel turns in place.
	 */
	void rotateActiveWheel(float rotation) {
		if (smallWheelPressed) {
			smallWheelMatrix.postRotate(rotation, maskBitmap.getWidth() / 2,
					maskBitmap.getHeight() / 2);
			smallWheelView.setImageMatrix(smallWheelMatrix);

		} else if (mediumWheelPressed) {
			mediumWheelMatrix.postRotate(rotation, maskBitmap.getWidth() / 2,
					maskBitmap.getHeight() / 2);
			mediumWheelView.setImageMatrix(mediumWheelMatrix);

		} else {
			bigWheelMatrix.postRotate(rotation, maskBitmap.getWidth() / 2,
					maskBitmap.getHeight() / 2);
			bigWheelView.setImageMatrix(bigWheelMatrix);
		}
	}

	/**
	 * Points on an axis join quadrant 1, 2 or 4: (0, -5) is 4, (-5, 0) is 2 and (0, 0) is 1.
	 */
	private static int quadrant(double x, double y) {
		if (x >= 0) {
			return y >= 0 ? 1 : 4;
		}
		return y >= 0 ? 2 : 3;
	}

	/**
	 * Method that gets called for rotating Small Wheel
	 */
	final void rotateSmallWheel(float rotation) {
		// Turns only this wheel, whatever the pressed flags say.
		smallWheelMatrix.postRotate(rotation, maskBitmap.getWidth() / 2,
				maskBitmap.getHeight() / 2);
		smallWheelView.setImageMatrix(smallWheelMatrix);
	}

	/**
	 * Method that gets called for rotating Medium Wheel
	 */
	final void rotateMediumWheel(float rotation) {
		mediumWheelMatrix.postRotate(rotation, maskBitmap.getWidth() / 2,
				maskBitmap.getHeight() / 2);
		mediumWheelView.setImageMatrix(mediumWheelMatrix);
	}

	/**
	 * Method that gets called for rotating Big wheel
	 */
	final void rotateBigWheel(float rotation) {
		bigWheelMatrix.postRotate(rotation, maskBitmap.getWidth() / 2,
				maskBitmap.getHeight() / 2);
		bigWheelView.setImageMatrix(bigWheelMatrix);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Recycles each decoded or scaled bitmap and nulls its field, so the null checks make a
		// repeated pass harmless.
		if (overlayBitmap != null) {
			overlayBitmap.recycle();
			overlayBitmap = null;
		}

		if (smallWheelBitmap != null) {
			smallWheelBitmap.recycle();
			smallWheelBitmap = null;
		}

		if (mediumWheelBitmap != null) {
			mediumWheelBitmap.recycle();
			mediumWheelBitmap = null;
		}

		if (bigWheelBitmap != null) {
			bigWheelBitmap.recycle();
			bigWheelBitmap = null;
		}

		if (maskBitmap != null) {
			maskBitmap.recycle();
			maskBitmap = null;
		}

		if (lockSelBitmap != null) {
			lockSelBitmap.recycle();
			lockSelBitmap = null;
		}

		if (lockBitmap != null) {
			lockBitmap.recycle();
			lockBitmap = null;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Enables the shared LockState while this screen is in front. onUserLeaveHint disables it
		// when the user chooses to leave, for example by pressing Home.
		LockState.getInstance().setEnabled(true);
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		LockState.getInstance().setEnabled(false);
	}
}
