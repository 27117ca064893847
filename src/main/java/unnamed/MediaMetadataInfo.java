/*
 * A Parcelable with no state: nothing is written and nothing is read, so unparcelling always
 * yields a new empty instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Argument of IImagePicker's calls; it carries no fields of its own here. */
public class MediaMetadataInfo implements Parcelable {
    /**
     * The creator consumes no bytes, which matches the empty writeToParcel and leaves whatever
     * follows in the parcel where it was.
     */
    public static final Creator<MediaMetadataInfo> CREATOR = new Creator<MediaMetadataInfo>() {
        @Override
        public MediaMetadataInfo createFromParcel(Parcel parcel) {
            return new MediaMetadataInfo();
        }

        @Override
        public MediaMetadataInfo[] newArray(int size) {
            return new MediaMetadataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
