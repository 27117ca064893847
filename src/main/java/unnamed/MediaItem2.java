package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem2 implements Parcelable{
	
	public int id;
	public int type;
	public int extra;

	public MediaItem2(int photoId, int photoType, int extraData){
		this.id = photoId;
		this.type = photoType;
		
		this.extra = extraData;
	}
	
	/**
	 * Fields are read in the same order writeToParcel writes them: id, type, extra.
	 */
	private MediaItem2(Parcel in){
		id = in.readInt();
		type = in.readInt();
		
		extra = in.readInt();
	}
	
	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no special content flags.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep this order in step with the Parcel constructor, or fields load into the wrong
		// members.
		dest.writeInt(id);
		dest.writeInt(type);
		
		dest.writeInt(extra);
	}
	
	public static final Parcelable.Creator<MediaItem2> CREATOR
	            = new Parcelable.Creator<MediaItem2>() {
		public MediaItem2 create(Parcel in){
			return new MediaItem2(in);
		}
		
		public MediaItem2[] createArray(int size){
			return new MediaItem2[size];
		}
		
		@Override
		public MediaItem2 createFromParcel(Parcel source) {
			return create(source);
		}
	
		@Override
		public MediaItem2[] newArray(int size) {
			return createArray(size);
		}
	};
}
