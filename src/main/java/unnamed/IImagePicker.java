package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.images.WebImage;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IImagePicker extends IInterface {

    /**
     * Selects the image to use for the given media metadata.
     *
     * @param uiMediaMetadata The UI media metadata.
     * @param imageHints      The image hints.
     * @return the selected image.
     */
    WebImage pickImage(MediaMetadataInfo uiMediaMetadata, int imageHints);

    /**
     * Selects the image to use for the given media metadata and request options.
     *
     * @param uiMediaMetadata The UI media metadata.
     * @param options         The request options.
     * @return the selected image.
     */
    WebImage pickImageWithOptions(MediaMetadataInfo uiMediaMetadata, ImagePickOptions options);

    /**
     * Gets the picker's object handle.
     */
    IObjectWrapper getImageBinder();

    /**
     * Gets the interface version.
     */
    int getVersion();

    /**
     * Dispatches transaction codes 1 to 4, which must match those ImagePickerProxy sends.
     */
    abstract class Stub extends BaseStub implements IImagePicker {


        public Stub() {
            attachInterface(this, "com.google.android.gms.cast.framework.media.IImagePicker");
        }

        @Override
        public boolean onTransact(
                int code, android.os.Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Transactions the base class handles are consumed before the switch.
            if (dispatchBaseTransaction(code, data, reply, flags)) return true;
            switch (code) {
                case 1: {
                    // Reads the metadata first and then the hints int, the order the proxy writes
                    // them.
                    WebImage _result =
                            pickImage(
                                    ParcelHelper.readTyped(data, MediaMetadataInfo.CREATOR),
                                    data.readInt());

                    reply.writeNoException();
                    ParcelHelper.writeTypedReply(reply, _result);
                    return true;
                }

                case 2: {
                    // Code 2 returns the handle as an interface binder.
                    IObjectWrapper _result = getImageBinder();

                    reply.writeNoException();
                    ParcelHelper.writeInterface(reply, _result);
                    return true;
                }

                case 3: {
                    int _result = getVersion();

                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }

                case 4: {
                    // Reads the metadata first and then the options, matching the proxy's write
                    // order.
                    WebImage _result =
                            pickImageWithOptions(
                                    ParcelHelper.readTyped(data, MediaMetadataInfo.CREATOR),
                                    ParcelHelper.readTyped(data, ImagePickOptions.CREATOR));

                    reply.writeNoException();
                    ParcelHelper.writeTypedReply(reply, _result);
                    return true;
                }
            }
            // Returning false for an unknown code lets the caller treat it as unhandled.
            return false;
        }

    }
}
