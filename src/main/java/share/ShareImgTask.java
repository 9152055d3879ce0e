/*
 * Packages one shareImg call as a Runnable, keeping the image URL and callback string until it
 * runs.
 */
package share;

public final class ShareImgTask implements Runnable {
    public final ShareManager manager;
    public final String imgUrl;
    public final String callback;

    @Override
    public final void run() {
        // Checked at run time; with no share delegate the request is dropped.
        if (manager.delegate != null) {
            // Image URL first, then callback, the order ShareDelegate.shareImg declares.
            manager.delegate.shareImg(imgUrl, callback);
        }
    }

    public ShareImgTask(ShareManager manager, String imgUrl, String callback) {
        this.manager = manager;
        this.imgUrl = imgUrl;
        this.callback = callback;
    }
}
