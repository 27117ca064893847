/*
 * Holds the settings for a media notification and writes them as a SafeParcel: the actions and
 * their compact-view indices, a skip step in milliseconds, a target activity name, and many icon
 * resource ids, colors, text appearances, sizes and paddings. The constructor copies the two
 * collections and stores the rest unchanged. The getters expose the values, and writeToParcel
 * emits every field under a fixed numeric id that a reader relies on to map each value back.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Media notification options.
 */
public class NotificationOptions extends AbstractSafeParcelable {
    /**
     * This creator rebuilds instances; NotificationOptionsCreator passes it when reading a nested
     * NotificationOptions field.
     */
    public static final Parcelable.Creator<NotificationOptions> CREATOR = new NotificationOptionsParcelCreator();
    private static final List<String> ACTIONS = Arrays.asList("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK", "com.google.android.gms.cast.framework.action.STOP_CASTING");
    private static final int[] COMPACT_VIEW_INDICES = {0, 1};
    /**
     * Length of one skip step in milliseconds, stored without any range check.
     */
    private final long skipStepMs;
    private final String targetActivityName;
    private final int skipPrevIconResId;
    private final int skipNextIconResId;
    private final int rewindIconResId;
    private final int forwardIconResId;
    private final int playIconResId;
    private final int pauseIconResId;
    private final int stopLiveStreamIconResId;
    private final int rewindWithTimeIconResId;
    private final int forwardWithTimeIconResId;
    /**
     * Action names, or null when the constructor received null.
     */
    private final List<String> actions;
    /**
     * Private copy of the compact-view indices, or null.
     */
    private final int[] compactViewIndices;
    private final int disconnectIconResId;
    private final int castButtonIconResId;
    private final int muteIconResId;
    private final int closedCaptionIconResId;
    private final int smallIconResId;
    private final int stopIconResId;
    private final int volumeIconResId;
    private final int connectingIconResId;
    private final int skipStepIconResId;
    private final int notificationColor;
    private final int accentColor;
    private final int titleTextAppearance;
    private final int subtitleTextAppearance;
    private final int smallIconSize;
    private final int largeIconSize;
    private final int textPaddingDp;
    private final int compactViewLimit;
    private final int iconPaddingDp;

    /**
     * Every int is taken as is, with no check that it is a valid resource id or color. Some
     * parameter names differ from their fields: forward10s fills forwardWithTimeIconResId,
     * rewind30s fills rewindWithTimeIconResId and stopCasting fills stopIconResId.
     */
    public NotificationOptions(List<String> actions, int[] compactViewIndices, long skipStepMs, String targetActivityName, int play, int pause, int skipNext, int skipPrev, int forward, int rewind, int disconnect, int stopLiveStream, int forward10s, int rewind30s, int castButton, int mute, int closedCaption, int smallIcon, int stopCasting, int volume, int connecting, int skipStep, int notificationColor, int accentColor, int titleTextAppearance, int subtitleTextAppearance, int smallIconSizeDp, int largeIconSizeDp, int textPaddingDp, int compactViewLimit, int iconPaddingDp) {

        // Copies the list, so later changes to the caller's list do not reach this object; null
        // stays null instead of becoming empty.
        if (actions != null) {
            this.actions = new ArrayList<>(actions);
        } else {
            this.actions = null;
        }

        // The indices array is copied the same way: passing {0, 1} and then changing the caller's
        // array leaves this object's {0, 1} intact.
        if (compactViewIndices != null) {
            this.compactViewIndices = Arrays.copyOf(compactViewIndices, compactViewIndices.length);
        } else {
            this.compactViewIndices = null;
        }

        this.skipStepMs = skipStepMs;
        this.targetActivityName = targetActivityName;
        this.playIconResId = play;
        this.pauseIconResId = pause;
        this.skipNextIconResId = skipNext;
        this.skipPrevIconResId = skipPrev;
        this.forwardIconResId = forward;
        this.rewindIconResId = rewind;
        this.disconnectIconResId = disconnect;
        this.stopLiveStreamIconResId = stopLiveStream;
        this.forwardWithTimeIconResId = forward10s;
        this.rewindWithTimeIconResId = rewind30s;
        this.castButtonIconResId = castButton;
        this.muteIconResId = mute;
        this.closedCaptionIconResId = closedCaption;
        this.smallIconResId = smallIcon;
        this.stopIconResId = stopCasting;
        this.volumeIconResId = volume;
        this.connectingIconResId = connecting;
        this.skipStepIconResId = skipStep;
        this.notificationColor = notificationColor;
        this.accentColor = accentColor;
        this.titleTextAppearance = titleTextAppearance;
        this.subtitleTextAppearance = subtitleTextAppearance;
        this.smallIconSize = smallIconSizeDp;
        this.largeIconSize = largeIconSizeDp;
        this.textPaddingDp = textPaddingDp;
        this.compactViewLimit = compactViewLimit;
        this.iconPaddingDp = iconPaddingDp;
    }

    public long getSkipStepMs() {
        return skipStepMs;
    }

