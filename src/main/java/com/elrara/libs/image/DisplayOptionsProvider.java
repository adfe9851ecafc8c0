/*
 * Builds one Universal Image Loader DisplayImageOptions for each named style and hands them out by
 * key. The first getInstance call creates the single provider and fills the static map through
 * initOptions, so the map is ready before anyone can call getOptions. Each style fixes the
 * placeholder drawables, memory and disk caching, EXIF handling and the displayer that puts the
 * bitmap into the view. Every caller asking for the same key receives the same shared options
 * object.
 */
package com.elrara.libs.image;

import android.graphics.BitmapFactory;

import com.elrara.libs.R;
import com.elrara.libs.image.display.BitmapFadeDisplayer;
import com.elrara.libs.image.display.CircleFadeDisplayer;
import com.elrara.libs.image.display.FadeAnimationDisplayer;
import com.elrara.libs.image.display.FadeDisplayer;
import com.elrara.libs.image.display.RoundedFadeDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.HashMap;
import java.util.Map;

public class DisplayOptionsProvider {
    /**
     * These are the keys getOptions accepts, and initOptions puts each of them into the map.
     */
    public final static String OPTIONS_TYPE_CIRCLE = "type_circle";
    public final static String OPTIONS_TYPE_ROUND_8 = "type_round_8";
    public final static String OPTIONS_TYPE_ROUND_16 = "type_round_16";
    public final static String OPTIONS_TYPE_RECT = "type_rect";
    public final static String OPTIONS_TYPE_NO_DEFAULT = "type_no_default_image";
    public final static String OPTIONS_TYPE_NO_ANIM = "type_no_anim";
    public final static String OPTIONS_TYPE_SCALE_ANIM = "type_scale_anim";
    public final static String OPTIONS_TYPE_DISK_ONLY = "type_disk_only";

    private static DisplayOptionsProvider instance;
    /**
     * The map is static but is filled only by the instance's initOptions, which getInstance runs
     * right after creating the instance.
     */
    private static Map<String,DisplayImageOptions> optionsMap;

    private DisplayOptionsProvider(){
    }

    public static DisplayOptionsProvider getInstance(){
        // The instance is created on first use, and the map is built in the same step, so a
        // non-null instance always comes with a filled map.
        if(instance == null) {
            instance = new DisplayOptionsProvider();
            instance.initOptions();
        }
        return instance;
    }

    /**
     * Returns the prepared options for key, or null from HashMap.get for any key that is not one
     * of the eight constants, including a null key.
     */
    public DisplayImageOptions getOptions(String key){
        return optionsMap.get(key);
    }

    /**
     * All eight builders run once here, so later lookups are plain map reads; adding a style needs
     * both a new constant and a put here.
     */
    private void initOptions() {
        optionsMap = new HashMap<String, DisplayImageOptions>();
        optionsMap.put(OPTIONS_TYPE_CIRCLE,createCircleOptions());
        optionsMap.put(OPTIONS_TYPE_ROUND_8,createRoundOptions8());
        optionsMap.put(OPTIONS_TYPE_RECT,createRectOptions());
        optionsMap.put(OPTIONS_TYPE_NO_DEFAULT,createNoDefaultImageOptions());
        optionsMap.put(OPTIONS_TYPE_NO_ANIM, createNoAnimOptions());
        optionsMap.put(OPTIONS_TYPE_ROUND_16,createRoundOptions16());
        optionsMap.put(OPTIONS_TYPE_SCALE_ANIM,createScaleAnimOptions());
        optionsMap.put(OPTIONS_TYPE_DISK_ONLY,createDiskOnlyOptions());
    }

    /**
     * The same drawable stands in while loading, for an empty URI and on failure, and
     * CircleFadeDisplayer draws the result; unlike the other placeholder styles, this one leaves
     * considerExifParams unset.
     */
    private DisplayImageOptions createCircleOptions(){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_cricle)
                .showImageForEmptyUri(R.drawable.icon_default_cricle)
                .showImageOnFail(R.drawable.icon_default_cricle)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new CircleFadeDisplayer(600,true,true,false))
                .build();
    }

    /**
     * This differs from createRoundOptions16 only in the first RoundedFadeDisplayer argument, 8
     * instead of 16.
     */
    private DisplayImageOptions createRoundOptions8(){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_round)
                .showImageForEmptyUri(R.drawable.icon_default_round)
                .showImageOnFail(R.drawable.icon_default_round)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedFadeDisplayer(8,600,true,true,false))
                .considerExifParams(true) //根据图片的EXIF旋转图片
                .build();
    }

    private DisplayImageOptions createRoundOptions16(){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_round)
                .showImageForEmptyUri(R.drawable.icon_default_round)
                .showImageOnFail(R.drawable.icon_default_round)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedFadeDisplayer(16,600,true,true,false))
                .considerExifParams(true) //根据图片的EXIF旋转图片
                .build();
    }

    /**
     * ImageLoaderHelper also installs this rectangle style as the loader's default options.
     */
    private DisplayImageOptions createRectOptions(){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_rectangle)
                .showImageForEmptyUri(R.drawable.icon_default_rectangle)
                .showImageOnFail(R.drawable.icon_default_rectangle)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeDisplayer(600,true,true,false))
                .considerExifParams(true)
                .build();
    }

    /**
     * This matches the rectangle style except that the displayer is FadeAnimationDisplayer.
     */
    private DisplayImageOptions createScaleAnimOptions(){
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_default_rectangle)
                .showImageForEmptyUri(R.drawable.icon_default_rectangle)
                .showImageOnFail(R.drawable.icon_default_rectangle)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new FadeAnimationDisplayer(600,true,true,false))
                .considerExifParams(true)
                .build();
    }

    /**
     * No placeholder drawables are set, so resetViewBeforeLoading clears the view when loading
     * starts; without it a reused ImageView would keep showing its old bitmap until the new one
     * arrives.
     */
    private DisplayImageOptions createNoDefaultImageOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new BitmapFadeDisplayer(600,true,true,false))
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .build();
    }

    /**
     * SimpleBitmapDisplayer sets the bitmap straight away, with no fade and no placeholders.
     */
    private DisplayImageOptions createNoAnimOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new SimpleBitmapDisplayer())
                .considerExifParams(true)
                .build();
    }

    private DisplayImageOptions createDiskOnlyOptions(){
        // Memory caching is off, so decoded bitmaps are not kept in the memory cache; the
        // BitmapFactory.Options keep their default values, and no displayer is set, so the
        // builder's default applies.
        BitmapFactory.Options options = new BitmapFactory.Options();
        return new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .decodingOptions(options)
                .build();
    }
}
