/*
 * Singleton that passes four stat events (register, video request, video show and video click) to
 * every StatEventListener in its list, in list order. Each dispatch calls requireZoneId first, so
 * if that throws, no listener hears the event. The list is public and starts empty.
 */
package stats.events;

import com.velrofen.sdk.SdkManager;

import java.util.ArrayList;

public final class StatEventDispatcher
{

    public ArrayList<StatEventListener> listeners;

    public StatEventDispatcher()
    {
        listeners = new ArrayList();
    }

    public static StatEventDispatcher getInstance()
    {
        if (instance == null)
        {
            instance = new StatEventDispatcher();
        }
        return instance;
    }

    public final void dispatchStatRegister(String roleID)
    {
        int i=0;
        requireZoneId();
        // size is read again on each pass, so a listener added during a dispatch is also called.
        while (i < listeners.size())
        {
            StatEventListener l = listeners.get(i);
            l.onStatRegister(roleID);
            i++;
        }
    }

    public final void dispatchVideoClick(String adsPlatformId)
    {
        int i=0;
        requireZoneId();
        while (i < listeners.size())
        {
            StatEventListener l = listeners.get(i);
            l.onVideoClick(adsPlatformId);
            i++;
        }
    }

    public final void dispatchVideoRequest(String adsPlatformId)
    {
        int i=0;
        requireZoneId();
        while (i < listeners.size())
        {
            StatEventListener l = listeners.get(i);
            l.onVideoRequest(adsPlatformId);
            i++;
        }
    }

    public final void dispatchVideoShow(String adsPlatformId)
    {
        int i=0;
        requireZoneId();
        while (i < listeners.size())
        {
            StatEventListener l = listeners.get(i);
            l.onVideoShow(adsPlatformId);
            i++;
        }
    }

    // Reads the SDK zone id; fails when it has not been set.
    public static void requireZoneId()
    {
        // The value is discarded; intValue is called only so that a null zone id throws
        // NullPointerException before any listener runs.
        SdkManager.getInstance().getZoneID().intValue();
    }

    public static StatEventDispatcher instance;
}
