package avalon.lockscreen.diamondlockscreen.listeners;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import avalon.lockscreen.diamondlockscreen.R;
import avalon.lockscreen.diamondlockscreen.customComponents.DimondCustomViewPager;
import avalon.lockscreen.diamondlockscreen.picker.TwoPageAdapter;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Calendar;
import java.util.Date;

/**
 * The lock screen that DimondLockActivity shows over every app. It is the screen that
 * DimondPreviewLockScreen previews: a swipe page with time, date, battery and notification icons,
 * and a safe page whose three wheels open it, built from the same settings.
 */
public class LockScreenView {

    /**
     * ACTION_TIME_TICK reaches only receivers registered at run time. ACTION_BATTERY_CHANGED is
     * sticky, so its current value arrives as soon as the receiver is registered.
     */
    static final IntentFilter timeChangeFilter;

    static {
        timeChangeFilter = new IntentFilter();
        timeChangeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeChangeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_DATE_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }

    final Context context;
    private final int screenWidth;
    private final boolean hasPhonePermission, hasSmsPermission;
    private final SharedPreferences prefs;

    public View rootLayout;
    RelativeLayout backgroundLayout;
    DimondCustomViewPager swipePager;

    TextView timeText, dateText, batteryText, notifyText;
    ImageView missedCallIcon, smsIcon;
    boolean showTime, showDate, showBattery, missedCallOn, smsOn;
    int timeFormat;
    String dateFormat;

    Animation blinkAnimation;
    MediaPlayer mediaPlayer;

    Bitmap maskBitmap, overlayBitmap, smallWheelBitmap, mediumWheelBitmap, bigWheelBitmap;
    Bitmap lockBitmap, lockSelBitmap;

    Matrix smallWheelMatrix = new Matrix();
    Matrix mediumWheelMatrix = new Matrix();
    Matrix bigWheelMatrix = new Matrix();

    ImageView smallWheelView, mediumWheelView, bigWheelView, buttonView;
    // overlayView and overlayImage refer to the same view.
    ImageView overlayView, overlayImage;

    int smallWheelAngle = 0;
    int mediumWheelAngle = 0;
    int bigWheelAngle = 0;

    /**
     * Cleared by the spinners while they turn a wheel; a wheel or the button can be picked only
     * while it is true.
     */
    boolean maskEnabled = true;
    boolean smallWheelActive = false;
    boolean mediumWheelActive = false;
    boolean bigWheelActive = false;
    boolean lockButtonActive = false;
    boolean idle = false;

    private final ScreenCallback callback = new LockScreenCallback(this);
    private final BroadcastReceiver timeChangeReceiver = new LockScreenReceiver(this);
    private final PhoneStateListener callStateListener;

