/*
 * Shows a RecyclerView list of account rows, each built from a two-int array holding an image
 * resource and a string resource. onCreateViewHolder inflates the row layout, onBindViewHolder
 * hands the array for the position to the holder, and the holder sets icon and text and installs a
 * click handler that reports the clicked adapter position to the listener.
 */
package app.account.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnorix.R;

import java.util.List;

public final class AccountItemAdapter extends RecyclerView.Adapter<AccountItemAdapter.AccountItemViewHolder> {
    public interface OnAccountItemClickListener {
        void onAccountItemClick(int position);
    }

    /**
     * Each array is read as index 0 for the image and index 1 for the text, so an array shorter
     * than two throws when its row binds.
     */
    private List<int[]> items; // icon resource, text resource
    /**
     * Read when a row is clicked, not when it binds, so a listener swapped in or set to null later
     * takes effect on rows already on screen.
     */
    OnAccountItemClickListener onAccountItemClickListener;

    public AccountItemAdapter(@NonNull List<int[]> items, OnAccountItemClickListener onAccountItemClickListener) {
        this.items = items;
        this.onAccountItemClickListener = onAccountItemClickListener;
    }

    @NonNull
    @Override
    public AccountItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_account_item_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AccountItemViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final class AccountItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView icon;
        private AppCompatTextView text;

        public AccountItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.account_item_icon);
            this.text = itemView.findViewById(R.id.account_item_text);
        }

        public void bind(@NonNull int[] item) {
            this.icon.setImageResource(item[0]);
            this.text.setText(item[1]);

            // The handler is replaced on every bind; getAdapterPosition gives the holder's current
            // position, which RecyclerView reports as NO_POSITION (-1) while the row is not bound.
            itemView.setOnClickListener(v -> {
                final OnAccountItemClickListener listener = AccountItemAdapter.this.onAccountItemClickListener;
                if (listener != null) {
                    listener.onAccountItemClick(this.getAdapterPosition());
                }
            });
        }
    }
}
