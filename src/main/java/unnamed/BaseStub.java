package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Service side of a binder interface: system transactions go to Binder, calls have their header checked. */
class BaseStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    /** True when the transaction was consumed here; for the interface's own codes it reads the header and returns false. */
    boolean dispatchBaseTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions, and Binder handles them
        // itself.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        String descriptor = getInterfaceDescriptor();
        // With a null descriptor the header is not checked, and the call still goes on to be
        // dispatched.
        if (descriptor != null) {
            data.enforceInterface(descriptor);
        }
        return false;
    }
}
