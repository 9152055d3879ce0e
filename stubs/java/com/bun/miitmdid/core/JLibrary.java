// Stand-in for the MSA OAID SDK (com.bun.*), which no registry serves. The real entry loads the
// SDK's native library; this stand-in has none to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
