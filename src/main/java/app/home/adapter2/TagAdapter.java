/*
 * Shows a list of tags, each as a row whose image is loaded with Glide from the tag's preview
 * path, and forwards row clicks to a required listener. The context given to the constructor is
 * used for inflating and for Glide. setTags swaps the backing list without notifying.
 */
package app.home.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalnorix.R;

import app.db.ViewIds;
import app.db.offer.Tag;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    @NotNull
    private final Context context;
    @NotNull
    private List<Tag> tags;
    @NotNull
    private final OnTagClickListener onTagClickListener;

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    @Override
    public void onBindViewHolder(@NotNull TagAdapter.TagViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.bind(this.tags.get(position));
    }

    @NotNull
    @Override
    public TagAdapter.TagViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Rows are inflated with the stored context, not the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tag_item_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(cont…_item_row, parent, false)");

        return new TagViewHolder(view);
    }




    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public TagViewHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        public final void bind(@NotNull Tag tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            // The image is loaded only when both the preview image and its path are non-null.
            // Otherwise the ImageView is left as it was, which in a recycled row means the image
            // last loaded into it.
            if (tag.getPreviewImage() != null && tag.getPreviewImage().getPath() != null) {
                String imagePath = tag.getPreviewImage().getPath();
                RequestBuilder<Drawable> requestBuilder = Glide.with(TagAdapter.this.getContext()).load(imagePath);
                View view = this.itemView;
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                // The view is looked up in the item view on each bind. The layout must contain
                // ViewIds.imv_tag, or the cast hands a null view to Glide.
                requestBuilder.into((ImageView) view.findViewById(ViewIds.imv_tag));
            }

            // The listener is reset on every bind, so a recycled row reports the tag it now shows.
            // The listener is non-null by construction, so no check is needed.
            this.itemView.setOnClickListener((new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TagAdapter.this.getOnTagClickListener().onTagClick(tag);
                }
            }));
        }

    }



        public interface OnTagClickListener {
        void onTagClick(@NotNull Tag tag);

    }

    /**
     * All three arguments are checked for null and throw if missing. The tags list is kept by
     * reference.
     */
    public TagAdapter(@NotNull Context context, @NotNull List<Tag> tags, @NotNull OnTagClickListener onTagClickListener) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(onTagClickListener, "onTagClickListener");
        this.context = context;
        this.tags = tags;
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Only the reference is replaced and no notify call is made, so the RecyclerView picks up the
     * new list only after the caller notifies the adapter.
     */
    public final void setTags(@NotNull List<Tag> tags) {
        Intrinsics.checkNotNullParameter(tags, "<set-?>");
        this.tags = tags;
    }

    @NotNull
    public final List<Tag> getTags() {
        return this.tags;
    }

    @NotNull
    public final OnTagClickListener getOnTagClickListener() {
        return this.onTagClickListener;
    }
}
