/*
 * Holds static values shared across the app: two lengths and a return-to-lock flag.
 */
package avalon.lockscreen.diamondlockscreen;

public class AppState {

	public static int questionLength, answerLength;
	public static boolean returnToLock = false;
}
