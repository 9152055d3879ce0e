/*
 * Runs SdkManager.init on a context whose assets come from a ZIP the test writes, with
 * SettingsStore's name table mapping "two" to TwoRoleDelegate, then checks which sdk.json entries
 * become delegates, that a missing asset makes init fail, and that onXYAgree reaches a delegate
 * exactly once.
 */
package com.velrofen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import app.sdk2.SettingsStore;
import bug.BugManager;
import game.GameTest;
import update.UpdateManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SdkManagerInitTest extends GameTest {
    /** A delegate for two roles ("bug" and "update") that counts its agreement notices. */
    public static class TwoRoleDelegate extends SdkDelegate implements info.BugDelegate, update.UpdateDelegate {
        /**
         * Static, so the count can be read and reset without finding the instance init creates.
         */
        static int agreed;
        public void setChannel(String channel) {}
        public void setAccountID(String accountID) {}
        public void onXYAgree() { agreed++; }
        public void reportError(String file, String line, String msg, String stack) {}
        public void checkUpdate() {}
    }

    /** Runs init on a context whose assets are the given name/content pairs; "two" names TwoRoleDelegate. */
    private static boolean init(String... assets) throws Exception {
        File apk = File.createTempFile("assets", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            for (int i = 0; i < assets.length; i += 2) {
                zip.putNextEntry(new ZipEntry("assets/" + assets[i]));
                zip.write(assets[i + 1].getBytes());
            }
        }
        // AssetManager's constructor and addAssetPath are hidden from the public SDK, hence
        // reflection; the new manager reads the temporary ZIP.
        AssetManager am = AssetManager.class.getConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(am, apk.getPath());
        // A fresh SettingsStore replaces any earlier one, so the name table holds only the "two"
        // mapping during this init.
        SettingsStore.instance = new SettingsStore();
        SettingsStore.instance.delegateClasses = new HashMap<>();
        SettingsStore.instance.delegateClasses.put("two", TwoRoleDelegate.class.getName());
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override public AssetManager getAssets() { return am; }
        };
        return SdkManager.getInstance().init(context, new SdkConfig());
    }

    @Test
    public void entriesOfAnotherChannelOrAnUnknownNameAreSkippedAndOneEntryFillsEachRoleOfItsType() throws Exception {
        // The channel asset is "5": the first entry names channel 6 and the second a name missing
        // from the table, so both are skipped; the third's comma-separated type makes one instance
        // fill both roles.
        assertTrue(init("channel", "5", "sdk.json", "[{\"type\":\"bug\",\"name\":\"two\",\"channel\":\"6\"},"
                + "{\"type\":\"bug\",\"name\":\"not_in_table\"},"
                + "{\"type\":\"bug,update\",\"name\":\"two\",\"channel\":\"5\",\"params\":{}}]"));
        Object bug = BugManager.getInstance().accountInfo;
        assertTrue(bug instanceof TwoRoleDelegate);
        assertSame(bug, UpdateManager.instance.delegate);
        // init put the channel into this entry's params, which started as an empty object.
        assertEquals("5", ((SdkDelegate) bug).config.getJSONObject("params").getString("channel"));
    }

    @Test
    public void missingAssetsMakeInitFailWithNoDelegate() throws Exception {
        assertFalse(init("sdk.json", "[{\"type\":\"bug\",\"name\":\"two\"}]"));
        assertFalse(init("channel", "5"));
        assertNull(BugManager.getInstance().accountInfo);
    }

    @Test
    public void agreementReachesTheDelegatesOnceAfterTheOaidLookup() throws Exception {
        // This entry has no channel field and is still used, unlike one naming another channel.
        init("channel", "5", "sdk.json", "[{\"type\":\"bug\",\"name\":\"two\"}]");
        TwoRoleDelegate.agreed = 0;
        SdkManager.getInstance().onXYAgree();
        assertTrue(until(() -> TwoRoleDelegate.agreed == 1, 1000));
        // A condition that never holds makes until simply wait 1.7 seconds, giving any second
        // notice time to arrive before the count is checked again.
        until(() -> false, 1700);
        assertEquals(1, TwoRoleDelegate.agreed);
        assertFalse(SdkManager.getInstance().getOaid().isEmpty());
    }
}
