package com.vivo.unionsdk.g;

/** Stand-in for a vivo union SDK network error, obfuscated name kept (not vivo's code): 始() message, 驶() code. */
public class a_2 {
    private final int code;
    private final String msg;

    public a_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String 始() {
        return msg;
    }

    public int 驶() {
        return code;
    }
}
