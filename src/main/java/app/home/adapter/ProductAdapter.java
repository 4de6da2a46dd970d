/*
 * RecyclerView adapter for featured products that shows at most 30 rows. Binding a row loads its
 * image and picks the first offer with stock, either from the product's own offers or from an
 * ObjectBox query by product id, depending on isFromNetwork. It then picks the first offer that
 * has a start time to drive an optional OfferCountDownTimer, and passes the chosen prices to
 * PriceFormatter. Each row's tap goes through ProductViewHolderClickListener to the adapter's
 * listener. The product list is shared by reference with callers of addProducts and setProducts.
 */
package app.home.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnorix.R;
import com.zalnorix.model.Offer;
import com.zalnorix.ui.home.model.FeaturedProduct;

import app.core.AppUtilsKt;
import app.db.offer.OfferEntityInfo;
import app.db.offer.PreviewImage;
import app.image.loader.ImageLoader;
import app.image.loader.LoaderFactory;
import app.support.util.Helpers;
import app.util.BoxProvider;
import app.util.PriceFormatter;

import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * Package-private so that ProductViewHolderClickListener can read it. It stays null until
     * setOnProductClickListener is called, and taps are ignored until then.
     */
    OnProductClickListener onProductClickListener;
    /**
     * Decides where bind takes the image from: the full image URL on the home page, otherwise the
     * preview image path.
     */
    private final boolean isHomePage;
    /**
     * Decides where bind looks for an in-stock offer: the offers embedded in the product, or the
     * local ObjectBox offer box.
     */
    private final boolean isFromNetwork;
    private ArrayList<FeaturedProduct> products;

    // isFromNetwork defaults to false.
    public ProductAdapter(boolean isHomePage) {

        this(isHomePage, false);

    }

    public ProductAdapter(boolean isHomePage, boolean isFromNetwork) {
        this.isHomePage = isHomePage;
        this.isFromNetwork = isFromNetwork;
        // Starts with an empty list, so the adapter shows no rows until products are added.
        this.products = new ArrayList<>();
    }


    public final boolean isHomePage() {
        return this.isHomePage;
    }


    public final void addProducts(List<FeaturedProduct> list) {
        Intrinsics.checkNotNullParameter(list, "featuredProducts");
        // The list must really be an ArrayList, or the cast throws ClassCastException. It is
        // stored without copying, so the caller and the adapter share one list.
        this.products = (ArrayList<FeaturedProduct>) list;
        notifyDataSetChanged();
    }

    // Inserts the product at a random position in [0, itemCount].
    private final void addProduct(FeaturedProduct featuredProduct) {

        // nextInt(bound) returns values from 0 to bound - 1, so the index can be anything from 0
        // to itemCount. For example, with 5 items the index is 0 to 5. Because itemCount is capped
        // at 30, the index never exceeds 30, even when the list is longer.
        int index = new Random().nextInt(this.getItemCount() + 1);
        products.add(index, featuredProduct);
        notifyItemInserted(index);


    }

    public final void clear() {
        // Clears the list in place, which also empties any list the caller passed to addProducts
        // or setProducts.
        this.products.clear();
        notifyDataSetChanged();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new ProductViewHolder(
                Helpers.inflateView(viewGroup, R.layout.layout_product_row, viewGroup,
                        false,
                        "LayoutInflater.from(pare…oduct_row, parent, false)"));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int i) {
        Intrinsics.checkNotNullParameter(productViewHolder, "holder");

        // The position is always below 30, so only the first 30 products are ever bound.
        FeaturedProduct product = products.get(i);
        Intrinsics.checkNotNullExpressionValue(product, "products[position]");
        productViewHolder.bind(product);
    }

    // More than 30 products: the count is capped to the first 30 products of the list.
    @Override
    public int getItemCount() {
        if (products.size() > 30) {
            // Above 30 items only the first 30 of the list are shown.
            return 30;
        }
        return products.size();

    }

    public final ArrayList<FeaturedProduct> getProducts() {
        return this.products;
    }

    public final void setProducts(ArrayList<FeaturedProduct> products) {
        Intrinsics.checkNotNullParameter(products, "<set-?>");
        // Replaces the list without notifying the adapter, so the rows change only after a later
        // notify call.
        this.products = products;
    }

    public final boolean isFromNetwork() {
        return this.isFromNetwork;
    }

    public final void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        Intrinsics.checkNotNullParameter(onProductClickListener, "onProductClickListener");
        // Rejects null with an exception, so this cannot be used to detach the listener.
        this.onProductClickListener = onProductClickListener;
    }

    public interface OnProductClickListener {
        void onProductClick(FeaturedProduct featuredProduct);
    }


    public final class ProductViewHolder extends RecyclerView.ViewHolder {

        // Owning adapter, read by the click listener.
        final ProductAdapter adapter = ProductAdapter.this;
        private SimpleDraweeView product_image;
        private AppCompatTextView name;
        private AppCompatTextView tv_previousPrice;
        private AppCompatTextView tv_currentPrice;
        private AppCompatTextView tv_discountPercent;
        /**
         * Package-private so that OfferCountDownTimer can write the remaining time into it.
         */
        AppCompatTextView timerTv;
        private LinearLayout timer_lyt;
        /**
         * At most one timer per holder. It belongs to whichever product the holder shows at the
         * moment.
         */
        private CountDownTimer timer;


        public ProductViewHolder(View view) {

            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");

            View imageView = view.findViewById(R.id.featureProduct_image);
            Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.featureProduct_image)");
            this.product_image = (SimpleDraweeView) imageView;
            View titleView = view.findViewById(R.id.product_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.product_title)");
            this.name = (AppCompatTextView) titleView;
            View previousPriceView = view.findViewById(R.id.product_price);
            Intrinsics.checkNotNullExpressionValue(previousPriceView, "itemView.findViewById(R.id.product_price)");
            this.tv_previousPrice = (AppCompatTextView) previousPriceView;
            View currentPriceView = view.findViewById(R.id.product_discount);
            Intrinsics.checkNotNullExpressionValue(currentPriceView, "itemView.findViewById(R.id.product_discount)");
            this.tv_currentPrice = (AppCompatTextView) currentPriceView;
            View discountPercentView = view.findViewById(R.id.product_discount_percent);
            Intrinsics.checkNotNullExpressionValue(discountPercentView, "itemView.findViewById(R.…product_discount_percent)");
            this.tv_discountPercent = (AppCompatTextView) discountPercentView;

            View timerView = view.findViewById(R.id.timerTv);
            Intrinsics.checkNotNullExpressionValue(timerView, "itemView.findViewById(R.id.timerTv)");
            this.timerTv = (AppCompatTextView) timerView;
            View timerLayoutView = view.findViewById(R.id.timer_lyt);
            Intrinsics.checkNotNullExpressionValue(timerLayoutView, "itemView.findViewById(R.id.timer_lyt)");
            this.timer_lyt = (LinearLayout) timerLayoutView;
        }

        public final void bind(FeaturedProduct featuredProduct) {
            try {
                Intrinsics.checkNotNullParameter(featuredProduct, "product");
                if (this.timer != null) {
                    // A recycled holder would otherwise keep a previous product's countdown
                    // running and writing into this row's label.
                    this.timer.cancel();
                }
                if (ProductAdapter.this.isHomePage()) {
                    LoaderFactory.INSTANCE.inject(LoaderFactory.LoaderFramework.FRESCO).loadImage(featuredProduct.getImageUrl(), this.product_image);
                } else {
                    ImageLoader inject = LoaderFactory.INSTANCE.inject(LoaderFactory.LoaderFramework.FRESCO);
                    PreviewImage previewImage = featuredProduct.getPreviewImage();
                    // A product with no preview image passes null to the loader.
                    inject.loadImage(previewImage != null ? previewImage.getPath() : null, this.product_image);
                }
                this.name.setText(featuredProduct.getName());

                // First offer with stock, from the product itself or from the local database.
                Offer offer = null;
                if (ProductAdapter.this.isFromNetwork()) {

                    // Takes the first embedded offer with quantity above 0. If there is none,
                    // offer stays null.
                    Iterator<Offer> networkOffers = featuredProduct.getOffers().iterator();
                    while (true) {
                        if (!networkOffers.hasNext()) {
                            break;
                        }
                        Offer candidate = networkOffers.next();
                        if (candidate.getQuantity() > 0) {
                            offer = candidate;
                            break;
                        }
                    }


                } else {
                    // Queries every stored Offer whose productId equals this product's id. The
                    // query runs on every bind.
                    QueryBuilder<Offer> builder = BoxProvider.INSTANCE.getOfferBox().query();
                    Intrinsics.checkExpressionValueIsNotNull(builder, "builder");
                    builder.equal(OfferEntityInfo.productId, featuredProduct.getId());
                    Query<Offer> build = builder.build();
                    Intrinsics.checkExpressionValueIsNotNull(build, "builder.build()");
                    Iterable<Offer> find = build.find();
                    Intrinsics.checkNotNullExpressionValue(find, "DBUtil.getOfferBox()\n   …                 }.find()");
                    Iterator<Offer> storedOffers = find.iterator();
                    while (true) {
                        if (!storedOffers.hasNext()) {
                            break;
                        }
                        Offer candidate = storedOffers.next();


                        // Keeps the first stored offer with quantity above 0, in the order the
                        // query returns them.
                        if (candidate.getQuantity() > 0) {
                            offer = candidate;
                            break;
                        }
                    }


                }

                // First offer with a start time drives the countdown.
                Offer flashTimerOffer = null;
                // The timer offer always comes from the product's embedded offers, whatever
                // isFromNetwork says, and it is chosen without looking at stock. It can therefore
                // differ from the offer used for prices.
                Iterator<Offer> offerIterator = featuredProduct.getOffers().iterator();


                while (true) {
                    if (!offerIterator.hasNext()) {
                        break;
                    }
                    Offer candidate = offerIterator.next();

                    if (candidate.getAvailable_at() != null) {
                        flashTimerOffer = candidate;
                        break;
                    }
                }

                if (flashTimerOffer != null) {

                    // If the expiry is missing or empty, the timer row's visibility is left as the
                    // holder's previous bind set it.
                    if (!(flashTimerOffer.getExpiration_at() == null || (flashTimerOffer.getExpiration_at()).length() == 0)) {
                        // Both times are parsed in the device's default time zone. A malformed
                        // string throws ParseException, which leaves bind through rethrow. The
                        // start time is non-null because the offer was chosen for having one.
                        Date beforeDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(flashTimerOffer.getExpiration_at());
                        Intrinsics.checkNotNullExpressionValue(beforeDate, "SimpleDateFormat(pattern…TimerOffer.expiration_at)");
                        Date afterDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(flashTimerOffer.getAvailable_at());
                        Intrinsics.checkNotNullExpressionValue(afterDate, "SimpleDateFormat(pattern…eTimerOffer.available_at)");
                        long expire = beforeDate.getTime();
                        long now = new Date().getTime();
                        // The timer shows only while now lies strictly between the start and the
                        // expiry. Example: start 10:00:00, expiry 12:00:00, now 11:30:00 gives
                        // 1,800,000 ms, and the label counts down from 00:30:00 in 1000 ms steps.
                        if (beforeDate.getTime() > now && afterDate.getTime() < now) {
                            this.timer_lyt.setVisibility(View.VISIBLE);
                            this.timer = new OfferCountDownTimer(this, expire, now, expire - now, 1000);
                            this.timer.start();
                        } else {
                            this.timer_lyt.setVisibility(View.GONE);
                        }
                    }
                } else if (flashTimerOffer == null) {
                    this.timer_lyt.setVisibility(View.GONE);
                }


                // Logs "null" for both prices when no in-stock offer was found.
                AppUtilsKt.logError("featured price is : " + (offer != null ? offer.getPreviousPrice() : null) + "    " + (offer != null ? offer.getCurrentPrice() : null));
                // Both prices are divided by 10 before formatting. For example, 15000 and 12000
                // become 1500 and 1200 if the prices are integers. With no in-stock offer, -100 is
                // passed for both prices together with the null offer.
                PriceFormatter.INSTANCE.calculatePriceInList(this.tv_currentPrice, this.tv_previousPrice, this.tv_discountPercent, offer != null ? offer.getPreviousPrice() / 10 : -100, offer != null ? offer.getCurrentPrice() / 10 : -100, offer);


                // Set again on every bind so that the tap reports the product currently shown in
                // this recycled holder.
                this.itemView.setOnClickListener(new ProductViewHolderClickListener(this, featuredProduct));
            } catch (Throwable thrown) {
                // rethrow always throws, so the outer throw is never reached and only satisfies
                // the compiler. Any failure, checked or unchecked, leaves onBindViewHolder
                // unchanged.
                throw rethrow(thrown);
            }
        }

        // Rethrows checked exceptions (such as ParseException) without declaring them.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Type erasure means this cast does nothing at runtime, so the original throwable is
            // thrown as it is.
            throw (T) thrown;
        }

    }

}
