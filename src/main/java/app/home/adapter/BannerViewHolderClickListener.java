/*
 * Click handler for a banner row. On a tap it reads the adapter's listener and forwards the Slider
 * captured at bind time, so a null listener makes the tap do nothing.
 */
package app.home.adapter;

import android.view.View;

import app.doctor.model.Slider;

public final class BannerViewHolderClickListener implements View.OnClickListener {

    public final BannerAdapter.BannerViewHolder viewHolder;
    public final Slider slider;

    public BannerViewHolderClickListener(BannerAdapter.BannerViewHolder bannerViewHolder, Slider slider) {
        this.viewHolder = bannerViewHolder;
        this.slider = slider;
    }

    @Override
    public final void onClick(View view) {
        BannerAdapter.OnBannerItemClickListener listener = this.viewHolder.adapter.onBannerImageItemClickListener;
        if (listener != null) {
            listener.onBannerItemClick(this.slider);
        }
    }
}
