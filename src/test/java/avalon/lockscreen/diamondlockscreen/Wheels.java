/*
 * Builds MotionEvent sequences by hand and dispatches them to views, so tests can move the safe's
 * wheels and the pager. touch places a point by ring radius and angle around the stack's centre.
 * turn strings touches along an arc, turnAll chains turn over the three rings and press touches
 * the centre. swipe drags the pager across its lower edge. Every event in a gesture carries the
 * same down time. turn and swipe run the main looper's queued work before returning; press does
 * not, so callers idle when they need its effect.
 */
package avalon.lockscreen.diamondlockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

/**
 * Turns the wheels of a safe as a finger would: touches land on the stack's top view, the mask,
 * which picks the ring by colour.
 */
public final class Wheels {
	/** Radii, as fractions of the stack's half width, inside the small, medium and big rings. */
	public static final float SMALL = 0.32f, MEDIUM = 0.57f, BIG = 0.84f;

	private Wheels() {
	}

	/** Drags along a ring by the given degrees, counter-clockwise when positive. */
	public static void turn(View stack, float ring, double degrees) {
		long down = SystemClock.uptimeMillis();
		// 90 degrees is straight above the centre, the top of the ring.
		double start = 90;
		touch(stack, MotionEvent.ACTION_DOWN, down, ring, start);
		// Moves are at most 4 degrees apart: 80 degrees gives 20 moves, -70 gives ceil(17.5) = 18
		// moves of about 3.9 degrees, and 0 gives none.
		int steps = (int) Math.ceil(Math.abs(degrees) / 4);
		for (int i = 1; i <= steps; i++) {
			touch(stack, MotionEvent.ACTION_MOVE, down, ring, start + degrees * i / steps);
		}
		touch(stack, MotionEvent.ACTION_UP, down, ring, start + degrees);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns the small, medium and big wheels by the given degrees, in that order. */
	public static void turnAll(View stack, double small, double medium, double big) {
		turn(stack, SMALL, small);
		turn(stack, MEDIUM, medium);
		turn(stack, BIG, big);
	}

	/** Presses and releases the lock button in the centre. */
	public static void press(View stack) {
		long down = SystemClock.uptimeMillis();
		// A ring of 0 puts both events exactly on the centre, whatever the angle.
		touch(stack, MotionEvent.ACTION_DOWN, down, 0, 0);
		touch(stack, MotionEvent.ACTION_UP, down, 0, 0);
	}

	/** Swipes a pager from the swipe page to the safe page, or back, below the safe's wheels. */
	public static void swipe(View pager, boolean toSafe) {
		long down = SystemClock.uptimeMillis();
		// 95% of the height keeps the finger below the safe's wheels, so the pager and not the
		// wheels takes the drag.
		float y = pager.getHeight() * 0.95f;
		for (int i = 0; i <= 10; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Toward the safe the finger moves right from 10% to 90% of the width, in ten steps of
			// 8%; going back it moves left over the same span.
			float x = pager.getWidth() * (toSafe ? 0.1f + 0.08f * i : 0.9f - 0.08f * i);
			// Events are 20 ms apart in event time.
			MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, x, y, 0);
			pager.dispatchTouchEvent(event);
			event.recycle();
		}
		// A second of simulated time lets the pager settle on its page.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static void touch(View stack, int action, long down, float ring, double degrees) {
		float half = stack.getWidth() / 2f;
		float x = (float) (half + ring * half * Math.cos(Math.toRadians(degrees)));
		// Screen y grows downward, so the sine is subtracted and positive angles go
		// counter-clockwise. For example, with ring 0.32 on a 400-wide stack, half is 200 and 90
		// degrees gives x 200 and y 64 above the centre.
		float y = (float) (stack.getHeight() / 2f - ring * half * Math.sin(Math.toRadians(degrees)));
		MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
		stack.dispatchTouchEvent(event);
		event.recycle();
	}
}
