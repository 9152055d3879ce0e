/*
 * Obtains the device's advertising ID by binding to the advertising ID service and blocking the
 * calling thread for up to five seconds. The connection object holds the result and a finished
 * flag. When the service connects, a raw binder call runs on its own thread under TimeoutRunnable,
 * which calls notifyAll on the connection once the call ends or passes three seconds. After a
 * successful bind, the caller unbinds on every path and returns whatever ID was stored, or null.
 */
package app.device;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.Objects;

public final class AdvertisingIdFetcher {

    /**
     * This must run off the main thread because it blocks in wait; on the main looper it throws
     * IllegalArgumentException. It returns null when binding fails or the wait is interrupted.
     */
    public static String getAdvertisingId(final Context context) {
        boolean isBackgroundThread;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            isBackgroundThread = true;
        } else {
            isBackgroundThread = false;
        }
        if (isBackgroundThread) {
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            AdIdServiceConnection adIdServiceConnection = new AdIdServiceConnection();
            if (context.bindService(intent, adIdServiceConnection, Context.BIND_AUTO_CREATE)) {
                // If the fetch already completed, the result is taken at once without waiting.
                if (adIdServiceConnection.finished) {
                    context.unbindService(adIdServiceConnection);
                    return adIdServiceConnection.advertisingId;
                }
                synchronized (adIdServiceConnection) {
                    try {
                        // Waits up to 5000 ms for a notifyAll from TimeoutRunnable or
                        // onServiceDisconnected. The fetch limit of 3000 ms is shorter, so the
                        // notify normally comes first. If the wait simply times out, advertisingId
                        // may still be null.
                        adIdServiceConnection.wait(5000);
                    } catch (InterruptedException e) {
                        context.unbindService(adIdServiceConnection);
                        return null;
                    }
                }
                context.unbindService(adIdServiceConnection);
                return adIdServiceConnection.advertisingId;
            }
            return null;
        }
        throw new IllegalArgumentException("getGmsAdId method Cannot be called from the main thread");
    }

    /**
     * Both fields are volatile because worker threads write them and the waiting caller reads
     * them.
     */
    public static final class AdIdServiceConnection implements ServiceConnection {
        public volatile String advertisingId;
        public volatile boolean finished = false;

        @Override
        public final void onServiceConnected(ComponentName componentName, final IBinder iBinder) {
            // A null binder starts no fetch, so the caller returns only after its full five-second
            // wait.
            if (iBinder != null) {
                Runnable fetchTask = new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            AdIdServiceConnection connection = AdIdServiceConnection.this;
                            Objects.requireNonNull(connection);
                            // Ask the advertising ID service for the ID over raw binder transaction 1
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            String id;
                            try {
                                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                                iBinder.transact(1, data, reply, 0);
                                // readException rethrows any error the service reported; the catch
                                // below then leaves advertisingId unset.
                                reply.readException();
                                id = reply.readString();
                            } finally {
                                // The parcels go back to the pool even when transact throws.
                                reply.recycle();
                                data.recycle();
                            }
                            connection.advertisingId = id;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // finished is set whether or not the ID was read.
                        AdIdServiceConnection.this.finished = true;
                    }
                };
                // The connection itself is passed as the lock, so the notifyAll in TimeoutRunnable
                // wakes the wait in getAdvertisingId.
                new Thread(new TimeoutRunnable(fetchTask, this)).start();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
            // A disconnect ends the wait at once, with whatever ID has been stored so far.
            this.finished = true;
            synchronized (this) {
                notifyAll();
            }
        }
    }
}
