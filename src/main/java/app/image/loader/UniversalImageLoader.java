/*
 * Displays URL images in AppCompat image views through the Universal Image Loader singleton. The
 * constructor builds a global configuration from the application context and one set of display
 * options, then initialises the singleton. An instance must therefore be constructed before
 * loadImage is called. The options built there are reused for every display request.
 */
package app.image.loader;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.zalnorix.R;
import com.zalnorix.app.YounitApp;

public final class UniversalImageLoader implements ImageLoader {

    private final com.nostra13.universalimageloader.core.ImageLoader imageLoader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    private DisplayImageOptions options;

    public UniversalImageLoader() {

        // The context passed to the configuration builder is null whenever the application
        // instance is not available yet.
        Application instance = YounitApp.Companion.getInstance();
        ImageLoaderConfiguration config =
                new ImageLoaderConfiguration.Builder(instance != null ? instance.getApplicationContext() : null)
                        .denyCacheImageMultipleSizesInMemory()
                        .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                        .writeDebugLogs()
                        .build();


        // These options cache images in memory and on disk and decode them in power-of-two sample
        // sizes as ARGB_8888. A null or empty URL shows the placeholder drawable instead of
        // loading anything.
        options = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.placeholder_load_image)
                        .resetViewBeforeLoading(false)
                        .delayBeforeLoading(0)
                        .cacheInMemory(true)
                        .cacheOnDisk(true)
                        .considerExifParams(false)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
                        .build();


        imageLoader.init(config);
    }

    @Override
    public void loadImage(String url, SimpleDraweeView simpleDraweeView) {
    }

    @Override
    public void loadImage(int resource, SimpleDraweeView simpleDraweeView) {
    }


    @Override
    public void loadImage(String url, AppCompatImageView imageView) {
        // Passes the options built in the constructor, so the configuration's createSimple
        // defaults are not used for these requests.
        imageLoader.displayImage(url, imageView, options);
    }

}
