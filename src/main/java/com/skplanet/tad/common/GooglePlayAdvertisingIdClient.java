/*
 * Reads the device's advertising ID and limit-ad-tracking flag by binding to a Google Play
 * services component and calling it through raw Binder transactions. getAdvertisingIdInfo checks
 * the thread and the installed package, then binds with a ServiceConnectionQueue. That queue's
 * one-slot queue passes the binder from the connection callback to the waiting caller.
 * AdvertisingIdServiceProxy then runs two transactions on it. The service is unbound in a finally
 * block, and every failure, checked or not, leaves the method as a thrown exception rather than a
 * return value.
 */
package com.skplanet.tad.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class GooglePlayAdvertisingIdClient {

    /**
     * Immutable pair of the fetched ID and flag, built only inside this class because the
     * constructor is package-private.
     */
    public static final class AdvertisingIdInfo {

        private final String advertisingId;
        private final boolean limitAdTrackingEnabled;

        AdvertisingIdInfo(final String advertisingId, final boolean limitAdTrackingEnabled) {
            this.advertisingId = advertisingId;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getAdvertisingId() {
            return this.advertisingId;
        }

        public boolean getLimitAdTrackingEnabled() {
            return this.limitAdTrackingEnabled;
        }

    }

    /**
     * Blocks until the service connects, so it must run off the main thread; ServiceConnection
     * callbacks arrive on the main thread, so waiting there would never be answered.
     */
    public static AdvertisingIdInfo getAdvertisingIdInfo(final Context ctx) {
        try {
            AdLog.log("GooglePlayAdvertisingIdClient getAdvertisingIdInfo()");

            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            }

            // The result is discarded; the call only serves to throw NameNotFoundException when
            // that package is absent, which aborts before any binding.
            ctx.getPackageManager().getPackageInfo("com.android.vending", 0);

            final ServiceConnectionQueue connection = new ServiceConnectionQueue();

            final Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // When bindService returns false, control skips to the IOException below.
            if (ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    AdvertisingIdServiceProxy service = new AdvertisingIdServiceProxy(
                        connection.takeBinder());
                    // The argument true is sent to the service as the int 1.
                    return new AdvertisingIdInfo(service.getAdvertisingId(),
                        service.getLimitAdTracking(true));
                } finally {
                    // Runs whether the transactions return or throw, so the binding is released on
                    // every path once bindService succeeded.
                    ctx.unbindService(connection);
                }
            }

            throw new IOException("Google Play connection failed");
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws, so this throw is never reached at run time; it only
            // gives the catch block no path that falls through without a return.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, and the cast is erased, so a checked
        // exception such as IOException propagates unchanged.
        throw (T) thrown;
    }

    /**
     * One-shot bridge between the asynchronous bind callback and the thread waiting in
     * getAdvertisingIdInfo.
     */
    private static final class ServiceConnectionQueue implements ServiceConnection {

        /**
         * Capacity 1, since one binder is all the caller ever takes.
         */
        private final LinkedBlockingQueue<IBinder> binderQueue;
        boolean taken = false;

        private ServiceConnectionQueue() {
            this.binderQueue = new LinkedBlockingQueue<>(1);
        }

        /**
         * Only the first call may wait for the binder; a second call throws IllegalStateException.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (this.taken) {
                throw new IllegalStateException();
            } else {
                this.taken = true;
                // Waits with no timeout, so if the service never connects the caller stays blocked
                // until interrupted.
                return this.binderQueue.take();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Client stub for the identifier service that writes the interface token and transaction codes
     * by hand instead of using generated AIDL code.
     */
    private static final class AdvertisingIdServiceProxy implements IInterface {

        private IBinder binder;

        public AdvertisingIdServiceProxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return this.binder;
        }

        public String getAdvertisingId() throws RemoteException {

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction code 1 returns the ID; flags 0 makes this a synchronous two-way
                // call.
                this.binder.transact(1, data, reply, 0);
                // Rethrows any exception the service wrote into the reply before the result is
                // read.
                reply.readException();
                return reply.readString();
            } finally {
                // Both parcels go back to the pool even when the transaction throws.
                reply.recycle();
                data.recycle();
            }
        }

        public boolean getLimitAdTracking(boolean limitAdTracking) throws RemoteException {

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Parcels carry the boolean as an int, 1 for true and 0 for false.
                data.writeInt(limitAdTracking ? 1 : 0);
                this.binder.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero reply counts as true.
                return reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
