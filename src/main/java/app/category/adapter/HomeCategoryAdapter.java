/*
 * Builds one vertical list for a category screen: nine fixed rows followed by one row per random
 * product. The fixed rows alternate between titles and nested lists. The subcategory, brand,
 * special and bestseller adapters are created lazily and refilled through the add methods, while
 * random products are kept here and bound directly. Each position is its own view type, so
 * onCreateViewHolder picks the row layout and onBindViewHolder picks the content from the position
 * alone. Product and brand taps go to the constructor's listeners, and onLoadMore forwards to the
 * random-products load listener.
 */
package app.category.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnorix.R;
import com.zalnorix.model.Offer;
import com.zalnorix.ui.home.model.FeaturedProduct;
import com.zalnorix.ui.splash.model.Category;
import com.zalnorix.utils.RtlGridLayoutManager;

import app.db.offer.PreviewImage;
import app.home.adapter.BrandAdapter;
import app.home.adapter.ProductAdapter;
import app.home.adapter2.CategoryAdapter;
import app.doctor.model.BrandData;
import app.search.model.Product;
import app.util.PriceFormatter;
import app.util.scroll.OnLoadMoreListener;
import app.support.util.Helpers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class HomeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnLoadMoreListener {
    private final Context context;
    /**
     * Receives taps from the special, bestseller and random product rows alike.
     */
    private final ProductAdapter.OnProductClickListener featuredOnClickListener;
    /**
     * Package-private so that BrandClickForwarder can read it through BrandAdapterFactory's
     * reference to this adapter.
     */
    final BrandClickListener brandOnClickListener;
    private final LoadMoreListener randomLoadMoreListener;
    /**
     * Backs positions 9 and up. addRandomProducts replaces it and addMoreRandomProducts appends to
     * it.
     */
    private List<Product> randomProducts;
    /**
     * Each Lazy below builds its object on the first getter call and then returns that same
     * instance. Every bind of a nested row therefore reattaches the same adapter with the data it
     * already holds.
     */
    private final Lazy gridLayoutManagerLazy;
    private final Lazy subCategoryListAdapterLazy;
    private final Lazy specialAdapterLazy;
    private final Lazy brandAdapterLazy;
    private final Lazy bestsellerAdapterLazy;

    /**
     * Holder for position 3, the horizontal brand list.
     */
    public final class BrandsViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView rv_brands;

        public BrandsViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.rv_brands = (RecyclerView) itemView.findViewById(R.id.rv_brands);
        }

        public final RecyclerView getRv_brands() {
            return this.rv_brands;
        }
    }

    /**
     * Holder for position 1, the subcategory grid.
     */
    public final class CategoriesViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView rv_category;

        public CategoriesViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.rv_category = (RecyclerView) itemView.findViewById(R.id.rv_categories);
        }

        public final RecyclerView getRv_category() {
            return this.rv_category;
        }
    }

    /**
     * Holder for positions 5 and 7. Both inflate the same layout, and onBindViewHolder decides
     * whether the list gets the special or the bestseller adapter.
     */
    public final class FeaturedViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView rv_featured;

        public FeaturedViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.rv_featured = (RecyclerView) itemView.findViewById(R.id.rv_featured);
        }

        public final RecyclerView getRv_featured() {
            return this.rv_featured;
        }
    }

    /**
     * Holder for the title rows at positions 0, 2, 4, 6 and 8.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView txt_title;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.txt_title = (TextView) itemView.findViewById(R.id.txt_title);
        }

        public final TextView getTxt_title() {
            return this.txt_title;
        }
    }

    /**
     * Holder for each random product row at position 9 and up.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView name;
        private AppCompatImageView product_image;
        private AppCompatRatingBar product_rating;
        private AppCompatTextView tv_currentPrice;
        private AppCompatTextView tv_discountPercent;
        private AppCompatTextView tv_previousPrice;

        public ProductViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each lookup fails fast if the inflated layout lacks the id, so the constructor
            // throws rather than leaving a field null.
            View findViewById = itemView.findViewById(R.id.product_rating);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.product_rating)");
            this.product_rating = (AppCompatRatingBar) findViewById;
            View findViewById2 = itemView.findViewById(R.id.product_image);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.product_image)");
            this.product_image = (AppCompatImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.product_title);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.product_title)");
            this.name = (AppCompatTextView) findViewById3;
            // The product_price view is stored as the previous price and the product_discount view
            // as the current price. PriceFormatter receives them in those roles.
            View findViewById4 = itemView.findViewById(R.id.product_price);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.product_price)");
            this.tv_previousPrice = (AppCompatTextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.product_discount);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.product_discount)");
            this.tv_currentPrice = (AppCompatTextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.product_discount_percent);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.…product_discount_percent)");
            this.tv_discountPercent = (AppCompatTextView) findViewById6;
        }

        public final AppCompatTextView getName() {
            return this.name;
        }

        public final AppCompatImageView getProduct_image() {
            return this.product_image;
        }

        public final AppCompatRatingBar getProduct_rating() {
            return this.product_rating;
        }

        public final AppCompatTextView getTv_currentPrice() {
            return this.tv_currentPrice;
        }

        public final AppCompatTextView getTv_discountPercent() {
            return this.tv_discountPercent;
        }

        public final AppCompatTextView getTv_previousPrice() {
            return this.tv_previousPrice;
        }

        /**
         * The setters reject null and replace the view that onBindViewHolder later writes to.
         */
        public final void setName(AppCompatTextView appCompatTextView) {
            Intrinsics.checkNotNullParameter(appCompatTextView, "<set-?>");
            this.name = appCompatTextView;
        }

        public final void setProduct_image(AppCompatImageView appCompatImageView) {
            Intrinsics.checkNotNullParameter(appCompatImageView, "<set-?>");
            this.product_image = appCompatImageView;
        }

        public final void setProduct_rating(AppCompatRatingBar appCompatRatingBar) {
            Intrinsics.checkNotNullParameter(appCompatRatingBar, "<set-?>");
            this.product_rating = appCompatRatingBar;
        }

        public final void setTv_currentPrice(AppCompatTextView appCompatTextView) {
            Intrinsics.checkNotNullParameter(appCompatTextView, "<set-?>");
            this.tv_currentPrice = appCompatTextView;
        }

        public final void setTv_discountPercent(AppCompatTextView appCompatTextView) {
            Intrinsics.checkNotNullParameter(appCompatTextView, "<set-?>");
            this.tv_discountPercent = appCompatTextView;
        }

        public final void setTv_previousPrice(AppCompatTextView appCompatTextView) {
            Intrinsics.checkNotNullParameter(appCompatTextView, "<set-?>");
            this.tv_previousPrice = appCompatTextView;
        }
    }

    /**
     * onCategoryClickListener is not stored here: SubCategoryAdapterFactory captures it. Until a
     * nested row is first bound or filled, only the empty random list exists.
     */
    public HomeCategoryAdapter(Context context, CategoryAdapter.OnCategoryClickListener onCategoryClickListener, ProductAdapter.OnProductClickListener featuredOnClickListener, BrandClickListener brandOnClickListener, LoadMoreListener randomLoadMoreListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onCategoryClickListener, "onCategoryClickListener");
        Intrinsics.checkNotNullParameter(featuredOnClickListener, "featuredOnClickListener");
        Intrinsics.checkNotNullParameter(brandOnClickListener, "brandOnClickListener");
        Intrinsics.checkNotNullParameter(randomLoadMoreListener, "randomLoadMoreListener");
        this.context = context;
        this.featuredOnClickListener = featuredOnClickListener;
        this.brandOnClickListener = brandOnClickListener;
        this.randomLoadMoreListener = randomLoadMoreListener;
        this.randomProducts = new ArrayList();
        // One grid layout manager, built on first use with this adapter's context and reused for
        // every bind of the subcategory row.
        this.gridLayoutManagerLazy = LazyKt.lazy(new Function0<RtlGridLayoutManager>() {
            @Override
            public final RtlGridLayoutManager invoke() {
                return new RtlGridLayoutManager(HomeCategoryAdapter.this.getContext(), 2, false, 4, null);
            }
        });
        this.subCategoryListAdapterLazy = LazyKt.lazy(new SubCategoryAdapterFactory(onCategoryClickListener));
        this.specialAdapterLazy = LazyKt.lazy(SpecialAdapterFactory.INSTANCE);
        // Passing this adapter lets the brand adapter's taps travel through BrandClickForwarder to
        // brandOnClickListener.
        this.brandAdapterLazy = LazyKt.lazy(new BrandAdapterFactory(this));
        // The special and bestseller rows get separate ProductAdapter instances from identical
        // factories, so their product lists stay independent.
        this.bestsellerAdapterLazy = LazyKt.lazy(BestsellerAdapterFactory.INSTANCE);
    }

    private final ProductAdapter getBestsellerAdapter() {
        return (ProductAdapter) this.bestsellerAdapterLazy.getValue();
    }

    private final BrandAdapter getBrandAdapter() {
        return (BrandAdapter) this.brandAdapterLazy.getValue();
    }

    private final RtlGridLayoutManager getGridLayoutManager() {
        return (RtlGridLayoutManager) this.gridLayoutManagerLazy.getValue();
    }

    private final ProductAdapter getSpecialAdapter() {
        return (ProductAdapter) this.specialAdapterLazy.getValue();
    }

    private final CategoryAdapter getSubCategoryListAdapter() {
        return (CategoryAdapter) this.subCategoryListAdapterLazy.getValue();
    }

    /**
     * Only the brand adapter is updated. The title at position 2 reads the brand count when it is
     * bound, so it shows or hides on its next bind, for example after a notifyDataSetChanged from
     * the random-product methods.
     */
    public final void addBrands(List<BrandData> brands) {
        Intrinsics.checkNotNullParameter(brands, "brands");
        getBrandAdapter().setBrands(brands);
    }

    /**
     * Appends to whatever list randomProducts currently holds: the initial empty list, or the list
     * last given to addRandomProducts. The full rebind also rebinds the fixed rows, which
     * reattaches the nested adapters and refreshes the visibility of the titles.
     */
    public final void addMoreRandomProducts(List<Product> products) {
        Intrinsics.checkNotNullParameter(products, "products");
        this.randomProducts.addAll(products);
        notifyDataSetChanged();
    }

    /**
     * Like addProductsSpecial, this only fills the inner adapter; the title at position 6 picks up
     * the new count when it is next bound.
     */
    public final void addProductsBestseller(List<FeaturedProduct> products) {
        Intrinsics.checkNotNullParameter(products, "products");
        getBestsellerAdapter().addProducts(products);
    }

    public final void addProductsSpecial(List<FeaturedProduct> products) {
        Intrinsics.checkNotNullParameter(products, "products");
        getSpecialAdapter().addProducts(products);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later addMoreRandomProducts calls add
     * into that same list object.
     */
    public final void addRandomProducts(List<Product> products) {
        Intrinsics.checkNotNullParameter(products, "products");
        this.randomProducts = products;
        notifyDataSetChanged();
    }

    /**
     * The inner adapter is notified here so the grid redraws without a rebind of this adapter's
     * position 1.
     */
    public final void addSubCategories(List<Category> categories) {
        Intrinsics.checkNotNullParameter(categories, "categories");
        getSubCategoryListAdapter().addCategories(categories);
        getSubCategoryListAdapter().notifyDataSetChanged();
    }

    public final Context getContext() {
        return this.context;
    }

    // Positions 0..8 are the fixed header and section rows; random products follow them.
    @Override
    public int getItemCount() {
        // For example, no random products gives 9 rows, and three products give 12.
        return this.randomProducts.size() + 9;
    }

    @Override
    public int getItemViewType(int i) {
        // Using the position as the view type makes onCreateViewHolder switch on position. A
        // holder is then reused only at the same position, so a header holder never shows another
        // section's title.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The nested-list branches fill these two variables and fall through to the shared
        // setAdapter at the end. The header and product branches return early instead.
        RecyclerView rv_category;
        RecyclerView.Adapter subCategoryListAdapter;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // The holder's view type equals its position, so the switch selects which section
            // title this row carries.
            switch (headerViewHolder.getItemViewType()) {
                case 0:
                    TextView txt_title = headerViewHolder.getTxt_title();
                    Intrinsics.checkNotNullExpressionValue(txt_title, "holder.txt_title");
                    txt_title.setText("دسته بندی ها");
                    return;
                case 2:
                    // The title is hidden while the brand adapter holds no brands, so the header
                    // takes no space.
                    if (getBrandAdapter().getBrands().size() == 0) {
                        TextView txt_title2 = headerViewHolder.getTxt_title();
                        Intrinsics.checkNotNullExpressionValue(txt_title2, "holder.txt_title");
                        // GONE, so the empty section's header takes no space.
                        txt_title2.setVisibility(View.GONE);
                        return;
                    }
                    TextView txt_title3 = headerViewHolder.getTxt_title();
                    Intrinsics.checkNotNullExpressionValue(txt_title3, "holder.txt_title");
                    // Resetting to VISIBLE is needed because this same holder may have been hidden
                    // by an earlier bind that found no brands.
                    txt_title3.setVisibility(View.VISIBLE);
                    TextView txt_title4 = headerViewHolder.getTxt_title();
                    Intrinsics.checkNotNullExpressionValue(txt_title4, "holder.txt_title");
                    txt_title4.setText("برندهای این مجموعه");
                    return;
                case 4:
                    // The same empty check applies to the special products title. If the adapter
                    // is empty, the title is hidden; otherwise it is made visible again before its
                    // text is set.
                    if (getSpecialAdapter().getProducts().size() == 0) {
                        TextView txt_title5 = headerViewHolder.getTxt_title();
                        Intrinsics.checkNotNullExpressionValue(txt_title5, "holder.txt_title");
                        txt_title5.setVisibility(View.GONE);
                        return;
                    }
                    TextView txt_title6 = headerViewHolder.getTxt_title();
                    Intrinsics.checkNotNullExpressionValue(txt_title6, "holder.txt_title");
                    txt_title6.setVisibility(View.VISIBLE);
                    TextView txt_title7 = headerViewHolder.getTxt_title();
                    Intrinsics.checkNotNullExpressionValue(txt_title7, "holder.txt_title");
                    txt_title7.setText("پیشنهاد ما به شما");
                    return;
                case 6:
                    // The same empty check applies to the bestseller title, using the bestseller
                    // adapter's product count.
                    if (getBestsellerAdapter().getProducts().size() == 0) {
                        TextView txt_title8 = headerViewHolder.getTxt_title();
                        Intrinsics.checkNotNullExpressionValue(txt_title8, "holder.txt_title");
                        txt_title8.setVisibility(View.GONE);
                        return;
                    }
                    TextView txt_title9 = headerViewHolder.getTxt_title();
                    Intrinsics.checkNotNullExpressionValue(txt_title9, "holder.txt_title");
                    txt_title9.setVisibility(View.VISIBLE);
                    TextView txt_title10 = headerViewHolder.getTxt_title();
                    Intrinsics.checkNotNullExpressionValue(txt_title10, "holder.txt_title");
                    txt_title10.setText("پرفروش ترین ها");
                    return;
                case 8:
                    TextView txt_title11 = headerViewHolder.getTxt_title();
                    Intrinsics.checkNotNullExpressionValue(txt_title11, "holder.txt_title");
                    txt_title11.setText("سایر محصولات");
                    return;
                default:
                    return;
            }
        } else if (viewHolder instanceof CategoriesViewHolder) {
            rv_category = ((CategoriesViewHolder) viewHolder).getRv_category();
            Intrinsics.checkNotNullExpressionValue(rv_category, "holder.rv_category");
            // The shared lazily built grid manager is attached on every bind of position 1.
            rv_category.setLayoutManager(getGridLayoutManager());
            subCategoryListAdapter = getSubCategoryListAdapter();
        } else if (viewHolder instanceof FeaturedViewHolder) {
            FeaturedViewHolder featuredViewHolder = (FeaturedViewHolder) viewHolder;
            switch (featuredViewHolder.getItemViewType()) {
                case 5:
                    RecyclerView rv_featured = featuredViewHolder.getRv_featured();
                    Intrinsics.checkNotNullExpressionValue(rv_featured, "holder.rv_featured");
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL, and true reverses the
                    // layout, so items start from the far edge. A fresh manager is created on each
                    // bind.
                    rv_featured.setLayoutManager(new LinearLayoutManager(this.context, 0, true));
                    // The featured listener is set on each bind, so special product taps reach the
                    // same callback as random product taps.
                    getSpecialAdapter().setOnProductClickListener(this.featuredOnClickListener);
                    rv_category = featuredViewHolder.getRv_featured();
                    Intrinsics.checkNotNullExpressionValue(rv_category, "holder.rv_featured");
                    subCategoryListAdapter = getSpecialAdapter();
                    break;
                case 7:
                    RecyclerView rv_featured3 = featuredViewHolder.getRv_featured();
                    Intrinsics.checkNotNullExpressionValue(rv_featured3, "holder.rv_featured");
                    rv_featured3.setLayoutManager(new LinearLayoutManager(this.context, 0, true));
                    // The bestseller row is wired the same way as the special row, with its own
                    // adapter instance.
                    getBestsellerAdapter().setOnProductClickListener(this.featuredOnClickListener);
                    rv_category = featuredViewHolder.getRv_featured();
                    Intrinsics.checkNotNullExpressionValue(rv_category, "holder.rv_featured");
                    subCategoryListAdapter = getBestsellerAdapter();
                    break;
                // Only positions 5 and 7 use FeaturedViewHolder, so this branch leaves the list
                // untouched.
                default:
                    return;
            }
        } else if (viewHolder instanceof BrandsViewHolder) {
            rv_category = ((BrandsViewHolder) viewHolder).getRv_brands();
            // The brand list is also horizontal and reversed, taking its context from the
            // RecyclerView itself.
            rv_category.setLayoutManager(new LinearLayoutManager(rv_category.getContext(), 0, true));
            subCategoryListAdapter = getBrandAdapter();
        } else if (viewHolder instanceof ProductViewHolder) {
            // Fixed rows occupy positions 0 through 8, so position 9 maps to index 0 and position
            // 12 to index 3.
            Product product = this.randomProducts.get(i - 9);
            ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
            productViewHolder.getName().setText(product.getName());
            PreviewImage previewImage = product.getPreviewImage();
            // When the product has no preview image, Glide is given a null path instead of a URL.
            Glide.with(productViewHolder.getProduct_image()).load(previewImage != null ? previewImage.getPath() : null).into(productViewHolder.getProduct_image());
            productViewHolder.getProduct_rating().setRating(product.getPoints());
            // Without an offer, -100 is passed for both prices and the offer is null.
            PriceFormatter.INSTANCE.calculatePriceInList(productViewHolder.getTv_currentPrice(), productViewHolder.getTv_previousPrice(), productViewHolder.getTv_discountPercent(), product.getOffers().size() > 0 ? ((Offer) product.getOffers().get(0)).getPreviousPrice() / 10 : -100L, product.getOffers().size() > 0 ? ((Offer) product.getOffers().get(0)).getCurrentPrice() / 10 : -100L, product.getOffers().size() > 0 ? (Offer) product.getOffers().get(0) : null);
            // The listener is replaced on every bind, so a tap always reports the product
            // currently shown in this row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Only the product id comes from the random product. The other FeaturedProduct
                    // constructor arguments are fixed values.
                    HomeCategoryAdapter.this.featuredOnClickListener.onProductClick(new FeaturedProduct(product.getId(), "", 0, null, new java.util.ArrayList<>(), null, 1));
                }
            });
            return;
        } else {
            return;
        }
        // This is the shared final step for the subcategory, brand, special and bestseller
        // branches, which reach it with a list and its adapter set.
        rv_category.setAdapter(subCategoryListAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Positions 0, 2, 4, 6 and 8 inflate the title layout; 1 inflates the subcategory list, 3
        // the brand list, and 5 and 7 the featured list.
        switch (i) {
            case 0:
                View inflateView = Helpers.inflateView(viewGroup, R.layout.item_cat_header, viewGroup, false, "LayoutInflater.from(pare…at_header, parent, false)");
                return new HeaderViewHolder(inflateView);
            case 1:
                View inflateView2 = Helpers.inflateView(viewGroup, R.layout.item_cat_rvcategories, viewGroup, false, "LayoutInflater.from(pare…ategories, parent, false)");
                return new CategoriesViewHolder(inflateView2);
            case 2:
                View inflateView3 = Helpers.inflateView(viewGroup, R.layout.item_cat_header, viewGroup, false, "LayoutInflater.from(pare…at_header, parent, false)");
                return new HeaderViewHolder(inflateView3);
            case 3:
                View inflateView4 = Helpers.inflateView(viewGroup, R.layout.item_rv_brands, viewGroup, false, "LayoutInflater.from(pare…rv_brands, parent, false)");
                return new BrandsViewHolder(inflateView4);
            case 4:
                View inflateView5 = Helpers.inflateView(viewGroup, R.layout.item_cat_header, viewGroup, false, "LayoutInflater.from(pare…at_header, parent, false)");
                return new HeaderViewHolder(inflateView5);
            case 5:
                View inflateView6 = Helpers.inflateView(viewGroup, R.layout.item_cat_rvfeatured, viewGroup, false, "LayoutInflater.from(pare…vfeatured, parent, false)");
                return new FeaturedViewHolder(inflateView6);
            case 6:
                View inflateView7 = Helpers.inflateView(viewGroup, R.layout.item_cat_header, viewGroup, false, "LayoutInflater.from(pare…at_header, parent, false)");
                return new HeaderViewHolder(inflateView7);
            case 7:
                View inflateView8 = Helpers.inflateView(viewGroup, R.layout.item_cat_rvfeatured, viewGroup, false, "LayoutInflater.from(pare…vfeatured, parent, false)");
                return new FeaturedViewHolder(inflateView8);
            case 8:
                View inflateView9 = Helpers.inflateView(viewGroup, R.layout.item_cat_header, viewGroup, false, "LayoutInflater.from(pare…at_header, parent, false)");
                return new HeaderViewHolder(inflateView9);
            default:
                // Every view type from 9 up is a random product row, using the grid row layout.
                View inflateView10 = Helpers.inflateView(viewGroup, R.layout.layout_product_grid_row, viewGroup, false, "LayoutInflater.from(pare…_grid_row, parent, false)");
                return new ProductViewHolder(inflateView10);
        }
    }

    @Override
    public void onLoadMore() {
        // The request is passed on to the listener given to the constructor. Results are expected
        // back through addMoreRandomProducts, which appends them and rebinds the list.
        this.randomLoadMoreListener.onLoadMoreRandom();
    }
}
