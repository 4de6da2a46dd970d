/*
 * Shows products in a RecyclerView whose GridLayoutManager switches between a one-column list and
 * a multi-column grid. The adapter asks the layout manager for its span count on every item: one
 * span selects the linear row with a preview text, and any other count selects the grid row.
 * addProducts replaces the products and addMoreProducts appends to them, both through addProduct.
 * Binding fills the image, name, rating and prices from the first in-stock offer, and starts an
 * ExpiryCountdownTimer for an offer that is live now. Taps go through ProductItemClickListener to
 * the listener given to setOnProductClickListener.
 */
package app.catalog.adapter;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zalnorix.R;
import com.zalnorix.model.Offer;

import app.db.offer.PreviewImage;
import app.search.model.Product;
import app.util.PriceFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ProductListViewHolder> {
    /**
     * View type for grid rows, returned when the span count is not 1; LAYOUT_LIST's value 4 marks
     * linear rows and is the value the view holder tests for.
     */
    private static final int LAYOUT_GRID = 3;
    private static final int LAYOUT_LIST = 4;
    public static final int SPAN_COUNT_ONE = 1;
    public static final int SPAN_COUNT_TWO = 2;
    public static final Companion Companion = new Companion(null);
    /**
     * Must be set through setLayoutManager before any item is laid out, because getItemViewType
     * reads its span count.
     */
    private GridLayoutManager mLayoutManager;
    /**
     * Package-visible so ProductItemClickListener can read it at tap time; null until
     * setOnProductClickListener is called.
     */
    OnProductClickListener onProductClickListener;
    /**
     * May be null; it is used only to stop scrolling before appending.
     */
    private final RecyclerView recyclerView;
    private List<Product> products = new ArrayList();

    public interface OnProductClickListener {
        void onProductClick(Product product);
    }

    public ProductListAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private final void addProduct(Product product) {
        this.products.add(product);
        // Notifies one insertion per product: appending 3 items to 10 reports positions 10, 11 and
        // 12 one at a time.
        notifyItemInserted(this.products.size() - 1);
    }

    public final void addMoreProducts(List<Product> list) {
        Intrinsics.checkNotNullParameter(list, "products");
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Halts any fling in progress before rows are inserted at the end.
            recyclerView.stopScroll();
        }
        for (Product product : list) {
            addProduct(product);
        }
    }

    public final void addProducts(List<Product> list) {
        Intrinsics.checkNotNullParameter(list, "products");
        // Clearing first makes this a full replacement: clear reports a full data change, then
        // each product is reported as inserted.
        clear();
        for (Product product : list) {
            addProduct(product);
        }
    }

    public final void clear() {
        this.products.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.products.size();
    }

    @Override
    public int getItemViewType(int i) {
        GridLayoutManager gridLayoutManager = this.mLayoutManager;
        if (gridLayoutManager == null) {
            // Throws when setLayoutManager has not been called, so the span count is never read
            // from null.
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
        }
        // A span count of 1 gives the linear type 4, and 2 or more gives LAYOUT_GRID, so changing
        // the span count changes the type of every row.
        if (gridLayoutManager.getSpanCount() == 1) {
            return 4;
        }
        return LAYOUT_GRID;
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type LAYOUT_LIST inflates the linear row, and any other type inflates the grid row. The
        // type is passed on so the holder knows which views exist.
        View view = i == LAYOUT_LIST ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_product_linear_row, viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_product_grid_row, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemVIew");
        return new ProductListViewHolder(view, i);
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder productListViewHolder, int i) {
        Intrinsics.checkNotNullParameter(productListViewHolder, "holder");
        productListViewHolder.bind(this.products.get(i));
    }

    public final void setLayoutManager(GridLayoutManager gridLayoutManager) {
        Intrinsics.checkNotNullParameter(gridLayoutManager, "layoutManager");
        this.mLayoutManager = gridLayoutManager;
    }

    public final void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        Intrinsics.checkNotNullParameter(onProductClickListener, "onProductClickListener");
        this.onProductClickListener = onProductClickListener;
    }

    /**
     * Caches the row's views and the countdown currently running for it; the holder outlives any
     * single product because RecyclerView recycles it.
     */
    public final class ProductListViewHolder extends RecyclerView.ViewHolder {
        /**
         * The countdown started by the last bind, or null. It is cancelled at the start of the
         * next bind so that a recycled row does not keep showing another product's time.
         */
        private CountDownTimer timer;
        /**
         * Holds the adapter's view type: 4 means the linear layout, which is the only one that
         * looks up preview_text.
         */
        private int viewType;
        private AppCompatRatingBar product_rating;
        private AppCompatImageView product_image;
        private AppCompatTextView name;
        /**
         * Assigned only for view type 4; it stays null in grid rows.
         */
        private AppCompatTextView preview_text;
        private AppCompatTextView timerTv;
        private LinearLayout timer_lyt;
        private AppCompatTextView tv_currentPrice;
        private AppCompatTextView tv_discountPercent;
        private AppCompatTextView tv_previousPrice;

        public ProductListViewHolder(View view, int i) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.viewType = i;
            // Both layouts share every id except product_preview_text, which is looked up only in
            // the linear row.
            if (i == 4) {
                View ratingView = view.findViewById(R.id.product_rating);
                Intrinsics.checkNotNullExpressionValue(ratingView, "itemView.findViewById(R.id.product_rating)");
                this.product_rating = (AppCompatRatingBar) ratingView;
                View imageView = view.findViewById(R.id.product_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.product_image)");
                this.product_image = (AppCompatImageView) imageView;
                View titleView = view.findViewById(R.id.product_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.product_title)");
                this.name = (AppCompatTextView) titleView;
                View priceView = view.findViewById(R.id.product_price);
                Intrinsics.checkNotNullExpressionValue(priceView, "itemView.findViewById(R.id.product_price)");
                // The product_price view holds the previous price, and product_discount holds the
                // current one.
                this.tv_previousPrice = (AppCompatTextView) priceView;
                View discountView = view.findViewById(R.id.product_discount);
                Intrinsics.checkNotNullExpressionValue(discountView, "itemView.findViewById(R.id.product_discount)");
                this.tv_currentPrice = (AppCompatTextView) discountView;
                View discountPercentView = view.findViewById(R.id.product_discount_percent);
                Intrinsics.checkNotNullExpressionValue(discountPercentView, "itemView.findViewById(R.…product_discount_percent)");
                this.tv_discountPercent = (AppCompatTextView) discountPercentView;
                View previewTextView = view.findViewById(R.id.product_preview_text);
                Intrinsics.checkNotNullExpressionValue(previewTextView, "itemView.findViewById(R.id.product_preview_text)");
                this.preview_text = (AppCompatTextView) previewTextView;
            } else {
                View ratingView = view.findViewById(R.id.product_rating);
                Intrinsics.checkNotNullExpressionValue(ratingView, "itemView.findViewById(R.id.product_rating)");
                this.product_rating = (AppCompatRatingBar) ratingView;
                View imageView = view.findViewById(R.id.product_image);
                Intrinsics.checkNotNullExpressionValue(imageView, "itemView.findViewById(R.id.product_image)");
                this.product_image = (AppCompatImageView) imageView;
                View titleView = view.findViewById(R.id.product_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.product_title)");
                this.name = (AppCompatTextView) titleView;
                View priceView = view.findViewById(R.id.product_price);
                Intrinsics.checkNotNullExpressionValue(priceView, "itemView.findViewById(R.id.product_price)");
                this.tv_previousPrice = (AppCompatTextView) priceView;
                View discountView = view.findViewById(R.id.product_discount);
                Intrinsics.checkNotNullExpressionValue(discountView, "itemView.findViewById(R.id.product_discount)");
                this.tv_currentPrice = (AppCompatTextView) discountView;
                View discountPercentView = view.findViewById(R.id.product_discount_percent);
                Intrinsics.checkNotNullExpressionValue(discountPercentView, "itemView.findViewById(R.…product_discount_percent)");
                this.tv_discountPercent = (AppCompatTextView) discountPercentView;
            }
            // The timer views are looked up for both layouts, so both layouts must contain timerTv
            // and timer_lyt.
            View timerView = view.findViewById(R.id.timerTv);
            Intrinsics.checkNotNullExpressionValue(timerView, "itemView.findViewById(R.id.timerTv)");
            this.timerTv = (AppCompatTextView) timerView;
            View timerLayoutView = view.findViewById(R.id.timer_lyt);
            Intrinsics.checkNotNullExpressionValue(timerLayoutView, "itemView.findViewById(R.id.timer_lyt)");
            this.timer_lyt = (LinearLayout) timerLayoutView;
        }

        public final CountDownTimer getTimer() {
            return this.timer;
        }

        /**
         * Read by ExpiryCountdownTimer on every tick to write the remaining time.
         */
        public final AppCompatTextView getTimerTv() {
            return this.timerTv;
        }

        public final LinearLayout getTimer_lyt() {
            return this.timer_lyt;
        }

        public final void setTimer(CountDownTimer countDownTimer) {
            this.timer = countDownTimer;
        }

        public final void setTimerTv(AppCompatTextView appCompatTextView) {
            Intrinsics.checkNotNullParameter(appCompatTextView, "<set-?>");
            this.timerTv = appCompatTextView;
        }

        public final void setTimer_lyt(LinearLayout linearLayout) {
            Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
            this.timer_lyt = linearLayout;
        }

        @SuppressLint({"DefaultLocale"})
        public final void bind(Product product) {
            try {
                Intrinsics.checkNotNullParameter(product, "product");
                // Cancel first, because the holder may be rebound to another product while the old
                // countdown still has ticks left.
                if (this.timer != null) {
                    this.timer.cancel();
                }
                RequestManager with = Glide.with(this.product_image);
                PreviewImage previewImage = product.getPreviewImage();
                ((RequestBuilder) with.load(previewImage != null ? previewImage.getPath() : null).placeholder((int) R.drawable.placeholder_load_image)).into(this.product_image);
                this.name.setText(product.getName());
                this.product_rating.setRating((float) product.getPoints());
                if (this.viewType == 4) {
                    this.preview_text.setText(product.getPreviewText());
                }
                // First offer that is still in stock
                Offer inStockOffer = null;
                Iterator<Offer> it = product.getOffers().iterator();
                while (it.hasNext()) {
                    Offer next = it.next();
                    // The quantity must be strictly positive; if no offer qualifies, inStockOffer
                    // stays null and the -100 values below are passed.
                    if (next.getQuantity() > 0) {
                        inStockOffer = next;
                        break;
                    }
                }
                // First offer that has an availability date
                Offer timerOffer = null;
                Iterator<Offer> it2 = product.getOffers().iterator();
                while (it2.hasNext()) {
                    Offer next2 = it2.next();
                    // This search is separate from the one above, so the timed offer can differ
                    // from the priced one.
                    if (next2.getAvailable_at() != null) {
                        timerOffer = next2;
                        break;
                    }
                }
                CharSequence charSequence = timerOffer != null ? timerOffer.getExpiration_at() : null;
                // Only an offer with a non-empty expiration gets its dates parsed; available_at is
                // non-null here because the search above required it.
                if (timerOffer != null && charSequence != null && charSequence.length() != 0) {
                    // Both dates are parsed in the device's default time zone and must match
                    // yyyy-MM-dd HH:mm:ss; otherwise a ParseException leaves through sneakyThrow.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timerOffer.getExpiration_at());
                    Intrinsics.checkNotNullExpressionValue(date, "SimpleDateFormat(pattern…TimerOffer.expiration_at)");
                    Date date2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timerOffer.getAvailable_at());
                    Intrinsics.checkNotNullExpressionValue(date2, "SimpleDateFormat(pattern…eTimerOffer.available_at)");
                    long time = date.getTime();
                    long time2 = new Date().getTime();
                    Log.e("TAG", "dates : " + timerOffer.getExpiration_at() + " -> " + time + " ->  " + time2 + "  ");
                    // The countdown runs only while now lies between available_at and
                    // expiration_at. For example, with available at 08:00, expiry at 10:00 and now
                    // 09:00, the timer gets 3,600,000 ms and ticks every 1000 ms.
                    if (time > time2 && date2.getTime() < time2) {
                        // The offer is running: show the countdown until it expires
                        this.timer_lyt.setVisibility(View.VISIBLE);
                        // The duration is the expiry time minus now, so the countdown reaches zero
                        // at expiry.
                        this.timer = new ExpiryCountdownTimer(this, time, time2, time - time2, 1000L);
                        this.timer.start();
                    } else {
                        // An offer that has already expired, or is not yet available, hides the
                        // timer.
                        this.timer_lyt.setVisibility(View.GONE);
                    }
                } else if (timerOffer == null) {
                    // When no offer has an availability date, the timer is hidden.
                    this.timer_lyt.setVisibility(View.GONE);
                }
                PriceFormatter priceFormatter = PriceFormatter.INSTANCE;
                AppCompatTextView appCompatTextView = this.tv_currentPrice;
                AppCompatTextView appCompatTextView2 = this.tv_previousPrice;
                AppCompatTextView appCompatTextView3 = this.tv_discountPercent;
                long currentPrice = -100;
                // Prices are divided by 10 with integer division, so 12345 becomes 1234. With no
                // in-stock offer, both values are -100 and a null offer is passed.
                long previousPrice = inStockOffer != null ? inStockOffer.getPreviousPrice() / ((long) 10) : -100;
                if (inStockOffer != null) {
                    currentPrice = inStockOffer.getCurrentPrice() / ((long) 10);
                }
                priceFormatter.calculatePriceInList(appCompatTextView, appCompatTextView2, appCompatTextView3, previousPrice, currentPrice, inStockOffer);
                // Set on every bind so that a recycled row reports the product it now shows.
                this.itemView.setOnClickListener(new ProductItemClickListener(this, ProductListAdapter.this, product));
            } catch (ParseException e) {
                // ParseException is checked; sneakyThrow rethrows it unchanged without wrapping,
                // and this throw statement only satisfies the compiler, since sneakyThrow never
                // returns.
                throw sneakyThrow(e);
            }
        }

        // Rethrows a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so the original exception object is thrown as
            // it is.
            throw (T) thrown;
        }
    }

    /**
     * Holds no members. The second constructor takes a marker argument that it ignores, and the
     * static Companion field is built through it with null.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
