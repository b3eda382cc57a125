/*
 * Draws dotsCount circles in a centred row, painting the one at activeDot black and the rest a
 * pale fill. A Handler keeps reposting DotsAnimationRunnable. That runnable changes activeDot and
 * direction, package fields shared with it, then invalidates the view.
 */
package avalon.lockscreen.diamondlockscreen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots with one dark dot bouncing end to end. It starts animating from construction and
 * stops when detached from its window.
 */
public class DotsProgressBar extends View {
	private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG), inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int height, viewWidth;
	private float dotRadius;
	Handler handler = new Handler();
	int activeDot = 0;
	/**
	 * Gap in pixels between neighbouring dots. dotRadius, set in init, is also in pixels.
	 */
	private int dotSpacing = 7;
	int dotsCount = 6;
	int direction = 1; // 1 forward, -1 backward

	public DotsProgressBar(Context context) {
		super(context);
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public DotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		dotRadius = 8;

		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(Color.parseColor("#000000"));
		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(Color.parseColor("#F0E8D0"));
		start();
	}

	public void start() {
		// Starting at -1 puts the first forward step on dot 0. Removing pending callbacks first
		// means calling start twice does not run two loops.
		activeDot = -1;
		handler.removeCallbacks(animationRunnable);
		handler.post(animationRunnable);
	}
	
	/**
	 * Field initialisers run before the constructor body calls init, so start posts a non-null
	 * runnable.
	 */
	Runnable animationRunnable = new DotsAnimationRunnable(this);

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// x starts at (viewWidth minus all diameters minus all gaps) / 2 and moves one diameter
		// plus one gap per dot. For example, width 200, 6 dots, radius 8 and spacing 7 give (200 -
		// 96 - 35) / 2 = 34.5, then 57.5.
		float x = (viewWidth - (dotsCount * dotRadius * 2) - (dotsCount - 1) * dotSpacing) / 2;
		float y = height / 2;
		for (int i = 0; i < dotsCount; i++) {
			if (i == activeDot) {
				canvas.drawCircle(x, y, dotRadius, activePaint);
			} else {
				canvas.drawCircle(x, y, dotRadius, inactivePaint);
			}
			x += dotRadius * 2 + dotSpacing;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		// Height fits one dot plus vertical padding, for example radius 8 and no padding give 16
		// px. Width takes the size the parent offers.
		height = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
		setMeasuredDimension(viewWidth, height);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(animationRunnable);
	}

	public void setDotsCount(int dotCount) {
		// Takes effect on the next redraw. If activeDot is now past the end, the next animation
		// step moves it back into range.
		dotsCount = dotCount;
	}
}
