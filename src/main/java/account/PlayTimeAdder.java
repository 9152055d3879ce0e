/*
 * Each run adds 100 ms to the shared counter that checkAllowed adds to startTime to get the
 * current moment.
 */
package account;

public final class PlayTimeAdder implements Runnable {
    public final PlayTimeState state;

    public PlayTimeAdder (PlayTimeState state) {
        this.state = state;
    }

    @Override
    public void run () {
        state.playedMillis += 100;
    }
}