    public String getTargetActivityName() {
        return targetActivityName;
    }

    public int getPauseIconResId() {
        return pauseIconResId;
    }

    public int getPlayIconResId() {
        return playIconResId;
    }

    public int getSkipNextIconResId() {
        return skipNextIconResId;
    }

    public int getSkipPrevIconResId() {
        return skipPrevIconResId;
    }

    public int getForwardIconResId() {
        return forwardIconResId;
    }

    public int getRewindIconResId() {
        return rewindIconResId;
    }

    public int getDisconnectIconResId() {
        return disconnectIconResId;
    }

    public int getStopLiveStreamIconResId() {
        return stopLiveStreamIconResId;
    }

    public int getForwardWithTimeIconResId() {
        return forwardWithTimeIconResId;
    }

    public int getRewindWithTimeIconResId() {
        return rewindWithTimeIconResId;
    }

    public int getCastButtonIconResId() {
        return castButtonIconResId;
    }

    public int getMuteIconResId() {
        return muteIconResId;
    }

    public int getClosedCaptionIconResId() {
        return closedCaptionIconResId;
    }

    public int getStopIconResId() {
        return stopIconResId;
    }

    public int getVolumeIconResId() {
        return volumeIconResId;
    }

    /**
     * Returns a copy of the indices of the actions to be shown in compact view, or null when none
     * were given.
     */
    public int[] getCompactViewIndices() {
        return compactViewIndices == null ? null : Arrays.copyOf(compactViewIndices, compactViewIndices.length);
    }

    /**
     * Returns the names of actions shown in the notification bar.
     */
    public List<String> getActions() {
        // Returns the held list itself, not a copy; it is null when the constructor received null.
        return actions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader reserves the header and returns its start position. finishObjectHeader
        // at the end uses that position to record the object's length, so every field write must
        // sit between the two calls.
        int objStart = SafeParcelWriter.beginObjectHeader(dest);
        // Each id is the matching constructor parameter's position plus one; for example,
        // smallIcon is the 18th parameter and goes out as id 19. A reader can therefore rebuild
        // the object in parameter order. With false as the last argument, a null list is left out.
        SafeParcelWriter.writeStringList(dest, 2, getActions(), false);
        // getCompactViewIndices hands over a fresh copy, so the written array matches the stored
        // one; a null array is left out.
        SafeParcelWriter.writeIntArray(dest, 3, getCompactViewIndices(),
                false);
        // The skip step at id 4 is the only long. Id 5 is the target activity string, and ids 6 to
        // 32 are all ints.
        SafeParcelWriter.writeLong(dest, 4, getSkipStepMs());
        SafeParcelWriter.writeString(dest, 5, getTargetActivityName(), false);
        SafeParcelWriter.writeInt(dest, 6, getPlayIconResId());
        SafeParcelWriter.writeInt(dest, 7, getPauseIconResId());
        SafeParcelWriter.writeInt(dest, 8, getSkipNextIconResId());
        SafeParcelWriter.writeInt(dest, 9, getSkipPrevIconResId());
        SafeParcelWriter.writeInt(dest, 10, getForwardIconResId());
        SafeParcelWriter.writeInt(dest, 11, getRewindIconResId());
        SafeParcelWriter.writeInt(dest, 12, getDisconnectIconResId());
        SafeParcelWriter.writeInt(dest, 13, getStopLiveStreamIconResId());
        SafeParcelWriter.writeInt(dest, 14, getForwardWithTimeIconResId());
        SafeParcelWriter.writeInt(dest, 15, getRewindWithTimeIconResId());
        SafeParcelWriter.writeInt(dest, 16, getCastButtonIconResId());
        SafeParcelWriter.writeInt(dest, 17, getMuteIconResId());
        SafeParcelWriter.writeInt(dest, 18, getClosedCaptionIconResId());
        // smallIconResId and the fields from id 22 on have no getter here, so they are written
        // straight from the fields.
        SafeParcelWriter.writeInt(dest, 19, smallIconResId);
        SafeParcelWriter.writeInt(dest, 20, getStopIconResId());
        SafeParcelWriter.writeInt(dest, 21, getVolumeIconResId());
        SafeParcelWriter.writeInt(dest, 22, connectingIconResId);
        SafeParcelWriter.writeInt(dest, 23, skipStepIconResId);
        SafeParcelWriter.writeInt(dest, 24, notificationColor);
        SafeParcelWriter.writeInt(dest, 25, accentColor);
        SafeParcelWriter.writeInt(dest, 26, titleTextAppearance);
        SafeParcelWriter.writeInt(dest, 27, subtitleTextAppearance);
        SafeParcelWriter.writeInt(dest, 28, smallIconSize);
        SafeParcelWriter.writeInt(dest, 29, largeIconSize);
        SafeParcelWriter.writeInt(dest, 30, textPaddingDp);
        SafeParcelWriter.writeInt(dest, 31, compactViewLimit);
        SafeParcelWriter.writeInt(dest, 32, iconPaddingDp);
        SafeParcelWriter.finishObjectHeader(dest, objStart);
    }
}
