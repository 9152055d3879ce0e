package com.vivo.unionsdk.user;

/**
 * Stand-in for a vivo account's standing (not vivo's code): whether an ID card is on file, whether
 * real name is required, whether the account is banned from the community.
 */
public class VivoUser extends UnionUser {
    public boolean idCardInfo;
    public boolean realNameRequired;
    public boolean communityBanned;

    public boolean isRealNameRequired() {
        return realNameRequired;
    }

    public boolean isCommunityBanned() {
        return communityBanned;
    }
}
