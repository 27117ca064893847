/*
 * Static helpers that work in pairs. The write methods put 0 for null, or 1 followed by the
 * object's own fields; readTyped reads that flag back and calls the creator only on 1. An
 * interface travels as its binder, and null travels as a null binder.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcel helpers of the binder pieces: a typed value is a presence flag (0 or 1) followed by its fields. */
final class ParcelHelper {
    private ParcelHelper() {
    }

    static <T> T readTyped(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    static void writeTyped(Parcel parcel, Parcelable value) {
        write(parcel, value, 0);
    }

    static void writeTypedReply(Parcel parcel, Parcelable value) {
        // PARCELABLE_WRITE_RETURN_VALUE tells the object it is being written as a call's result.
        write(parcel, value, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    private static void write(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }
}
