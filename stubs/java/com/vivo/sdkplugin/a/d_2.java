package com.vivo.sdkplugin.a;

/** Stand-in for the vivo account plugin's user type, obfuscated name kept (not vivo's code). 藞() = open id. */
public interface d_2 {
    String 藞();
}
