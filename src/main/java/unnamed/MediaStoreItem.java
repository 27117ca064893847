/*
 * Holds three ints (an id, a type and an extra value) and lets them pass through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaStoreItem implements Parcelable{
	
	public int id;
	public int type;
	public int extra;

	public MediaStoreItem(int photoId, int photoType, int extraData){
		this.id = photoId;
		this.type = photoType;
		
		this.extra = extraData;
	}
	
	/**
	 * The read order must match writeToParcel exactly (id, type, extra), or the fields come back
	 * swapped.
	 */
	private MediaStoreItem(Parcel in){
		id = in.readInt();
		type = in.readInt();
		
		extra = in.readInt();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(type);
		
		dest.writeInt(extra);
	}
	
	/**
	 * Parcelable needs this CREATOR field. createFromParcel and newArray simply delegate to create
	 * and createArray.
	 */
	public static final Parcelable.Creator<MediaStoreItem> CREATOR
	            = new Parcelable.Creator<MediaStoreItem>() {
		public MediaStoreItem create(Parcel in){
			return new MediaStoreItem(in);
		}
		
		public MediaStoreItem[] createArray(int size){
			return new MediaStoreItem[size];
		}
		
		@Override
		public MediaStoreItem createFromParcel(Parcel source) {
			return create(source);
		}
	
		@Override
		public MediaStoreItem[] newArray(int size) {
			return createArray(size);
		}
	};
}
