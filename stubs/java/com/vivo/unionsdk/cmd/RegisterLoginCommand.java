package com.vivo.unionsdk.cmd;

/** Stand-in vivo service command (not vivo's code): registers the signed-in session with the service. */
public class RegisterLoginCommand extends Command {
    public String openId;
    public String token;
    public String extraParam;
    public String nickname;

    public void setCommandParams(String openId, String token, String extraParam, String nickname) {
        this.openId = openId;
        this.token = token;
        this.extraParam = extraParam;
        this.nickname = nickname;
    }

    @Override
    protected void onServer(String packageName) {
    }
}