    public LockScreenView(Context context, int screenWidth, boolean hasPhonePermission, boolean hasSmsPermission) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.hasPhonePermission = hasPhonePermission;
        this.hasSmsPermission = hasSmsPermission;
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.callStateListener = new CallStateListener(callback);
    }

    /**
     * Builds rootLayout from the preview's layouts and settings.
     */
    public void show() {
        rootLayout = View.inflate(context, R.layout.diaactivity_preview_lock_screen, null);
        View swipeLayout = View.inflate(context, R.layout.swipe_lock, null);
        View safeLayout = View.inflate(context, R.layout.diasafe_lock, null);

        backgroundLayout = (RelativeLayout) rootLayout.findViewById(R.id.background_for_blur);
        backgroundLayout.setBackgroundResource(context.getResources().getIdentifier("lock_bg_" + prefs.getInt(context.getString(R.string.BG_SELECTED_PREF_KEY), 0), "drawable", context.getPackageName()));

        showTime = prefs.getBoolean(context.getString(R.string.TIME_ON_PREF_KEY), true);
        showDate = prefs.getBoolean(context.getString(R.string.DATE_ON_PREF_KEY), true);
        showBattery = prefs.getBoolean(context.getString(R.string.BATTERY_ON_PREF_KEY), true);
        missedCallOn = prefs.getBoolean(context.getString(R.string.MISSED_CALL_ON_PREF_KEY), true);
        smsOn = prefs.getBoolean(context.getString(R.string.SMS_ON_PREF_KEY), true);
        timeFormat = prefs.getInt(context.getString(R.string.TIME_FORMAT_PREF_KEY), 1);
        dateFormat = context.getResources().getStringArray(R.array.date_formats)[prefs.getInt(context.getString(R.string.DATE_FORMAT_PREF_KEY), 0)];

        blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_anim);
        blinkAnimation.setAnimationListener(new BlinkAnimationListener(this));

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.font_name));

        // Swipe page
        ((TextView) swipeLayout.findViewById(R.id.text_view_swipe)).setTypeface(typeface);

        timeText = (TextView) swipeLayout.findViewById(R.id.time_text);
        timeText.setTypeface(typeface);
        timeText.setVisibility(showTime ? View.VISIBLE : View.INVISIBLE);

        dateText = (TextView) swipeLayout.findViewById(R.id.date_text);
        dateText.setTypeface(typeface);
        dateText.setVisibility(showDate ? View.VISIBLE : View.INVISIBLE);

        batteryText = (TextView) swipeLayout.findViewById(R.id.battery_text);
        batteryText.setTypeface(typeface);
        swipeLayout.findViewById(R.id.battery_status_holder).setVisibility(showBattery ? View.VISIBLE : View.INVISIBLE);

        swipeLayout.findViewById(R.id.lock_header_holder).setVisibility(showBattery || showTime || showDate ? View.VISIBLE : View.INVISIBLE);

        missedCallIcon = (ImageView) swipeLayout.findViewById(R.id.imgMissedCall);
        smsIcon = (ImageView) swipeLayout.findViewById(R.id.imgMissedSms);

        ShimmerFrameLayout container = (ShimmerFrameLayout) swipeLayout.findViewById(R.id.shimmer_view_container);
        container.setDuration(1500);
        container.startShimmerAnimation();

        // Safe page: entering the code only, as in the preview
        safeLayout.findViewById(R.id.btnSetPassword).setVisibility(View.GONE);

        notifyText = (TextView) safeLayout.findViewById(R.id.txtNotify);
        notifyText.setTypeface(typeface);
        notifyText.setText("Enter Safe Code");

        ((TextView) safeLayout.findViewById(R.id.cancel_pattern_text)).setTypeface(typeface);
        safeLayout.findViewById(R.id.btn_cancel).setOnClickListener(new SwipePageClickListener(this));
        safeLayout.findViewById(R.id.btn_question).setOnClickListener(new ForgetClickListener(this));

        // The wheel stack is a square seven eighths of the screen wide.
        View wheelHolder = safeLayout.findViewById(R.id.wheel_holder);
        wheelHolder.getLayoutParams().width = screenWidth * 7 / 8;
        wheelHolder.getLayoutParams().height = screenWidth * 7 / 8;

        swipePager = (DimondCustomViewPager) rootLayout.findViewById(R.id.swipe_pager);
        swipePager.setAdapter(new TwoPageAdapter(swipeLayout, safeLayout));
        // Starts on the swipe page; the listener is attached after, so this move reports nothing.
        swipePager.setCurrentItem(1);
        swipePager.setOnPageChangeListener(new PagerChangeListener(this));

        int wheelPref = prefs.getInt(context.getString(R.string.WHEEL_SELECTED_PREF_KEY), 0);
        maskBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mask);
        overlayBitmap = decodeWheel("wheel_overlay_" + wheelPref);
        smallWheelBitmap = decodeWheel("wheel_small_" + wheelPref);
        mediumWheelBitmap = decodeWheel("wheel_medium_" + wheelPref);
        bigWheelBitmap = decodeWheel("wheel_big_" + wheelPref);
        lockBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lock);
        lockSelBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.lock_sel);

        smallWheelView = (ImageView) safeLayout.findViewById(R.id.imgSmallWheel);
        mediumWheelView = (ImageView) safeLayout.findViewById(R.id.imgMediumWheel);
        bigWheelView = (ImageView) safeLayout.findViewById(R.id.imgBigWheel);
        overlayView = (ImageView) safeLayout.findViewById(R.id.imgOverlay);
        overlayImage = overlayView;
        buttonView = (ImageView) safeLayout.findViewById(R.id.imgButton);

        overlayView.getViewTreeObserver().addOnGlobalLayoutListener(new BitmapScaleListener(this));

        safeLayout.findViewById(R.id.imgMask).setOnTouchListener(new LockScreenTouchListener(this));
        smallWheelView.setOnTouchListener(new SmallWheelTouchListener(this));
        mediumWheelView.setOnTouchListener(new MediumWheelTouchListener(this));
        bigWheelView.setOnTouchListener(new BigWheelTouchListener(this));
    }

    private Bitmap decodeWheel(String name) {
        return BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }

    /**
     * Refreshes time, date, battery and the counts, and follows the call state while the lock
     * shows.
     */
    public void onResume() {
        context.registerReceiver(timeChangeReceiver, timeChangeFilter);
        updateTimeText();
        updateDateText();
        updateBatteryLevel();
        callback.onUpdateCounts();
        if (hasPhonePermission) {
            telephonyManager().listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public void onPause() {
        context.unregisterReceiver(timeChangeReceiver);
        if (hasPhonePermission) {
            telephonyManager().listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private TelephonyManager telephonyManager() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * Finishes the hosting DimondLockActivity, whose onDestroy removes this view.
     */
    public void unlockScreen() {
        ((Activity) context).finish();
    }

    void updateMissedCalls() {
        boolean show = missedCallOn && hasPhonePermission
                && count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
                        String.valueOf(CallLog.Calls.MISSED_TYPE), "1") > 0;
        missedCallIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    void updateSmsCount() {
        boolean show = smsOn && hasSmsPermission
                && count(Uri.parse("content://sms/inbox"), "read = ?", "0") > 0;
        smsIcon.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    private int count(Uri uri, String selection, String... selectionArgs) {
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, null);
        } catch (SecurityException e) {
            // A query the system refuses counts as none.
            return 0;
        }
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /**
     * timeFormat 1 is 24-hour. Any other value is 12-hour with an AM/PM suffix.
     */
    void updateTimeText() {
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
                timeString.append(context.getString(now.get(Calendar.AM_PM) == Calendar.AM ? R.string.am : R.string.pm));
            }
            timeText.setText(timeString);
        }
    }

    void updateDateText() {
        if (showDate) {
            dateText.setText(DateFormat.format(dateFormat, new Date(System.currentTimeMillis())).toString());
        }
    }

    void updateBatteryLevel() {
        if (showBattery) {
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            batteryText.setText((int) Math.floor((float) level / (float) scale * 100) + "%");
        }
    }

    /**
     * Touch direction in degrees, counter-clockwise from the positive x axis about the mask
     * centre, in [0, 360).
     */
    final double angleAt(double touchX, double touchY) {
        double x = touchX - (maskBitmap.getWidth() / 2d);
        double y = maskBitmap.getHeight() - touchY - (maskBitmap.getHeight() / 2d);
        double asin = Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
        if (x >= 0) {
            return y >= 0 ? asin : 360 + asin;
        }
        return 180 - asin;
    }

    /**
     * Snaps the angle's magnitude to the nearest multiple of 36 and keeps the sign; magnitudes
     * below 18 and above 180 give 0.
     */
    int snapAngle(int angle) {
        int absAngle = Math.abs(angle);
        int curAngle = 0;
        if (absAngle >= 18 && absAngle < 54) {
            curAngle = 36;
        } else if (absAngle >= 54 && absAngle < 90) {
            curAngle = 72;
        } else if (absAngle >= 90 && absAngle < 126) {
            curAngle = 108;
        } else if (absAngle >= 126 && absAngle < 162) {
            curAngle = 144;
        } else if (absAngle >= 162 && absAngle <= 180) {
            curAngle = 180;
        }
        return angle > 0 ? curAngle : -curAngle;
    }

    /**
     * The matrix's rotation in degrees, -180 to 180.
     */
    int matrixAngle(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        return (int) Math.round(Math.atan2(values[1], values[0]) * (180.0 / Math.PI));
    }

    /**
     * Turns the small wheel, else the medium one, else the big one, by a delta.
     */
    void rotateActiveWheel(float angle) {
        if (smallWheelActive) {
            rotateWheel(smallWheelMatrix, smallWheelView, angle);
        } else if (mediumWheelActive) {
            rotateWheel(mediumWheelMatrix, mediumWheelView, angle);
        } else {
            rotateWheel(bigWheelMatrix, bigWheelView, angle);
        }
    }

    /**
     * Turns a wheel by a delta about the mask centre.
     */
    void rotateWheel(Matrix matrix, ImageView wheelView, float angle) {
        matrix.postRotate(angle, maskBitmap.getWidth() / 2, maskBitmap.getHeight() / 2);
        wheelView.setImageMatrix(matrix);
    }

    /**
     * Recycles every bitmap decoded in show(); called once the view is removed.
     */
    public void recycleBitmaps() {
        Bitmap[] bitmaps = { maskBitmap, overlayBitmap, smallWheelBitmap, mediumWheelBitmap, bigWheelBitmap, lockBitmap, lockSelBitmap };
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        maskBitmap = overlayBitmap = smallWheelBitmap = mediumWheelBitmap = bigWheelBitmap = lockBitmap = lockSelBitmap = null;
    }
}
