package app.ads.wrap;

/**
 * Tag and code are fixed at construction. The listener may be null or replaced later.
 */
public abstract class ListenerHolder<T> {

    public final String tag;
    public final int code;

    public T listener;

    public ListenerHolder(String tag, int code) {
        this.tag = tag;
        this.code = code;
    }
}
