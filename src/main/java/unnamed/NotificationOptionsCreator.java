package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Decodes a MediaOptions whose field 5 is a nested NotificationOptions; ids 2 to 5 must match that
 * type's writer.
 */
public final class NotificationOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        IBinder iBinder = null;
        NotificationOptions notificationOptions = null;
        // Fields are read in any order until end. A field missing from the parcel stays null.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int carry the field id.
            switch (65535 & readInt) {
                case 2:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 5:
                    notificationOptions = SafeParcelReader.createParcelable(parcel, readInt, NotificationOptions.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, which lets newer writers add fields without
                    // breaking this reader.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new MediaOptions(str, str2, iBinder, notificationOptions);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MediaOptions[i];
    }
}
