/*
 * Previews the lock screen with the user's saved settings. A two-page pager holds a swipe page
 * (time, date, battery and notification icons) and a safe page (three rotating wheels drawn over a
 * mask). onCreate reads preferences, inflates both pages, decodes wheel bitmaps chosen by a stored
 * index and attaches listener objects that receive this activity and use its package-visible
 * fields and methods. The wheel helpers rotate each wheel's Matrix about the mask bitmap's centre,
 * so they need maskBitmap from onCreate and must not run after onDestroy recycles and clears it. A
 * receiver is registered in onCreate and removed in onDestroy.
 */
package avalon.lockscreen.diamondlockscreen;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avalon.lockscreen.diamondlockscreen.customComponents.DimondCustomViewPager;
import avalon.lockscreen.diamondlockscreen.customComponents.LockState;
import avalon.lockscreen.diamondlockscreen.customComponents.PreviewDialog;
import avalon.lockscreen.diamondlockscreen.picker.TwoPageAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Calendar;
import java.util.Date;

public class DimondPreviewLockScreen extends Activity {

    /**
     * Built once in the static block below and shared by every instance; ACTION_TIME_TICK arrives
     * once a minute and only to receivers registered in code, as this one is.
     */
    static final IntentFilter timeChangeFilter;

    View safeLayout;

    /**
     * Each flag is loaded in onCreate with a default of true; it both hides the matching view and
     * makes the matching update method return without doing anything.
     */
    boolean showTime, showDate, showBattery;

    TextView timeText, dateText, batteryText, cancelText, notifyText;
    TextView swipeText;
    RelativeLayout headerHolder, batteryHolder;

    /**
     * Decoded in onCreate and recycled and set to null in onDestroy; maskBitmap's size sets the
     * rotation pivot and the frame in which touch angles are measured.
     */
    Bitmap smallWheelBitmap, mediumWheelBitmap, bigWheelBitmap, maskBitmap,overlayBitmap;

    Bitmap lockBitmap,lockSelectedBitmap;

    /**
     * 1 makes updateTimeText produce 24-hour text; any other value gives 12-hour text with an
     * AM/PM suffix. The preference defaults to 1.
     */
    int timeFormat;
    /**
     * A pattern taken from the date_formats array by the stored index and passed to
     * DateFormat.format in updateDateText.
     */
    String dateFormat;

    Animation blinkAnimation;

    MediaPlayer mediaPlayer;

    private RelativeLayout cancelButton;
    ImageView safeOverlayImage,smallWheelImage, mediumWheelImage, bigWheelImage, maskImage, overlayImage,buttonImage;

    /**
     * Each Matrix accumulates every postRotate applied to it, so it holds its wheel's total turn
     * since onCreate.
     */
    Matrix bigWheelMatrix = new Matrix();
    Matrix mediumWheelMatrix = new Matrix();
    Matrix smallWheelMatrix = new Matrix();

    int bigWheelAngle = 0;
    int mediumWheelAngle = 0;
    int smallWheelAngle = 0;
    boolean isBigWheelActive = false;
    boolean isEnabled = true;
    boolean isFirstLayout = true;

    private float batteryLevel;
    Typeface typeface;

    DimondCustomViewPager swipePager;
    RelativeLayout blurBackground;

    View swipeLayout;

    /**
     * Together with isSmallWheelActive, this picks the wheel that rotateActiveWheel turns: small
     * wins if both are set, and the big wheel is turned when neither is.
     */
    boolean isMediumWheelActive = false;
    boolean isLockButtonActive = false;
    boolean isSmallWheelActive = false;
    static {
        timeChangeFilter = new IntentFilter();
        timeChangeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeChangeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }

    /**
     * Turns a touch point, given in mask bitmap pixels with y growing downward, into a
     * counter-clockwise angle in degrees around the mask centre, from 0 up to but not including
     * 360. With a 200 by 200 mask, touch (100, 0) gives x 0, y 100, quadrant 1 and 90; touch (100,
     * 200) gives x 0, y -100, quadrant 4 and 270.
     */
    final double getTouchAngle(double touchX, double touchY) {

        // Moves the origin to the mask centre and flips y so that positive values point up.
        double x = touchX - (maskBitmap.getWidth() / 2d);
        double y = maskBitmap.getHeight() - touchY - (maskBitmap.getHeight() / 2d);

        switch (getQuadrant(x, y)) {
            case 1:
                return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 2:
            case 3:
                // asin only covers -90..90, so points in the left half are reflected: touch (0,
                // 100) on a 200 mask gives x -100, y 0 and 180 - 0 = 180.
                return 180 - (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);
            case 4:
                // In this quadrant asin is negative, and adding 360 keeps the result in 270..360.
                return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            default:
                return 0;
        }
    }

