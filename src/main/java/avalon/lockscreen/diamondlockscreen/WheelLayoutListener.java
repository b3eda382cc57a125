/*
 * Runs once, after the overlay's first layout, to fit the images to it. It unregisters itself
 * first, because a global layout listener fires on every layout pass and would otherwise rescale
 * on each one. It replaces the mask, wheel and lock bitmaps in DimondSaveSafeCode with copies
 * scaled to the overlay's width and height. It then puts each wheel view in MATRIX scale mode with
 * its own matrix and binds its bitmap, and shows the lock image on the button view.
 */
package avalon.lockscreen.diamondlockscreen;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * removeOnGlobalLayoutListener exists only from API 16, hence the lint suppression.
 */
@SuppressLint("NewApi")
class WheelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final DimondSaveSafeCode owner;

	WheelLayoutListener(DimondSaveSafeCode screen) {
		owner = screen;
	}

	@Override
	public void onGlobalLayout() {
		owner.overlayView.getViewTreeObserver()
				.removeOnGlobalLayoutListener(this);

		// With the mask now matching the overlay pixel for pixel, MaskTouchListener can read it at
		// raw touch coordinates, and touchAngle's centre is the view's centre.
		owner.maskBitmap = Bitmap.createScaledBitmap(owner.maskBitmap,
				owner.overlayView.getWidth(), owner.overlayView.getHeight(),
				true);

		owner.smallWheelBitmap = Bitmap.createScaledBitmap(
				owner.smallWheelBitmap, owner.overlayView.getWidth(),
				owner.overlayView.getHeight(), true);

		owner.mediumWheelBitmap = Bitmap.createScaledBitmap(
				owner.mediumWheelBitmap, owner.overlayView.getWidth(),
				owner.overlayView.getHeight(), true);

		owner.bigWheelBitmap = Bitmap.createScaledBitmap(owner.bigWheelBitmap,
				owner.overlayView.getWidth(), owner.overlayView.getHeight(),
				true);

		owner.lockBitmap = Bitmap.createScaledBitmap(owner.lockBitmap,
				owner.overlayView.getWidth(), owner.overlayView.getHeight(),
				true);

		owner.lockSelBitmap = Bitmap.createScaledBitmap(owner.lockSelBitmap,
				owner.overlayView.getWidth(), owner.overlayView.getHeight(),
				true);

		// Scale 1 and translate 0 keep the matrix as it is. Since the bitmap already matches the
		// view size, the image sits exactly over the view and later rotations pivot on its centre.
		owner.smallWheelMatrix.postScale(1f, 1f);
		owner.smallWheelMatrix.postTranslate(0f, 0f);
		owner.smallWheelView.setScaleType(ImageView.ScaleType.MATRIX);
		owner.smallWheelView.setImageMatrix(owner.smallWheelMatrix);
		owner.smallWheelView.setImageBitmap(owner.smallWheelBitmap);

		owner.mediumWheelMatrix.postScale(1f, 1f);
		owner.mediumWheelMatrix.postTranslate(0f, 0f);
		owner.mediumWheelView.setScaleType(ImageView.ScaleType.MATRIX);
		owner.mediumWheelView.setImageMatrix(owner.mediumWheelMatrix);
		owner.mediumWheelView.setImageBitmap(owner.mediumWheelBitmap);

		owner.bigWheelMatrix.postScale(1f, 1f);
		owner.bigWheelMatrix.postTranslate(0f, 0f);
		owner.bigWheelView.setScaleType(ImageView.ScaleType.MATRIX);
		owner.bigWheelView.setImageMatrix(owner.bigWheelMatrix);
		owner.bigWheelView.setImageBitmap(owner.bigWheelBitmap);

		// The lock image is bound here, but buttonView was set to GONE in onCreate.
		owner.buttonView.setImageBitmap(owner.lockBitmap);

	}
}
