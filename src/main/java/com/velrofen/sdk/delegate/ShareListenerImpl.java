/*
 * An empty implementation of the member-less ShareListener interface.
 */
package com.velrofen.sdk.delegate;

import listener.ShareListener;

public final class ShareListenerImpl implements ShareListener {

}
