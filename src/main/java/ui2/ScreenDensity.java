/*
 * Process-wide record of the system density values taken before dialog rescaling.
 */
package ui2;

public final class ScreenDensity {
    public static float density;
    public static float scaledDensity;
}
