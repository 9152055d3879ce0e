/*
 * Resolves a short language code, preferring the stored "lang" preference and otherwise deriving
 * one from the default locale and persisting it.
 */
package app.sdk2;

import app.util.PrefsStore;

import java.util.Locale;

public final class LanguageHelper {
    public static LanguageHelper instance;

    public final String getLanguage() {
        String value = (String) PrefsStore.getInstance().get("lang", null);
        if (value != null && !"".equals(value)) {
            return value;
        }
        // Builds tags like "zh-TW", or just "zh" when the locale has no country.
        String locale = Locale.getDefault().getLanguage() + (Locale.getDefault().getCountry().isEmpty() ? "" : "-" + Locale.getDefault().getCountry());
        String code = "en";

        // Mapping: zh-CN or bare zh gives cn, zh-HK gives hk, zh-TW, zh-MO or zh-SG give tw, and
        // anything else gives en.
        if (locale.equals("zh-CN")) {
            code = "cn";
        } else if (!locale.equals("zh-HK")) {
            if (locale.equals("zh-TW") || locale.equals("zh-MO") || locale.equals("zh-SG")) {
                code = "tw";
            } else if (locale.equals("zh")) {
                code = "cn";
            }
        } else {
            code = "hk";
        }

        PrefsStore.getInstance().put("lang", code);
        return code;
    }

    public static LanguageHelper getInstance() {
        if (instance == null) {
            instance = new LanguageHelper();
        }
        return instance;
    }
}
