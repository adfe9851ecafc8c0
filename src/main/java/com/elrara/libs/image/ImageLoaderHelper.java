/*
 * Sets up the global Universal Image Loader once and wraps its display and load calls.
 * initImageLoader must run before displayImage or loadImage, because both go straight to
 * ImageLoader.getInstance(). Display calls look up a named style in DisplayOptionsProvider and, by
 * default, pass the URL through toResizedUrl, which may rewrite it through WebpUrlUtil; load calls
 * skip the rewrite by default. Exceptions thrown inside the try blocks are logged rather than
 * passed to the caller.
 */
package com.elrara.libs.image;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elrara.libs.image.util.CacheDirUtil;
import com.elrara.libs.image.util.WebpUrlUtil;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.vanchu.libs.common.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageLoaderHelper {

    public static void initImageLoader(Context context, boolean debug){
    	ImageLoader imageLoader = ImageLoader.getInstance();
    	// Only the first call configures the loader; later calls do nothing, even if they pass a
    	// different debug flag.
    	if(!imageLoader.isInited()){
    		 float slotAppMemoryCacheSals = 0.13F;
    	        // The memory cache gets 13% of the VM's maximum heap; for example, a
    	        // 268,435,456-byte heap gives 34,896,609 bytes, about 33 MB.
    	        int memoryCacheSize = (int) (slotAppMemoryCacheSals * Runtime.getRuntime().maxMemory());
    	        LruMemoryCache memoryCache = new LruMemoryCache(memoryCacheSize);
    	        
	            File dir = CacheDirUtil.getAppCacheDir(context.getApplicationContext());
	            File reserveDir = CacheDirUtil.getCacheDir(context.getApplicationContext());
	            DiskCache diskCache = null;
	            try {
	                // The disk cache is capped at 200 * 1024 * 1024 = 209,715,200 bytes and 3000
	                // files, with reserveDir as the second directory and file names taken from the
	                // URL hash code.
	                diskCache = new LruDiskCache(dir, reserveDir, new HashCodeFileNameGenerator(), 200 * 1024 * 1024L, 3000);
	            } catch (IOException e) {
	                // If the LRU cache cannot be opened, the same directories are used with no
	                // size limit.
	                e.printStackTrace();
	                diskCache = new UnlimitedDiskCache(dir, reserveDir, new HashCodeFileNameGenerator());
	            }
	            BaseImageDownloader downloader = new BaseImageDownloader(context.getApplicationContext(), 10 * 1000, 10 * 1000); // connectTimeout (10 s), readTimeout (10 s)
	            // Asking for the rectangle style here also makes DisplayOptionsProvider build all
	            // its styles during setup.
	            DisplayImageOptions options = DisplayOptionsProvider.getInstance().getOptions(DisplayOptionsProvider.OPTIONS_TYPE_RECT);
	            // Four worker threads at priority 3 (NORM_PRIORITY 5 minus 2) take tasks in
	            // first-in, first-out order.
	            ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
	                .threadPoolSize(4)
	                .threadPriority(Thread.NORM_PRIORITY-2)
                    .memoryCache(memoryCache)
	                .diskCache(diskCache)
	                .tasksProcessingOrder(QueueProcessingType.FIFO)
	                .imageDownloader(downloader)
                    .defaultDisplayImageOptions(options);
	            if(debug){
                    builder.writeDebugLogs();
	            }
	            ImageLoaderConfiguration config = builder.build();
	        // Initialize ImageLoader with configuration.
	        ImageLoader.getInstance().init(config);
    	}

    }
    
    public static void displayImage(String url, ImageView imageView, String type, ImageLoadListener imageLoadListener){
        displayImage(url, imageView, type, imageLoadListener, null);
    }
    
    /**
     * Resizing is on by default for display.
     */
    public static void displayImage(String url, ImageView imageView, String type, ImageLoadListener imageLoadListener, EmptyProgressListener progressListener){
        displayImage(url, imageView, type, imageLoadListener, progressListener, true);
    }
    
    public static void displayImage(String url, ImageView imageView, String type, ImageLoadListener imageLoadListener, EmptyProgressListener progressListener, boolean isResized){
        // Empty or null URLs skip the resize, because toResizedUrl reads the last character and
        // would fail on an empty string; the loader is still called, so a style with an empty-URI
        // drawable can show it.
        if(!TextUtils.isEmpty(url)){
            String resizedUrl = isResized ? toResizedUrl(url) : url;
            DisplayImageOptions options = DisplayOptionsProvider.getInstance().getOptions(type);
            try{
                ImageLoader.getInstance().displayImage(resizedUrl, imageView, options, imageLoadListener, progressListener);
            }catch(Exception e){
                Logger.logException(e);
            }
        } else {
            ImageLoader.getInstance().displayImage(url, imageView, DisplayOptionsProvider.getInstance().getOptions(type), imageLoadListener, progressListener);
        }
    }
    
    public static void loadImage(String url, ImageLoadListener imageLoadListener){
        loadImage(url, imageLoadListener, null);
    }
    
    public static void loadImage(String url, ImageLoadListener imageLoadListener, EmptyProgressListener progressListener){
        // Unlike displayImage, loading uses the URL as given by default.
        loadImage(url, imageLoadListener, progressListener, false);
    }
    
    public static void loadImage(String url, ImageLoadListener imageLoadListener, EmptyProgressListener progressListener, boolean isResized){
        String resizedUrl = isResized ? toResizedUrl(url) : url;
        try{
            // Null target size and null options are passed, and the bitmap goes to
            // imageLoadListener instead of into a view.
            ImageLoader.getInstance().loadImage(resizedUrl, null, null, imageLoadListener, progressListener);
        }catch(Exception e){
            Logger.logException(e);
        }
    }

    // Rewrites the url on API 18+ unless it is a gif/webp or does not end with a letter or digit
    public static String toResizedUrl(String url) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                || url.contains(".gif")
                || url.contains("webp")
                || !endsWithLetterOrDigit(url)) {
            return url;
        }
        return WebpUrlUtil.appendWebpSuffix(url);
    }

    private static boolean endsWithLetterOrDigit(String url) {
        // Only the final character is tested, against ASCII letters and digits, so an accented
        // letter or a trailing '/', '?' or '=' gives false; url must be non-empty, or charAt(-1)
        // throws.
        Pattern pattern = Pattern.compile("[0-9a-zA-Z]");
        Matcher matcher = pattern.matcher( String.valueOf( url.charAt( url.length() - 1 ) ) );
        return matcher.matches();
    }
}
