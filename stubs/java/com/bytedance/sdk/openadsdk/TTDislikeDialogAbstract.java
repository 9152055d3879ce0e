package com.bytedance.sdk.openadsdk;

/** Stand-in type of the Pangle ad SDK (not Pangle's code): only the members this project calls. */
public abstract class TTDislikeDialogAbstract {
}
