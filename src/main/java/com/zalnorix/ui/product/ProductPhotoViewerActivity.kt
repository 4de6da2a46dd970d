/*
 * Shows a full-screen gallery for one product. The image list arrives as JSON in the launch intent
 * and is shared by two looping pagers, each with its own ProductPhotoViewerAdapter: mode 0 for the
 * large background pages and mode 1 for the thumbnail strip. Selecting a background page moves the
 * thumbnails to one item before it. In the click callback, mode 1 moves the background pager and
 * mode 0 slides the thumbnail strip out or back in. The background adapter's video is paused on
 * indicator change and on pause, and destroyed in onDestroy.
 */
package com.zalnorix.ui.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalnorix.R
import app.home.adapter2.ProductPhotoViewerAdapter
import app.preview.model.PreviewImage
import com.zalnorix.utils.slider.LoopingViewPager

class ProductPhotoViewerActivity: AppCompatActivity() , ProductPhotoViewerAdapter.OnProductViewerImageClickListener{

    private lateinit var ivBack: AppCompatImageView
    private lateinit var tvProductName: AppCompatTextView
    private lateinit var viewpagerBackground: LoopingViewPager
    private lateinit var viewpagerThumbnails: LoopingViewPager

    /**
     * JSON form of a List<PreviewImage>, as passed to start; it stays null when the intent has no
     * extras.
     */
    private var sliderJsonString: String? = null
    private var position: Int = 0
    private var productName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_photo_viewer)

        ivBack = this.findViewById(R.id.activityProductPhotoViewer_iv_back)
        tvProductName = this.findViewById(R.id.activityProductPhotoViewer_tv_productName)
        viewpagerBackground = this.findViewById(R.id.activityProductPhotoViewer_vp_background)
        viewpagerThumbnails = this.findViewById(R.id.activityProductPhotoViewer_vp_thumbnails)

        // Without extras every field keeps its default: null JSON, null name and position 0.
        intent.extras?.also { bundle ->
            sliderJsonString = bundle.getString(KEY_SLIDER_IMAGES)
            // A missing name key yields an empty title rather than null.
            productName = bundle.getString(KEY_PRODUCT_NAME, "")
            position = bundle.getInt(KEY_POSITION, 0)
        }

        tvProductName.text = productName

        // The TypeToken keeps the generic element type, so Gson builds PreviewImage objects
        // instead of untyped maps.
        val type = object : TypeToken<List<PreviewImage>>() {}.type
        val list: List<PreviewImage> = Gson().fromJson(sliderJsonString, type)

        // The background adapter is built with mode 0, which onProductViewerImageClick treats as a
        // tap on a large image.
        viewpagerBackground.adapter = ProductPhotoViewerAdapter(
            this,
            list,
            0,
            this
        )

        // Each indicator position change calls pauseVideo on the background adapter.
        viewpagerBackground.setIndicatorPageChangeListener(object : LoopingViewPager.IndicatorPageChangeListener {
            override fun onIndicatorPageChange(newIndicatorPosition: Int) {
                // The cast assumes the adapter assigned above; any other adapter type would throw
                // here.
                viewpagerBackground.adapter.let { adapter ->
                    adapter as ProductPhotoViewerAdapter
                    adapter.pauseVideo()
                }
            }

            override fun onIndicatorProgress(
                selectingPosition: Int,
                progress: Float
            ) {
            }
        })

        // Same list, mode 1: thumbnail taps arrive in onProductViewerImageClick with mode 1.
        viewpagerThumbnails.adapter = ProductPhotoViewerAdapter(
            this,
            list,
            1,
            this
        )

        viewpagerBackground.setInterval(200000) // long interval to hold off auto-scrolling
        viewpagerThumbnails.setInterval(200000) // long interval to hold off auto-scrolling

        // Opens on the caller's image. The page listener is only added below, so this initial jump
        // does not move the thumbnails.
        viewpagerBackground.currentItem = position

        viewpagerBackground.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Worked example: selecting background page 4 scrolls the thumbnails to item 3, so the
            // strip always sits one item behind.
            override fun onPageSelected(position: Int) {
                // scroll thumbnails viewpager along with background viewpager with some offset position.
                viewpagerThumbnails.setCurrentItem(
                    (position - 1), true
                )
            }

        } )



        ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Runs after super.onDestroy so the adapter can release its video resources once the activity
     * is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewpagerBackground.adapter.let { adapter ->
            adapter as ProductPhotoViewerAdapter
            adapter.destroyVideo()
        }
    }

    /**
     * Pauses playback whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        viewpagerBackground.adapter.let { adapter ->
            adapter as ProductPhotoViewerAdapter
            adapter.pauseVideo()
        }
    }

    /**
     * Shared callback for both adapters; mode says which pager the tap came from.
     */
    override fun onProductViewerImageClick(position: Int, mode: Int) {
        when(mode) {
            // A thumbnail tap scrolls the background pager to that image with animation.
            1 -> {
                viewpagerBackground.setCurrentItem(position, true)
            }

            // A tap on a large image toggles the thumbnail strip with a 300 ms slide.
            0 -> {
                val anim: Animation
                val animationListener: Animation.AnimationListener

                // The strip is visible, so it slides 500 px downward with acceleration and becomes
                // GONE only when the animation ends.
                if (viewpagerThumbnails.visibility == View.VISIBLE){
                    anim = TranslateAnimation(
                        0.0f,
                        0.0f,
                        0.0f,
                        500.0f
                    )
                    anim.interpolator = AccelerateInterpolator(1.0f)

                    animationListener = object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {
                            viewpagerThumbnails.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }
                    }
                }
                else {
                    // The strip is hidden, so it slides up from 500 px below with deceleration and
                    // becomes VISIBLE at the end.
                    anim = TranslateAnimation(
                        0.0f,
                        0.0f,
                        500.0f,
                        0.0f
                    )
                    anim.interpolator = DecelerateInterpolator(1.0f)

                    animationListener = object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {
                            viewpagerThumbnails.visibility = View.VISIBLE
                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }
                    }
                }

                // Visibility changes only in onAnimationEnd, so a second tap within the 300 ms
                // still sees the old state and repeats the same slide.
                anim.setAnimationListener(animationListener)
                anim.duration = 300
                viewpagerThumbnails.startAnimation(anim)
            }
        }
    }

    /**
     * The bundle keys shared by start and onCreate.
     */
    companion object {
        private const val KEY_SLIDER_IMAGES = "KEY_SLIDER_IMAGES"
        private const val KEY_POSITION = "KEY_POSITION"
        private const val KEY_PRODUCT_NAME = "KEY_PRODUCT_NAME"

        /**
         * Packs the name, the starting position and the JSON image list into extras and launches
         * the viewer.
         */
        fun start(context: Context?, product_name: String, position: Int, sliderJsonString: String) {
            // A null context returns at once, so nothing is launched.
            val intent = Intent(context ?: return, ProductPhotoViewerActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(KEY_POSITION, position)
            bundle.putString(KEY_SLIDER_IMAGES, sliderJsonString)
            bundle.putString(KEY_PRODUCT_NAME, product_name)
            intent.putExtras(bundle)
            context?.startActivity(intent)
        }
    }
}
