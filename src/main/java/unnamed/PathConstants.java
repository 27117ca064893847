/*
 * Groups shared static strings: directory names with a leading slash, file names, key strings, an
 * activity name and the package names of sharing apps. It also holds one Bitmap.Config field.
 */
package unnamed;

import android.graphics.Bitmap;

public class PathConstants {
    public static String mergeVideoPathListKey="path_list_merge_video";
    public static String imagesDir="/.Images";
    public static String framesDir="/.Frames";
    public static String imagesTmpDir="/.ImagesTMP";
    public static String myVideosDir="/MyVideos";
    public static String editedVideoDir="/EditedVideo";
    public static String effectsDir="/.Effects";
    public static String videoTmpDir="/.VideoTMP";
    public static String mergeActivityName="mergectivity";
    public static String inputFileName="in.txt";
    public static String imageFileName="IMG.png";
    public static String newPathKey="path_new";
    public  static String facebookPackage="com.facebook.katana";
    public static String instagramPackage="com.instagram.android";
    public static String youtubePackage="com.google.android.youtube";
    /**
     * Never assigned here, so it stays null unless other code sets it.
     */
    public static Bitmap.Config ARGB_8888;


}
