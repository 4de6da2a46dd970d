/*
 * Shows a product's media either as full-size pages with zoomable images and inline video players
 * or as a strip of thumbnails, the mode being fixed by imageType at construction. The base
 * adapter's hooks inflateView, bindView and getPageWidth build, fill and size each page, and any
 * path containing .mp4 is treated as video. In background mode each video page gets its own
 * player. Each player is recorded in exoList for bulk pause and release, and in playerByPosition
 * so that rebinding a position releases the previous player first. Taps on images and thumbnails
 * report their position and mode to the listener.
 */
package app.home.adapter2

import android.net.Uri
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import app.image.loader.LoaderFactory
import app.preview.model.PreviewImage
import app.util.list.BaseListAdapter
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.ortiz.touchview.TouchImageView
import com.zalnorix.R
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

class ProductPhotoViewerAdapter constructor(
    context: Context?,
    list: List<PreviewImage>?,
    private var imageType: Int,
    private var onProductViewerImageClickListener: OnProductViewerImageClickListener?
) : BaseListAdapter<PreviewImage>(context, list, false) {

    companion object {
        /**
         * Values for imageType: TYPE_BACKGROUND gives full pages with video support,
         * TYPE_THUMBNAILS gives the thumbnail strip.
         */
        const val TYPE_BACKGROUND: Int = 0
        const val TYPE_THUMBNAILS: Int = 1
    }

    interface OnProductViewerImageClickListener {
        fun onProductViewerImageClick(position: Int, type: Int)
    }

    /**
     * Players created for video pages; an entry leaves this list only when its position is bound
     * again.
     */
    private val exoList = mutableListOf<SimpleExoPlayer>()

    /**
     * Latest player per page position, used to find and release the old one when that position
     * binds again.
     */
    private val playerByPosition = mutableMapOf<Int, SimpleExoPlayer>()

    /**
     * Any imageType other than the two constants throws here.
     */
    override fun inflateView(position: Int, group: ViewGroup?, extra: Int): View {
        return when (imageType) {

            TYPE_BACKGROUND -> LayoutInflater.from(context).inflate(
                R.layout.layout_item_product_photo_viewer_background,
                group, false
            )

            TYPE_THUMBNAILS -> LayoutInflater.from(context).inflate(
                R.layout.layout_item_product_photo_viewer_thumbnails,
                group, false
            )
            else -> throw Exception("incorrect imageType in inflateView of ProductPhotoViewerAdapter")
        }
    }

    /**
     * A null view is skipped in both modes, and an unknown mode throws only when a view is given.
     */
    override fun bindView(view: View?, position: Int, extra: Int) {
        when (imageType) {
            TYPE_BACKGROUND -> {
                if (view != null) {

                    val ivBackImage =
                        view.findViewById<TouchImageView>(R.id.productImageViewer_iv_background)
                    val exoPlayerView =
                        view.findViewById<PlayerView>(R.id.exo_player_view)

                    // A null path leaves the page as inflated, with no image, player or click
                    // handler.
                    itemList[position].path?.let { path ->
                        if (path.contains(".mp4")) {
                            exoPlayerView.visibility = View.VISIBLE
                            ivBackImage.visibility = View.GONE

                            // Create a default TrackSelector
                            val bandwidthMeter: DefaultBandwidthMeter = DefaultBandwidthMeter()
                            val trackSelector: DefaultTrackSelector =
                                DefaultTrackSelector(context)

                            var renderer = DefaultRenderersFactory(context)
                                .setEnableAudioTrackPlaybackParams(true)
                            // Releasing the player this position bound before keeps a rebind from
                            // leaving a second live player for the same page.
                            playerByPosition.remove(position)?.let { old ->
                                exoList.remove(old)
                                old.release()
                            }
                            val player =
                                SimpleExoPlayer.Builder(context,renderer)
                                .setTrackSelector(trackSelector)
                                .build()
                            val videoUri =
                                Uri.parse(path)

                            exoPlayerView.setPlayer(player)
                            val mediaItem =
                                MediaItem.fromUri(path)
                            player.addMediaItem(mediaItem)
                            // prepare starts loading the media, while play-when-ready false keeps
                            // it paused until the user starts it.
                            player.prepare()
                            player.setPlayWhenReady(false)
                            // Recorded in both collections so pauseVideo, destroyVideo and the
                            // rebind check above all reach this player.
                            exoList.add(player)
                            playerByPosition[position] = player

                        } else {
                            exoPlayerView.visibility = View.GONE
                            ivBackImage.visibility = View.VISIBLE
                            // Caps pinch zoom at five times.
                            ivBackImage.setMaxZoomRatio(5f)
                            LoaderFactory.inject().loadImage(path, ivBackImage)
                            // Only image pages report taps; on video pages touches go to the
                            // player view.
                            ivBackImage.setOnClickListener {
                                onProductViewerImageClickListener?.onProductViewerImageClick(
                                    position,
                                    TYPE_BACKGROUND
                                )
                            }
                        }
                    }

                }
            }
            TYPE_THUMBNAILS -> {
                if (view != null) {
                    val ivThumbnails =
                        view.findViewById<AppCompatImageView>(R.id.productImageViewer_iv_thumbnails)
                    itemList[position].path?.let { path ->
                        if (path.contains(".mp4")) {
                            // Video thumbnails get a fixed icon on white instead of a loaded
                            // frame.
                            ivThumbnails.setImageResource(R.drawable.ic_video)
                            ivThumbnails.setBackgroundColor(context.resources.getColor(R.color.white))
                        } else {
                            LoaderFactory.inject().loadImage(path, ivThumbnails)
                        }
                        // Image and video thumbnails both report TYPE_THUMBNAILS, letting the
                        // listener tell them from background taps.
                        ivThumbnails.setOnClickListener {
                            onProductViewerImageClickListener?.onProductViewerImageClick(
                                position,
                                TYPE_THUMBNAILS
                            )
                        }
                    }
                }

            }
            else -> if (view != null) throw Exception("incorrect imageType in bindView of ProductPhotoViewerAdapter")
        }
    }

    /**
     * Full pages take the whole width. Thumbnails split it: one item fills it, two take half each,
     * and three or more take about a third each so three are visible at once. An unknown mode gets
     * 0.
     */
    override fun getPageWidth(position: Int): Float {
        return when (imageType) {
            TYPE_BACKGROUND -> 1f
            TYPE_THUMBNAILS -> {
                if (itemList.size == 1) 1f else if (itemList.size == 2) 0.5f else 0.3333f
            }
            else -> 0f
        }
    }

    fun destroyVideo() {
        // Only background mode creates players, so thumbnail adapters do nothing here.
        if(imageType == TYPE_BACKGROUND)
        exoList.forEach {
            it.release()
        }
    }

    fun pauseVideo() {
        if(imageType == TYPE_BACKGROUND)
        // Pause keeps each player's position, so playback can continue from there later.
        exoList.forEach {
            it.pause()
        }
    }

}