    /**
     * Rounds an angle to the nearest step of 36 from 0 to 180 and keeps its sign; each step owns
     * the band from 18 below it to 18 above. For example 40 gives 36, -100 gives -108 and 17 gives
     * 0; magnitudes above 180 fall through to 0.
     */
    int snapAngle(int angle){
        boolean isPositive = (angle > 0);
            int absAngle = Math.abs(angle);
            int curAngle ;
            if (absAngle >= 18 &&  absAngle < 54){
                curAngle = 36;
            }else if (absAngle >= 54 && absAngle < 90){
                curAngle = 72;
            }else if (absAngle >= 90 && absAngle < 126){
                    curAngle = 108;
            }else if (absAngle >= 126 && absAngle < 162){
                    curAngle = 144;
            }else if (absAngle >= 162 && absAngle <= 180){
                    curAngle = 180;
            }else {
                curAngle = 0;
                }
        return (isPositive ? curAngle : (curAngle * -1));
    }

    /**
     * Reads the rotation back as atan2 of the matrix's first two entries, rounded to whole degrees
     * in the range -180..180.
     */
    int getMatrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        double degrees = Math.atan2(values[1], values[0]) * (180.0 / Math.PI);

           return (int) Math.round(degrees);
    }

    /**
     * The pivot uses integer division of the mask size, so a 201-pixel width pivots at 100.
     */
    void rotateActiveWheel(float angle){

        if(isSmallWheelActive){
            smallWheelMatrix.postRotate(angle, maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2);
            smallWheelImage.setImageMatrix(smallWheelMatrix);

        }else if(isMediumWheelActive){
            mediumWheelMatrix.postRotate(angle, maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2);
            mediumWheelImage.setImageMatrix(mediumWheelMatrix);

        }else {
            bigWheelMatrix.postRotate(angle, maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2);
            bigWheelImage.setImageMatrix(bigWheelMatrix);

        }


    }

    /**
     * Points on an axis go to the right or upper side, so x 0 counts as right, y 0 counts as
     * upper, and the centre itself is quadrant 1.
     */
    static private int getQuadrant(double x, double y) {

        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    /**
     * Adds angle degrees to the small wheel's total rotation and pushes the updated matrix to its
     * ImageView; the medium and big versions below do the same for their wheels.
     */
    final void rotateSmallWheel(final float angle) {

        smallWheelMatrix.postRotate(angle, maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2);
        smallWheelImage.setImageMatrix(smallWheelMatrix);

    }

    final void rotateMediumWheel(final float angle) {

        mediumWheelMatrix.postRotate(angle, maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2);
        mediumWheelImage.setImageMatrix(mediumWheelMatrix);

    }

    final void rotateBigWheel(final float angle) {

        bigWheelMatrix.postRotate(angle, maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2);
        bigWheelImage.setImageMatrix(bigWheelMatrix);

    }

    public void updateBatteryLevel() {

        if (showBattery) {
            // Registering a null receiver registers nothing and just returns the last sticky
            // battery intent.
            Intent batteryIntent = registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The level is scaled to a fraction, and then floored to a percentage: level 45 of
            // scale 100 gives 0.45 and "45%", and 0.999 shows as "99%".
            batteryLevel = (float) level / (float) scale;
            String batteryString = String.valueOf((int) Math.floor(batteryLevel * 100));
            batteryText.setText(batteryString + "%");
        }

    }

    /**
     * Builds zero-padded hours and minutes for the current moment: at 13:05, format 1 gives
     * "13:05" and format 0 gives "01:05" followed by the PM string.
     */
    public void updateTimeText() {

        if (showTime) {
            StringBuilder timeString = new StringBuilder(5);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());
            if (timeFormat == 1) {

                if (now.get(Calendar.HOUR_OF_DAY) < 10) {
                    timeString.append("0");
                }

                timeString.append(String.valueOf(now.get(Calendar.HOUR_OF_DAY)));

            } else {
                // Calendar.HOUR runs 0..11, so the 0 hour after midnight and after noon is shown
                // as 12.
                if (now.get(Calendar.HOUR) == 0) {
                    timeString.append("12");
                } else {
                    if (now.get(Calendar.HOUR) < 10) {
                        timeString.append("0");
                    }
                    timeString.append(String.valueOf(now.get(Calendar.HOUR)));
                }
            }

            timeString.append(":");

            if (now.get(Calendar.MINUTE) < 10) {
                timeString.append("0");
            }

            timeString.append(String.valueOf(now.get(Calendar.MINUTE)));

            if (timeFormat == 0) {
                // The AM or PM string is appended right after the minutes; no space is added here.
                if (now.get(Calendar.AM_PM) == Calendar.AM) {
                    timeString.append(getString(R.string.am));
                } else {
                    timeString.append(getString(R.string.pm));
                }
            }

            timeText.setText(timeString);
        }
    }

    /**
     * Created with the instance, so it already exists when onCreate registers it with
     * timeChangeFilter.
     */
    private final BroadcastReceiver timeChangeReceiver = new PreviewScreenReceiver(this);

    public void updateDateText() {

        if (showDate) {
            String dateString = DateFormat.format(dateFormat, new Date(System.currentTimeMillis())).toString();
            dateText.setText(dateString);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaactivity_preview_lock_screen);

        SharedPreferences preferences = getSharedPreferences("MY_PREF", MODE_PRIVATE);
        // This dialog reads a separate MY_PREF file and is shown on each open until SHOW_DIALOG
        // there is true.
        boolean dialogState= preferences.getBoolean("SHOW_DIALOG", false);
        if(!dialogState){
            PreviewDialog dialog=new PreviewDialog(DimondPreviewLockScreen.this);
            dialog.show();
        }



        // Both pages are inflated with no parent and later handed to the pager adapter, so their
        // views are looked up through these roots and not through the activity.
        swipeLayout = View.inflate(this, R.layout.swipe_lock, null);
        safeLayout = View.inflate(this, R.layout.diasafe_lock, null);

        blurBackground = (RelativeLayout) findViewById(R.id.background_for_blur);


        // Settings come from the file named after the package; by default time, date and battery
        // are all shown.
        showTime = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(getString(R.string.TIME_ON_PREF_KEY), true);
        showDate = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(getString(R.string.DATE_ON_PREF_KEY), true);
        showBattery = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(getString(R.string.BATTERY_ON_PREF_KEY), true);
        timeFormat = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt(getString(R.string.TIME_FORMAT_PREF_KEY), 1);

        // The stored index picks the pattern, and an index past the array's end throws.
        dateFormat = getResources().getStringArray(R.array.date_formats)[getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt(getString(R.string.DATE_FORMAT_PREF_KEY), 0)];

        blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinking_anim);
        blinkAnimation.setAnimationListener(new PreviewAnimationEndListener(this));

        typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_name));

        swipeText = (TextView) swipeLayout.findViewById(R.id.text_view_swipe);
        swipeText.setTypeface(typeface);

        dateText = (TextView) swipeLayout.findViewById(R.id.date_text);
        dateText.setTypeface(typeface);
        // INVISIBLE keeps the view's space, so the other header items don't shift when one is
        // hidden.
        if (showDate) {
            dateText.setVisibility(View.VISIBLE);
        } else {
            dateText.setVisibility(View.INVISIBLE);
        }

        timeText = (TextView) swipeLayout.findViewById(R.id.time_text);
        timeText.setTypeface(typeface);
        if (showTime) {
            timeText.setVisibility(View.VISIBLE);
        } else {
            timeText.setVisibility(View.INVISIBLE);
        }

        batteryText = (TextView) swipeLayout.findViewById(R.id.battery_text);
        batteryText.setTypeface(typeface);

        batteryHolder = (RelativeLayout) swipeLayout.findViewById(R.id.battery_status_holder);
        if (showBattery) {
            batteryHolder.setVisibility(View.VISIBLE);
        } else {
            batteryHolder.setVisibility(View.INVISIBLE);
        }

        boolean isMissedCallOn = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(getString(R.string.MISSED_CALL_ON_PREF_KEY),true);
        if(isMissedCallOn){
            swipeLayout.findViewById(R.id.imgMissedCall).setVisibility(View.VISIBLE);
        }else {
            swipeLayout.findViewById(R.id.imgMissedCall).setVisibility(View.INVISIBLE);
        }

        boolean isMissedSmsOn = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getBoolean(getString(R.string.SMS_ON_PREF_KEY),true);
        if(isMissedSmsOn){
            swipeLayout.findViewById(R.id.imgMissedSms).setVisibility(View.VISIBLE);
        }else {
            swipeLayout.findViewById(R.id.imgMissedSms).setVisibility(View.INVISIBLE);
        }

        headerHolder = (RelativeLayout) swipeLayout.findViewById(R.id.lock_header_holder);
        // The whole header is hidden only when time, date and battery are all off.
        if (showBattery || showTime || showDate) {
            headerHolder.setVisibility(View.VISIBLE);
        } else {
            headerHolder.setVisibility(View.INVISIBLE);
        }

        ShimmerFrameLayout container =   swipeLayout.findViewById(R.id.shimmer_view_container);
        container.setDuration(1500);
        container.startShimmerAnimation();

        // The background is looked up by the name lock_bg_ plus the stored index; getIdentifier
        // returns 0 when no such drawable exists.
        blurBackground.setBackgroundResource(getResources().getIdentifier("lock_bg_" + getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt(getString(R.string.BG_SELECTED_PREF_KEY), 0), "drawable", getPackageName()));

        RelativeLayout btnSetPassword = (RelativeLayout) safeLayout.findViewById(R.id.btnSetPassword);
        // The set-password button on the safe page is hidden in this preview.
        btnSetPassword.setVisibility(View.GONE);

        notifyText = (TextView)safeLayout.findViewById(R.id.txtNotify);
        notifyText.setTypeface(typeface);
        notifyText.setText("Enter Safe Code");

        cancelText = (TextView) safeLayout.findViewById(R.id.cancel_pattern_text);
        cancelText.setTypeface(typeface);

        cancelButton = (RelativeLayout) safeLayout.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new PreviewNextPageClickListener(this));
        TwoPageAdapter pagerAdapter = new TwoPageAdapter(swipeLayout, safeLayout);

        swipePager = (DimondCustomViewPager) findViewById(R.id.swipe_pager);

        swipePager.setAdapter(pagerAdapter);

        // Page 1 is selected before the change listener is attached, so this first selection does
        // not reach PreviewPageChangeListener.
        swipePager.setCurrentItem(1);
        swipePager.setOnPageChangeListener(new PreviewPageChangeListener(this));

        // The wheel index is used as the suffix for the overlay and the three wheel drawables, so
        // all four must exist for each index.
        int wheelPref = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt(getString(R.string.WHEEL_SELECTED_PREF_KEY), 0);

        maskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.mask);
        overlayBitmap = BitmapFactory.decodeResource(getResources(),getResources().getIdentifier("wheel_overlay_" + wheelPref, "drawable", getPackageName()));
        smallWheelBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("wheel_small_" + wheelPref, "drawable", getPackageName()));
        mediumWheelBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("wheel_medium_" + wheelPref, "drawable", getPackageName()));
        bigWheelBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier("wheel_big_" + wheelPref, "drawable", getPackageName()));

        lockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock);
        lockSelectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lock_sel);

        safeOverlayImage = (ImageView) safeLayout.findViewById(R.id.imgOverlay);
        smallWheelImage = (ImageView) safeLayout.findViewById(R.id.imgSmallWheel);
        mediumWheelImage = (ImageView) safeLayout.findViewById(R.id.imgMediumWheel);
        bigWheelImage = (ImageView) safeLayout.findViewById(R.id.imgBigWheel);
        // This uses the same id as safeOverlayImage, so both fields refer to the same view.
        overlayImage = (ImageView) safeLayout.findViewById(R.id.imgOverlay);
        maskImage = (ImageView) safeLayout.findViewById(R.id.imgMask);
        buttonImage = (ImageView)safeLayout.findViewById(R.id.imgButton);

        final ViewTreeObserver observer = overlayImage.getViewTreeObserver();
        // Views only have their sizes after layout, which is why this work is left to a global
        // layout listener.
        observer.addOnGlobalLayoutListener(new PreviewLayoutListener(this));

        // Touches on the mask go to the pin listener; each wheel image gets its own listener
        // below.
        maskImage.setOnTouchListener(new PreviewPinTouchListener(this));

        smallWheelImage.setOnTouchListener(new PreviewSmallWheelTouchListener(this));

        mediumWheelImage.setOnTouchListener(new PreviewMediumWheelTouchListener(this));

        bigWheelImage.setOnTouchListener(new PreviewBigWheelTouchListener(this));

        // Registered last, after every view has been found; onDestroy's unregister must pair with
        // it, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        registerReceiver(timeChangeReceiver, timeChangeFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver(timeChangeReceiver);

        // recycle frees the pixel memory, and setting the field to null keeps a later pass from
        // recycling it twice.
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

        if (lockSelectedBitmap != null) {
            lockSelectedBitmap.recycle();
            lockSelectedBitmap = null;
        }

        if (lockBitmap != null) {
            lockBitmap.recycle();
            lockBitmap = null;
        }

        if (overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared LockState flag is on while this screen is in front and is turned off in
        // onUserLeaveHint, which runs when the user leaves by choice, such as pressing Home.
        LockState.getInstance().setEnabled(true);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        LockState.getInstance().setEnabled(false);
    }
}
