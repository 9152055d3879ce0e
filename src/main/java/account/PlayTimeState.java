/*
 * Holds the shared play clock: the device time taken at creation and the milliseconds added by
 * PlayTimeAdder. checkAllowed reads the two together.
 */
package account;

import java.util.concurrent.ScheduledExecutorService;

public final class PlayTimeState {
    public static PlayTimeState instance = null;

    public long startTime;
    public long playedMillis;
    public ScheduledExecutorService scheduler;

    public PlayTimeState () {
        this.startTime = 0;
        this.playedMillis = 0;
        this.scheduler = null;
        // Overwrites the zero set above with the device clock at creation.
        startTime = System.currentTimeMillis();
    }
}
