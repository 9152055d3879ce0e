/*
 * Timer task that re-runs the guard's play check, without the warning dialog, each time it fires.
 */
package account;

import java.util.TimerTask;

public final class CheckAdultTask extends TimerTask {
    public final MinorGuard guard;

    public CheckAdultTask (MinorGuard guard) {
        this.guard = guard;
    }

    @Override
    public void run () {
        guard.checkAllowed(false);
    }
}
