package avalon.lockscreen.diamondlockscreen;

/**
 * Static fields, shared process-wide and lost when the process ends.
 */
public class AppState {

	public static int primaryValue, secondaryValue;
	public static boolean flag = false;
}
