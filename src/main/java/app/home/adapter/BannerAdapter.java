/*
 * RecyclerView adapter that shows one image row for each Slider in the list it is given. Each bind
 * loads the slide image into the row with the Fresco loader from LoaderFactory and attaches a
 * BannerViewHolderClickListener. When the row is tapped, that listener passes the bound Slider to
 * whatever listener the adapter holds at that moment.
 */
package app.home.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnorix.R;

import app.doctor.model.Slider;
import app.image.loader.LoaderFactory;
import app.support.util.Helpers;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    /**
     * Package-private so that BannerViewHolderClickListener can read it. It may be null, and then
     * taps are ignored.
     */
    OnBannerItemClickListener onBannerImageItemClickListener;
    /**
     * Kept by reference rather than copied. getItemCount reads its size on every call, so changes
     * to the caller's list appear after the adapter is notified.
     */
    private List<Slider> banners;

    public BannerAdapter(List<Slider> banners, OnBannerItemClickListener onBannerImageItemClickListener) {
        Intrinsics.checkNotNullParameter(banners, "banners");
        this.banners = banners;
        this.onBannerImageItemClickListener = onBannerImageItemClickListener;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new BannerViewHolder(
                Helpers.inflateView(viewGroup, R.layout.layout_banner_image_row, viewGroup, false,
                        "LayoutInflater.from(pare…         , parent, false)"));
    }

    @Override
    public void onBindViewHolder(BannerViewHolder bannerViewHolder, int i) {
        Intrinsics.checkNotNullParameter(bannerViewHolder, "holder");
        // The position is an index into banners, which is valid because getItemCount returns the
        // full size of the list.
        bannerViewHolder.bind(banners.get(i));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(Slider slider);
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the click listener.
        final BannerAdapter adapter = BannerAdapter.this;
        private SimpleDraweeView banner_image;

        public BannerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View imageView = view.findViewById(R.id.banner_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.banner_image)");
            this.banner_image = (SimpleDraweeView) imageView;
        }

        public final void bind(Slider slider) {
            Intrinsics.checkNotNullParameter(slider, "slider");
            LoaderFactory.INSTANCE.inject(LoaderFactory.LoaderFramework.FRESCO).loadImage(slider.getSlideImage(), this.banner_image);
            // A new listener is set on every bind because recycled holders show different sliders,
            // and the listener must carry the one currently shown.
            this.itemView.setOnClickListener(new BannerViewHolderClickListener(this, slider));
        }
    }
}
