package com.velrofen.sdk.delegate;

import listener.ShareListener;

public final class UserListenerImpl implements ShareListener {

}
