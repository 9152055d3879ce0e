package app.ads.wrap;

/**
 * Placement id and source type are fixed at construction. The listener may be null or replaced
 * later.
 */
public abstract class ListenerHolder<T> {

    public final String placementId;
    public final int sourceType;

    public T listener;

    public ListenerHolder(String placementId, int sourceType) {
        this.placementId = placementId;
        this.sourceType = sourceType;
    }
}
