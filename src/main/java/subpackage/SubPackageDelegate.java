/*
 * Sub-package contract: a check call, folder and name getters, a permissions-result hook, and the
 * shared reset and lifecycle hooks.
 */
package subpackage;

/**
 * The "subpackage" role: downloads of extra game packages.
 */
public interface SubPackageDelegate {
    void check();

    String getFolder();

    String getName();

    void onPermissionsResult();

    void reset();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();
}
