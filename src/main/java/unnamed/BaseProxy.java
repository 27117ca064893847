package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a binder interface: each call writes the interface header, transacts and reads the reply. */
class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    Parcel obtainData() {
        Parcel data = Parcel.obtain();
        // The stub side's enforceInterface checks this token, so it must precede any arguments
        // written by the caller.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** The reply, read past its exception header; a failed transaction is thrown unchecked. */
    Parcel transactAndReadReply(int code, Parcel data) {
        // The caller owns the returned reply and must recycle it. On failure it is recycled here;
        // data is recycled on every path.
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Throws if the remote side wrote an exception, which is then wrapped below.
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
    }

    void transactWithoutResult(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
