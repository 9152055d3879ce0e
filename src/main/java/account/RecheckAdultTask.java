/*
 * Scheduled on the guard's timer by the warning dialog's confirm handler; each run rechecks play
 * without a warning.
 */
package account;

import java.util.TimerTask;

public final class RecheckAdultTask extends TimerTask {
    public final MinorGuard guard;

    public RecheckAdultTask (MinorGuard guard) {
        this.guard = guard;
    }

    @Override
    public void run () {
        guard.checkAllowed(false);
    }
}
