/*
 * Contract for unlocking the screen and refreshing its notification counts.
 */
package avalon.lockscreen.diamondlockscreen.listeners;

public interface ScreenCallback {
    public void onUnlock();
    public void onUpdateCounts();
}
