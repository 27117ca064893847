/*
 * Defines the remote media notification service and its Stub, which turns incoming binder
 * transactions into calls on these methods. asInterface gives callers an object for a binder.
 * onTransact decodes each call by its code, reads the arguments in the order
 * MediaNotificationServiceProxy writes them, and writes any result into the reply.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Remote interface of the media notification service.
 */
public interface IMediaNotificationService extends IInterface {


    void onCreate() throws RemoteException;

    int onStartCommand(android.content.Intent intent, int flags, int startId);

    void onDestroy() throws RemoteException;

    android.os.IBinder onBind(android.content.Intent intent);

    abstract class Stub extends BaseStub implements IMediaNotificationService {

        public static IMediaNotificationService asInterface(IBinder iBinder) {
            // A null binder yields null.
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface =
                    iBinder.queryLocalInterface(
                            "com.google.android.gms.cast.framework.media.IMediaNotificationService");
            // When the binder lives in the same process, the local implementation is returned
            // directly; otherwise calls go through a proxy that parcels them.
            if (iInterface instanceof IMediaNotificationService) {
                return (IMediaNotificationService) iInterface;
            }
            return new MediaNotificationServiceProxy(iBinder);
        }

        @Override
        public boolean onTransact(
                int code, android.os.Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Transactions the base stub handles are consumed first, so only the remaining codes
            // reach the switch.
            if (dispatchBaseTransaction(code, data, reply, flags)) return true;
            switch (code) {
                case 1: {
                    onCreate();

                    reply.writeNoException();
                    return true;
                }

                case 2: {
                    // Reads the Intent, then flags, then startId, matching the order the proxy
                    // writes them; reordering either side would mix up the two ints.
                    int _result =
                            onStartCommand(
                                    ParcelHelper.readTyped(data, android.content.Intent.CREATOR),
                                    data.readInt(),
                                    data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case 3: {
                    IBinder _result =
                            onBind(ParcelHelper.readTyped(data, android.content.Intent.CREATOR));
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }

                case 4: {
                    onDestroy();

                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes return false, so the binder framework can treat the transaction as
            // unhandled.
            return false;
        }
    }
}
