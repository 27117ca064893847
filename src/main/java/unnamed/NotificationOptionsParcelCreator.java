/*
 * Rebuilds a NotificationOptions from its safe-parcel form. It walks field headers until the
 * object's end offset and dispatches on each field id. Fields may arrive in any order, and any
 * field that is absent keeps its null or 0 default. Ids 6 to 32 are collected into an int array
 * whose slots, in order, become the constructor's trailing int arguments.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Reads what NotificationOptions.writeToParcel writes: 2 a string list, 3 an int array, 4 a long, 5 a String, 6 to 32 ints. */
final class NotificationOptionsParcelCreator implements Parcelable.Creator<NotificationOptions> {
    @Override
    public NotificationOptions createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        List<String> actions = null;
        int[] compactViewIndices = null;
        long skipStepMs = 0;
        String targetActivityName = null;
        // There are 27 slots, one for each id from 6 to 32 inclusive. For example, field 9 lands
        // in ints[3] and is passed as the fourth int argument.
        int[] ints = new int[27];
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    actions = SafeParcelReader.createStringList(parcel, header);
                    break;
                case 3:
                    compactViewIndices = SafeParcelReader.createIntArray(parcel, header);
                    break;
                case 4:
                    skipStepMs = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    targetActivityName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    int id = SafeParcelReader.getFieldId(header);
                    // This range check keeps id - 6 within 0..26. Ids outside it, such as 1 or 40,
                    // are skipped by their encoded length so that the next header is read at the
                    // right offset.
                    if (id >= 6 && id <= 32) {
                        ints[id - 6] = SafeParcelReader.readInt(parcel, header);
                    } else {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    }
                    break;
            }
        }
        // Throws unless reading stopped exactly at the recorded end, which rejects fields whose
        // lengths do not add up to the object size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new NotificationOptions(actions, compactViewIndices, skipStepMs, targetActivityName, ints[0], ints[1], ints[2], ints[3], ints[4], ints[5], ints[6], ints[7], ints[8], ints[9], ints[10], ints[11], ints[12], ints[13], ints[14], ints[15], ints[16], ints[17], ints[18], ints[19], ints[20], ints[21], ints[22], ints[23], ints[24], ints[25], ints[26]);
    }

    @Override
    public NotificationOptions[] newArray(int size) {
        return new NotificationOptions[size];
    }
}
