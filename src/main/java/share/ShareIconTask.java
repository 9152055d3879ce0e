/*
 * Packages one shareIcon call as a Runnable holding its arguments, so the call can be handed to
 * whatever runs the task.
 */
package share;

public final class ShareIconTask implements Runnable {
    public final ShareManager manager;
    public final String callback;
    public final String title;
    public final String desc;
    public final String url;
    public final String channel;

    @Override
    public final void run() {
        // Checked at run time; with no share delegate the request is dropped.
        if (manager.delegate != null) {
            manager.delegate.shareIcon(callback, title, desc, url, channel);
        }
    }

    /**
     * The five strings are kept unchanged and passed in the same order shareIcon declares them.
     */
    public ShareIconTask(ShareManager manager, String callback, String title, String desc, String url, String channel) {
        this.manager = manager;
        this.callback = callback;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.channel = channel;
    }
}
