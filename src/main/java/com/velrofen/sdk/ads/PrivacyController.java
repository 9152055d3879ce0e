/*
 * Tells the vivo ad SDK which device data it may use: location is refused, while personalized
 * recommendations, phone state, Wi-Fi state, external storage writes and IMSI are allowed;
 * XMAdsMedian_vivo installs it in its ad config.
 */
package com.velrofen.sdk.ads;

import com.vivo.mobilead.model.VCustomController;

public final class PrivacyController extends VCustomController
{
    @Override
    public final boolean isCanUseLocation()
    {
        return false;
    }

    @Override
    public final boolean isCanPersonalRecommend()
    {
        return true;
    }

    @Override
    public final boolean isCanUsePhoneState()
    {
        return true;
    }

    @Override
    public final boolean isCanUseWifiState()
    {
        return true;
    }

    @Override
    public final boolean isCanUseWriteExternal()
    {
        return true;
    }

    @Override
    public final boolean isCanUseImsi()
    {
        return true;
    }
}
