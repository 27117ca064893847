/*
 * A safe-parcel container for four media settings: two class names, an image-picker binder and a
 * nested NotificationOptions. writeToParcel frames them in one object header with field ids 2 to
 * 5, so a reader finds each field by its id rather than by its position.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Media options read by NotificationOptionsCreator: fields 2 to 5. */
public class MediaOptions extends AbstractSafeParcelable {
    public static final NotificationOptionsCreator CREATOR = new NotificationOptionsCreator();
    private final String mediaIntentReceiverClassName;
    private final String expandedControllerActivityClassName;
    private final IBinder imagePicker;
    private final NotificationOptions notificationOptions;

    MediaOptions(String mediaIntentReceiverClassName, String expandedControllerActivityClassName, IBinder imagePicker, NotificationOptions notificationOptions) {
        this.mediaIntentReceiverClassName = mediaIntentReceiverClassName;
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.imagePicker = imagePicker;
        this.notificationOptions = notificationOptions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the offset of the header's size slot. finishObjectHeader needs
        // that same offset to fill in the total length once every field has been written.
        int start = SafeParcelWriter.beginObjectHeader(dest);
        // With the last argument false, a null value is left out entirely instead of being written
        // as a null field.
        SafeParcelWriter.writeString(dest, 2, mediaIntentReceiverClassName, false);
        SafeParcelWriter.writeString(dest, 3, expandedControllerActivityClassName, false);
        SafeParcelWriter.writeIBinder(dest, 4, imagePicker, false);
        // Passing flags through gives the nested object the same write context as this one.
        SafeParcelWriter.writeParcelable(dest, 5, notificationOptions, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
