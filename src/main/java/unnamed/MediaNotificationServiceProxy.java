/*
 * Client side of the media notification service interface. Each method packs its arguments into a
 * parcel and sends them over the binder with the code the Stub's onTransact expects: 1 create, 2
 * start command, 3 bind, 4 destroy.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MediaNotificationServiceProxy extends BaseProxy implements IMediaNotificationService {

    MediaNotificationServiceProxy(
            IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.IMediaNotificationService");
    }

    @Override
    public void onCreate()
            throws RemoteException {
        android.os.Parcel _data = obtainData();
        // No reply parcel is read here, and nothing is returned.
        transactWithoutResult(1, _data);
    }


    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
        android.os.Parcel _data = obtainData();
        // Intent, flags and startId are written in the order the Stub reads them; reordering would
        // mismatch the arguments.
        ParcelHelper.writeTyped(_data, intent);
        _data.writeInt(flags);
        _data.writeInt(startId);
        android.os.Parcel _reply = transactAndReadReply(2, _data);
        int _result = _reply.readInt();
        _reply.recycle();
        return _result;
    }


    @Override
    public void onDestroy()
            throws RemoteException {
        android.os.Parcel _data = obtainData();
        transactWithoutResult(4, _data);
    }


    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        android.os.Parcel _data = obtainData();
        ParcelHelper.writeTyped(_data, intent);
        android.os.Parcel _reply = transactAndReadReply(3, _data);
        android.os.IBinder _result = _reply.readStrongBinder();
        _reply.recycle();
        return _result;
    }
}
