/*
 * Finishes setting up the preview's images once the overlay has a measured size, and runs only
 * once. It scales every bitmap to the overlay's width and height. It then installs the three wheel
 * bitmaps in matrix-driven views whose matrices are the same objects the touch listeners later
 * read angles from. Because the mask ends up the same size as the overlay, the pin listener can
 * index it directly with touch coordinates.
 */
package avalon.lockscreen.diamondlockscreen;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

class PreviewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener 
{

	final DimondPreviewLockScreen screen;
	
	PreviewLayoutListener(DimondPreviewLockScreen screen)
	{
		this.screen = screen;
	}
	
	/**
	 * The annotation silences lint's NewApi check for removeOnGlobalLayoutListener, which exists
	 * only from API level 16.
	 */
	@SuppressLint ("NewApi")
	@Override
	public void onGlobalLayout()
	{
		// Global layout fires again on later layout passes, so the listener removes itself first.
		// Without this, every pass would rescale the already scaled bitmaps.
		screen.overlayImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		
		// The sizes come from the finished layout; a zero width or height here would make
		// createScaledBitmap throw. Filtering is on, so edge pixels of the mask can end up as
		// blends of its colours.
		screen.maskBitmap = Bitmap.createScaledBitmap(screen.maskBitmap, screen.overlayImage.getWidth(),
		                                       screen.overlayImage.getHeight(), true);
		screen.overlayBitmap = Bitmap.createScaledBitmap(screen.overlayBitmap, screen.overlayImage.getWidth(),
		                                          screen.overlayImage.getHeight(), true);
		screen.smallWheelBitmap = Bitmap.createScaledBitmap(screen.smallWheelBitmap, screen.overlayImage.getWidth(),
		                                             screen.overlayImage.getHeight(), true);
		screen.mediumWheelBitmap = Bitmap.createScaledBitmap(screen.mediumWheelBitmap, screen.overlayImage.getWidth(),
		                                              screen.overlayImage.getHeight(), true);
		screen.bigWheelBitmap = Bitmap.createScaledBitmap(screen.bigWheelBitmap, screen.overlayImage.getWidth(),
		                                           screen.overlayImage.getHeight(), true);
		screen.lockBitmap = Bitmap.createScaledBitmap(screen.lockBitmap, screen.overlayImage.getWidth(),
		                                       screen.overlayImage.getHeight(), true);
		screen.lockSelectedBitmap = Bitmap.createScaledBitmap(screen.lockSelectedBitmap, screen.overlayImage.getWidth(),
		                                               screen.overlayImage.getHeight(), true);
		
		screen.safeOverlayImage.setImageBitmap(screen.overlayBitmap);
		
		/** For small wheel */
		screen.smallWheelMatrix.postScale(1f, 1f);
		screen.smallWheelMatrix.postTranslate(0, 0);
		
		// MATRIX scale type makes the view draw through smallWheelMatrix, so rotations applied to
		// that matrix appear on screen.
		screen.smallWheelImage.setScaleType(ImageView.ScaleType.MATRIX);
		screen.smallWheelImage.setImageMatrix(screen.smallWheelMatrix);
		screen.smallWheelImage.setImageBitmap(screen.smallWheelBitmap);
		
		/** For medium wheel */
		screen.mediumWheelMatrix.postScale(1f, 1f);
		screen.mediumWheelMatrix.postTranslate(0, 0);
		
		screen.mediumWheelImage.setScaleType(ImageView.ScaleType.MATRIX);
		screen.mediumWheelImage.setImageMatrix(screen.mediumWheelMatrix);
		screen.mediumWheelImage.setImageBitmap(screen.mediumWheelBitmap);
		
		/** For big wheel */
		screen.bigWheelMatrix.postScale(1f, 1f);
		screen.bigWheelMatrix.postTranslate(0, 0);
		
		screen.bigWheelImage.setScaleType(ImageView.ScaleType.MATRIX);
		screen.bigWheelImage.setImageMatrix(screen.bigWheelMatrix);
		screen.bigWheelImage.setImageBitmap(screen.bigWheelBitmap);
		screen.buttonImage.setImageBitmap(screen.lockBitmap);
	}
}
