/*
 * Client side of the image picker interface over a binder. Each call obtains a data parcel and
 * writes its arguments. It sends them under the transaction code that the matching case in
 * IImagePicker.Stub.onTransact expects, reads the single result from the reply and recycles the
 * reply.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.common.images.WebImage;
import android.os.IBinder;
import android.os.Parcel;

public final class ImagePickerProxy extends BaseProxy implements IImagePicker {

    ImagePickerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.framework.media.IImagePicker");
    }

    @Override
    public WebImage pickImage(MediaMetadataInfo uiMediaMetadata, int imageHints) {
        android.os.Parcel _data = obtainData();
        ParcelHelper.writeTyped(_data, uiMediaMetadata);
        // The metadata and then the hint int are written in the order the Stub reads them for code
        // 1.
        _data.writeInt(imageHints);
        android.os.Parcel _reply = transactAndReadReply(1, _data);
        WebImage _result = ParcelHelper.readTyped(_reply, WebImage.CREATOR);
        _reply.recycle();
        return _result;
    }

    @Override
    public WebImage pickImageWithOptions(MediaMetadataInfo uiMediaMetadata, ImagePickOptions options) {
        android.os.Parcel _data = obtainData();
        ParcelHelper.writeTyped(_data, uiMediaMetadata);
        ParcelHelper.writeTyped(_data, options);
        // Uses code 4, not 2, because codes are fixed by the Stub's switch, not by the order of
        // methods in the interface.
        android.os.Parcel _reply = transactAndReadReply(4, _data);
        WebImage _result = ParcelHelper.readTyped(_reply, WebImage.CREATOR);
        _reply.recycle();
        return _result;
    }

    @Override
    public int getVersion() {
        android.os.Parcel _data = obtainData();
        // No arguments are sent; code 3 replies with a single int.
        android.os.Parcel _reply = transactAndReadReply(3, _data);
        int _result = _reply.readInt();
        _reply.recycle();
        return _result;
    }

    @Override
    public IObjectWrapper getImageBinder() {
        android.os.Parcel _data = obtainData();
        android.os.Parcel _reply = transactAndReadReply(2, _data);
        // The strong binder read from the reply is wrapped as an IObjectWrapper.
        IObjectWrapper _result =
                IObjectWrapper.Stub.asInterface(_reply.readStrongBinder());
        _reply.recycle();
        return _result;
    }
}
