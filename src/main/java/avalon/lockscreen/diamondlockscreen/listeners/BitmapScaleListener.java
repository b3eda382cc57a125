/*
 * Runs after the first layout of the lock screen's overlay view and stretches each of the seven
 * layer bitmaps to that view's width and height. As a result, the mask, the overlay, the three
 * wheels and the two lock button images share one pixel grid. It then places each wheel bitmap in
 * its view under that wheel's matrix, the same matrices the wheel touch listeners later read with
 * matrixAngle. Finally it shows the unpressed lock image on the button.
 */
package avalon.lockscreen.diamondlockscreen.listeners;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Rescales the bitmap layers to the overlay view's size once it is laid out
 */
class BitmapScaleListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LockScreenView lockScreen;

    BitmapScaleListener( LockScreenView lockScreen ) {
        this.lockScreen = lockScreen;
    }

    @TargetApi(16)
    @Override
    public void onGlobalLayout() {
        // Removed first so later layout passes do not rescale the already scaled bitmaps;
        // removeOnGlobalLayoutListener needs API 16, which is why the method carries the TargetApi
        // annotation.
        lockScreen.overlayView.getViewTreeObserver().removeOnGlobalLayoutListener( this );

        // createScaledBitmap throws if the width or height is zero or less, so this relies on the
        // overlay having a real size by now; filtering is on for smoother scaling.
        lockScreen.maskBitmap = Bitmap.createScaledBitmap( lockScreen.maskBitmap, lockScreen.overlayView.getWidth(), lockScreen.overlayView.getHeight(), true );
        lockScreen.overlayBitmap = Bitmap.createScaledBitmap( lockScreen.overlayBitmap, lockScreen.overlayView.getWidth(), lockScreen.overlayView.getHeight(), true );
        lockScreen.smallWheelBitmap = Bitmap.createScaledBitmap( lockScreen.smallWheelBitmap, lockScreen.overlayView.getWidth(), lockScreen.overlayView.getHeight(), true );
        lockScreen.mediumWheelBitmap = Bitmap.createScaledBitmap( lockScreen.mediumWheelBitmap, lockScreen.overlayView.getWidth(), lockScreen.overlayView.getHeight(), true );
        lockScreen.bigWheelBitmap = Bitmap.createScaledBitmap( lockScreen.bigWheelBitmap, lockScreen.overlayView.getWidth(), lockScreen.overlayView.getHeight(), true );
        lockScreen.lockBitmap = Bitmap.createScaledBitmap( lockScreen.lockBitmap, lockScreen.overlayView.getWidth(), lockScreen.overlayView.getHeight(), true );
        lockScreen.lockSelBitmap = Bitmap.createScaledBitmap( lockScreen.lockSelBitmap, lockScreen.overlayView.getWidth(), lockScreen.overlayView.getHeight(), true );

        lockScreen.overlayImage.setImageBitmap( lockScreen.overlayBitmap );

        lockScreen.smallWheelMatrix.postScale( 1.0f, 1.0f );
        lockScreen.smallWheelMatrix.postTranslate( 0.0f, 0.0f );

        // The MATRIX scale type makes the view draw through setImageMatrix, which is what lets a
        // change to the matrix turn the wheel.
        lockScreen.smallWheelView.setScaleType( ImageView.ScaleType.MATRIX );
        lockScreen.smallWheelView.setImageMatrix( lockScreen.smallWheelMatrix );
        lockScreen.smallWheelView.setImageBitmap( lockScreen.smallWheelBitmap );

        lockScreen.mediumWheelMatrix.postScale( 1.0f, 1.0f );
        lockScreen.mediumWheelMatrix.postTranslate( 0.0f, 0.0f );

        lockScreen.mediumWheelView.setScaleType( ImageView.ScaleType.MATRIX );
        lockScreen.mediumWheelView.setImageMatrix( lockScreen.mediumWheelMatrix );
        lockScreen.mediumWheelView.setImageBitmap( lockScreen.mediumWheelBitmap );

        lockScreen.bigWheelMatrix.postScale( 1.0f, 1.0f );
        lockScreen.bigWheelMatrix.postTranslate( 0.0f, 0.0f );

        lockScreen.bigWheelView.setScaleType( ImageView.ScaleType.MATRIX );
        lockScreen.bigWheelView.setImageMatrix( lockScreen.bigWheelMatrix );
        lockScreen.bigWheelView.setImageBitmap( lockScreen.bigWheelBitmap );

        lockScreen.buttonView.setImageBitmap( lockScreen.lockBitmap );

    }
}
