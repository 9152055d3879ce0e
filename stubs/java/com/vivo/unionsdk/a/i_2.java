package com.vivo.unionsdk.a;

import com.vivo.unionsdk.g.f_2;

/**
 * Stand-in for the vivo union SDK's attribution reply entity, obfuscated names kept (not vivo's
 * code): a_ code, 驶(String)/始() message, 始(String)/式() data (the channel).
 */
public class i_2 extends f_2 {
    private int code;
    private String msg;
    private String data;

    public void a_(int code) {
        this.code = code;
    }

    public int a_() {
        return code;
    }

    public void 驶(String msg) {
        this.msg = msg;
    }

    public String 始() {
        return msg;
    }

    public void 始(String data) {
        this.data = data;
    }

    public String 式() {
        return data;
    }
}
