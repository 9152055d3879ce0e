package com.vivo.unionsdk.g;

/** Stand-in base of the vivo union SDK's parsed network replies, obfuscated name kept (not vivo's code). */
public abstract class f_2 {
}
