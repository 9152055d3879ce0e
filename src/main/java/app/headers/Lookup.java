package app.headers;

/**
 * Looks up a value by its name.
 */
public interface Lookup<I> {
    /**
     * What an unknown name returns is left to each implementation.
     */
    I lookup(String name);
}
