/*
 * Public state only: a static instance slot that starts null and a LanguageListener list that
 * starts empty.
 */
package app.lang;

import java.util.ArrayList;

public final class LanguageStore {

    public static LanguageStore instance;

    public ArrayList<LanguageListener> listeners = new ArrayList<>();
}
