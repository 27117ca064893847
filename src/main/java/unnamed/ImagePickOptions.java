/*
 * A Parcelable with no state: writeToParcel writes nothing, and the creator reads nothing and
 * returns a new empty instance.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Argument of IImagePicker's calls; it carries no fields of its own here. */
public class ImagePickOptions implements Parcelable {
    /**
     * The creator has to mirror writeToParcel. Because nothing is written, it reads no bytes and
     * so leaves the next value in the parcel untouched.
     */
    public static final Creator<ImagePickOptions> CREATOR = new Creator<ImagePickOptions>() {
        @Override
        public ImagePickOptions createFromParcel(Parcel parcel) {
            return new ImagePickOptions();
        }

        @Override
        public ImagePickOptions[] newArray(int size) {
            return new ImagePickOptions[size];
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
