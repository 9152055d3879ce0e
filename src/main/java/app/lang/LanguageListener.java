/*
 * Callback that receives a language value through setLang.
 */
package app.lang;

public interface LanguageListener {
    void setLang(String lang);
}
