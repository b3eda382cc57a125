/*
 * Holds one process-wide flag, created lazily on the first getInstance call, that starts as
 * enabled until setEnabled changes it.
 */
package avalon.lockscreen.diamondlockscreen.customComponents;

public class LockState {

    private static LockState instance;
    private boolean enabled = true;

    public static LockState getInstance() {
        if (instance == null) {
            instance = new LockState();
        }
        return instance;
    }

    public void setEnabled( boolean enabled ) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
