package com.velrofen.sdk.delegate;

import listener.AccountListener;

public final class PrivacyListenerImpl implements AccountListener {

}
