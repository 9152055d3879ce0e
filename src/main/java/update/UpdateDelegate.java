/*
 * Single-method contract: checkUpdate takes no arguments and returns nothing.
 */
package update;

/**
 * The "update" role: checks for a newer game version.
 */
public interface UpdateDelegate {
    void checkUpdate();
}
