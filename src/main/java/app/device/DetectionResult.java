/*
 * Immutable wrapper around one int, so a check can return its three-way outcome.
 */
package app.device;

/** Outcome of one emulator property check: 0 property missing, 1 emulator, 2 real device. */
public final class DetectionResult {
    public final int value;

    public DetectionResult(int value) {
        this.value = value;
    }
}
