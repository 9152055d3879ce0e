/*
 * An empty implementation of the member-less AccountListener interface.
 */
package com.velrofen.sdk.delegate;

import listener.AccountListener;

public final class AccountListenerImpl implements AccountListener {

}
