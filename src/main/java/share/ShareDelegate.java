/*
 * Sharing contract: an icon card or an image URL, each with a callback string, plus reset and
 * lifecycle hooks.
 */
package share;

/**
 * The "share" role.
 */
public interface ShareDelegate {
    void shareIcon(String callback, String title, String desc, String url, String channel);

    void shareImg(String imgUrl, String callback);

    void reset();

    void onPause();

    void onResume();

    void onStop();

    void onDestroy();
}
