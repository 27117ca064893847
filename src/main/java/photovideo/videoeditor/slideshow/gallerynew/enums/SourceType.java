/*
 * Declares three constants, Gallery, Photo and Video, with no fields or behavior.
 */
package photovideo.videoeditor.slideshow.gallerynew.enums;

public enum SourceType {
    Gallery, Photo, Video
}
