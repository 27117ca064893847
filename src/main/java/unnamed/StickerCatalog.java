/*
 * Keeps fixed arrays of drawable resource IDs and bundles them into lists of DrawableGroup, each
 * pairing a name string, an icon resource and one array. The three group getters build a new
 * ArrayList on every call, so a caller may reorder or trim its list freely. The arrays inside
 * those groups are shared, not copied. toIntegerList adapts one of these int arrays to
 * List<Integer> for code that needs boxed values.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import photovideo.videoeditor.R;

public class StickerCatalog {

    /**
     * Public and mutable like themeFrameIds, and passed by reference into getThemeGroups, so
     * writing an element changes every group built from it. It holds 15 IDs; themeFrameIds holds
     * 11.
     */
    public static final int effectThemeIds[] = {
            R.drawable.effect_theme1, R.drawable.effect_theme2, R.drawable.effect_theme3, R.drawable.effect_theme4, R.drawable.effect_theme5,
            R.drawable.effect_theme6, R.drawable.effect_theme7, R.drawable.effect_theme8, R.drawable.effect_theme9, R.drawable.effect_theme10,
            R.drawable.effect_theme11, R.drawable.effect_theme12, R.drawable.effect_theme13, R.drawable.effect_theme14, R.drawable.effect_theme15
    };
    public static final int themeFrameIds[] = {
            R.drawable.theme_frame1, R.drawable.theme_frame2, R.drawable.theme_frame3, R.drawable.theme_frame4, R.drawable.theme_frame5,
            R.drawable.theme_frame6, R.drawable.theme_frame7, R.drawable.theme_frame8, R.drawable.theme_frame9, R.drawable.theme_frame10,
            R.drawable.theme_frame11
    };
    /**
     * The private arrays reach callers only through the DrawableGroup objects the getters build;
     * most of them hold 15 IDs, and cuteIds holds 12.
     */
    private static final int animalStickerIds[] = {
            R.drawable.animal_sticker1, R.drawable.animal_sticker2, R.drawable.animal_sticker3, R.drawable.animal_sticker4, R.drawable.animal_sticker5,
            R.drawable.animal_sticker6, R.drawable.animal_sticker7, R.drawable.animal_sticker8, R.drawable.animal_sticker9, R.drawable.animal_sticker10,
            R.drawable.animal_sticker11, R.drawable.animal_sticker12, R.drawable.animal_sticker13, R.drawable.animal_sticker14, R.drawable.animal_sticker15
    };
    private static final int foodsStickerIds[] = {
            R.drawable.foods_sticker1, R.drawable.foods_sticker2, R.drawable.foods_sticker3, R.drawable.foods_sticker4, R.drawable.foods_sticker5,
            R.drawable.foods_sticker6, R.drawable.foods_sticker7, R.drawable.foods_sticker8, R.drawable.foods_sticker9, R.drawable.foods_sticker10,
            R.drawable.foods_sticker11, R.drawable.foods_sticker12, R.drawable.foods_sticker13, R.drawable.foods_sticker14, R.drawable.foods_sticker15
    };
    private static final int emoticonSmileIds[] = {
            R.drawable.emoticon_smile1, R.drawable.emoticon_smile2, R.drawable.emoticon_smile3, R.drawable.emoticon_smile4, R.drawable.emoticon_smile5,
            R.drawable.emoticon_smile6, R.drawable.emoticon_smile7, R.drawable.emoticon_smile8, R.drawable.emoticon_smile9, R.drawable.emoticon_smile10,
            R.drawable.emoticon_smile11, R.drawable.emoticon_smile12, R.drawable.emoticon_smile13, R.drawable.emoticon_smile14, R.drawable.emoticon_smile15
    };
    private static final int emoticonNewIds[] = {
            R.drawable.emoticon_new1, R.drawable.emoticon_new2, R.drawable.emoticon_new3, R.drawable.emoticon_new4, R.drawable.emoticon_new5,
            R.drawable.emoticon_new6, R.drawable.emoticon_new7, R.drawable.emoticon_new8, R.drawable.emoticon_new9, R.drawable.emoticon_new10,
            R.drawable.emoticon_new11, R.drawable.emoticon_new12, R.drawable.emoticon_new13, R.drawable.emoticon_new14, R.drawable.emoticon_new15
    };


    private static final int cuteIds[] = {
            R.drawable.cute1, R.drawable.cute2, R.drawable.cute3, R.drawable.cute4, R.drawable.cute5,
            R.drawable.cute6, R.drawable.cute7, R.drawable.cute8, R.drawable.cute9, R.drawable.cute10,
            R.drawable.cute11, R.drawable.cute12
    };
    private static final int toryIds[] = {
            R.drawable.tory1, R.drawable.tory2, R.drawable.tory3, R.drawable.tory4, R.drawable.tory5,
            R.drawable.tory6, R.drawable.tory7, R.drawable.tory8, R.drawable.tory9, R.drawable.tory10,
            R.drawable.tory11, R.drawable.tory12, R.drawable.tory13, R.drawable.tory14, R.drawable.tory15
    };
    private static final int violetIds[] = {
            R.drawable.violet1, R.drawable.violet2, R.drawable.violet3, R.drawable.violet4, R.drawable.violet5,
            R.drawable.violet6, R.drawable.violet7, R.drawable.violet8, R.drawable.violet9, R.drawable.violet10,
            R.drawable.violet11, R.drawable.violet12, R.drawable.violet13, R.drawable.violet14, R.drawable.violet15
    };
    private static final int heartIds[] = {
            R.drawable.heart1, R.drawable.heart2, R.drawable.heart3, R.drawable.heart4,
            R.drawable.heart5, R.drawable.heart6, R.drawable.heart7, R.drawable.heart8,
            R.drawable.heart9, R.drawable.heart10, R.drawable.heart11, R.drawable.heart12,
            R.drawable.heart13, R.drawable.heart14, R.drawable.heart15
    };

    /**
     * Builds four groups in add order: tory, heart, cute, violet. Every group gets the same name
     * argument, so unlike the emoticon and theme groups they can be told apart only by icon, array
     * or position.
     */
    public static List<DrawableGroup> getHeartGroups() {
        List<DrawableGroup> themes = new ArrayList<DrawableGroup>();
        themes.add(new DrawableGroup("", R.drawable.icon_stories, toryIds));
        themes.add(new DrawableGroup("", R.drawable.icon_heart, heartIds));
        themes.add(new DrawableGroup("", R.drawable.icon2, cuteIds));
        themes.add(new DrawableGroup("", R.drawable.icon_violet, violetIds));

        return themes;
    }



    /**
     * Each name matches its array's resource prefix, and each icon is a member of its own array;
     * for example, emoticon_smile8 is the eighth entry of emoticonSmileIds.
     */
    public static List<DrawableGroup> getEmoticonGroups() {
        List<DrawableGroup> themes = new ArrayList<DrawableGroup>();
        themes.add(new DrawableGroup("emoticon_smile", R.drawable.emoticon_smile8, emoticonSmileIds));
        themes.add(new DrawableGroup("emoticon_new", R.drawable.emoticon_new13, emoticonNewIds));
        themes.add(new DrawableGroup("animal_sticker", R.drawable.animal_sticker15, animalStickerIds));
        themes.add(new DrawableGroup("foods_sticker", R.drawable.foods_sticker15, foodsStickerIds));
        return themes;
    }


    /**
     * Frames come first in the list, then effect themes.
     */
    public static List<DrawableGroup> getThemeGroups() {
        List<DrawableGroup> themes = new ArrayList<>();
        themes.add(new DrawableGroup("theme_frame", R.drawable.theme_frame15, themeFrameIds));
        themes.add(new DrawableGroup("effect_theme", R.drawable.effect_theme11, effectThemeIds));
        return themes;
    }

    /**
     * Wraps an int array as a read-only list of integers.
     */
    public static List<Integer> toIntegerList(final int[] ids) {
        // No copy is made: get reads ids on each call, so later writes to the array show through,
        // and each value is boxed anew. set, add and remove fall back to AbstractList and throw
        // UnsupportedOperationException. An index outside 0 to length minus 1 throws
        // ArrayIndexOutOfBoundsException, and a null array throws on size or get.
        return new AbstractList<Integer>() {
            // Reachable only through get, since callers see the object as a List<Integer>.
            public Integer element(int i) {
                return ids[i];
            }

            @Override
            public Integer get(int i) {
                return element(i);
            }

            @Override
            public int size() {
                return ids.length;
            }
        };
    }
}
