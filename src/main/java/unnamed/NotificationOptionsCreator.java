/*
 * Rebuilds a MediaOptions object from a SafeParcel. It reads the object header to find the end
 * position, then walks the tagged fields until that position, keeping four known fields and
 * skipping the rest. Finally it checks that reading stopped exactly at the end.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class NotificationOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String mediaIntentReceiverClassName = null;
        String expandedControllerActivityClassName = null;
        IBinder imagePicker = null;
        NotificationOptions notificationOptions = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id; for example, a header whose low
            // bits are 5 selects the nested NotificationOptions.
            switch (65535 & header) {
                case 2:
                    mediaIntentReceiverClassName = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    expandedControllerActivityClassName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    imagePicker = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 5:
                    notificationOptions = SafeParcelReader.createParcelable(parcel, header, NotificationOptions.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields absent from the parcel stay null in the constructed object.
        return new MediaOptions(mediaIntentReceiverClassName, expandedControllerActivityClassName, imagePicker, notificationOptions);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaOptions[size];
    }
}
