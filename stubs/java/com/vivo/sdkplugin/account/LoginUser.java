package com.vivo.sdkplugin.account;

import com.vivo.unionsdk.user.VivoUser;

/** Stand-in for a signed-in vivo account (not vivo's code). */
public class LoginUser extends VivoUser implements com.vivo.sdkplugin.a.d_2 {
    private final String openId;
    private final String token;
    private final String nickname;
    private final String userId;

    public LoginUser(String openId, String token, String nickname, String userId) {
        this.openId = openId;
        this.token = token;
        this.nickname = nickname;
        this.userId = userId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String 藞() {
        return openId;
    }
}
