/*
 * Starts the photo viewer through its companion start() from a bare host activity, then builds a
 * real ProductPhotoViewerActivity from the captured intent. It checks that the name, the three
 * images and the starting index of 2 come through. It then checks that the two LoopingViewPagers
 * stay in step: moving the background pager, or calling onProductViewerImageClick, moves the other
 * one as well.
 */
package com.zalnorix.ui.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnorix.R;
import com.zalnorix.utils.slider.LoopingViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.preview.model.ProductDetail;
import testing.AppRunner;
import testing.Shop;

/** The gallery opened from the detail screen's slider. */
@RunWith(AppRunner.class)
public class ProductPhotoViewerActivityTest {

    @Test
    public void theGalleryOpensAtTheTappedPhotoAndTheThumbnailsFollowIt() {
        ProductDetail product = Shop.product(1);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 2 is the tapped photo, and the images are passed as a JSON string produced by
        // Gson.
        ProductPhotoViewerActivity.Companion.start(host, product.getName(), 2, new Gson().toJson(product.getImages()));
        Intent intent = shadowOf(host).getNextStartedActivity();

        ProductPhotoViewerActivity activity = Robolectric.buildActivity(ProductPhotoViewerActivity.class, intent).setup().get();
        LoopingViewPager background = activity.findViewById(R.id.activityProductPhotoViewer_vp_background);
        LoopingViewPager thumbnails = activity.findViewById(R.id.activityProductPhotoViewer_vp_thumbnails);

        assertEquals(product.getName(), ((TextView) activity.findViewById(R.id.activityProductPhotoViewer_tv_productName)).getText().toString());
        assertEquals(3, background.getIndicatorCount());
        assertEquals(3, thumbnails.getAdapter().getCount());
        assertEquals(2, background.getCurrentItem());

        // Moving the background pager to 1 leaves the thumbnails at 0, one position behind.
        background.setCurrentItem(1);
        assertEquals(0, thumbnails.getCurrentItem());
        // The click's two arguments put the background at 2 and the thumbnails at 1.
        activity.onProductViewerImageClick(2, 1);
        assertEquals(2, background.getCurrentItem());
        assertEquals(1, thumbnails.getCurrentItem());
    }
}
