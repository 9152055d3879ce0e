package com.vivo.unionsdk.g;

import org.json.JSONObject;

/** Stand-in for the vivo union SDK's reply parser base, obfuscated name kept (not vivo's code). */
public abstract class c_2 {
    public abstract f_2 parseData(JSONObject json);
}
