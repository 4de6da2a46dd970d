/*
 * Lets the user pick one string from a horizontal row and returns it through a static listener.
 * newInstance stores a JSON array of strings in the arguments, and onCreate reads it back.
 * onViewCreated then finds the views and runs init, which parses the array with Gson into the
 * adapter, selects the first entry and wires the submit button. Row clicks come back through
 * onItemClick, which records the chosen string and asks the adapter to repaint. Submit sends the
 * recorded string to the listener, if one is set, and dismisses the dialog.
 */
package app.product.counter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalnorix.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CounterDialogFragment extends DialogFragment implements CounterAdapter.CounterItemClickListener {
    /**
     * Static, so every instance shares it and it outlives each dialog; only Companion.setListener
     * assigns it.
     */
    private static ProductCountListener listener;
    /**
     * Raw JSON text from the arguments; stays null if the fragment was created without arguments.
     */
    private String values;
    private RecyclerView recyclerView;
    private CounterAdapter counterAdapter;
    private LinearLayout submit;
    /**
     * The string submit will send; starts as the first entry and is replaced on each row click.
     */
    private String value;

    public static final CounterDialogCompanion Companion = new CounterDialogCompanion(null);
    private static final String KEY_VALUES = "KEY_VALUES";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the same key newInstance writes, so the fragment must be built through
            // newInstance for init to get data.
            values = requireArguments().getString(KEY_VALUES);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_counter, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // full width, height wraps the content
                    window.setLayout(-1, -2);
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // findViews must run first, since init reads recyclerView and submit.
        findViews(view);
        init();
    }

    private final void findViews(View view) {
        View findViewById = view.findViewById(R.id.fragmentCounter_rv_values);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.fragmentCounter_rv_values)");
        this.recyclerView = (RecyclerView) findViewById;
        findViewById = view.findViewById(R.id.fragmentCounter_ll_submit);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.fragmentCounter_ll_submit)");
        this.submit = (LinearLayout) findViewById;
    }

    private final void init() {
        // the values arrive as a JSON array of strings
        Type typeToken = (new StringListTypeToken()).getType();
        // For text such as ["1","2","3"] this yields a three-element ArrayList; null text makes
        // Gson return null, which the next check rejects.
        Object listObject = (new Gson()).fromJson(this.values, typeToken);
        Intrinsics.checkNotNullExpressionValue(listObject, "Gson().fromJson(values, typeToken)");
        List list = (ArrayList) listObject;
        this.counterAdapter = new CounterAdapter((ArrayList) list, (CounterAdapter.CounterItemClickListener)this);
        RecyclerView recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        CounterAdapter adapter = this.counterAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("counterAdapter");
        }
        recycler.setAdapter(adapter);
        recycler = this.recyclerView;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
        }
        // Orientation 0 lays the rows out side by side, scrolling horizontally.
        recycler.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext(), 0, false)));
        adapter = this.counterAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("counterAdapter");
        }
        // Highlight and stored value both start at index 0, so submitting without a click sends
        // the first entry; the list must hold at least one entry for the get below to succeed.
        adapter.selectedFirstItem();
        Object obj = list.get(0);
        Intrinsics.checkNotNullExpressionValue(obj, "values[0]");
        this.value = (String)obj;
        obj = this.submit;
        if (obj == null) {
            Intrinsics.throwUninitializedPropertyAccessException("submit");
        }
        ((View)obj).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Read at click time, so a listener set after the dialog was shown is still used;
                // with none set the choice is dropped and the dialog still closes.
                ProductCountListener productCountListener = CounterDialogFragment.Companion.getListener();
                if (productCountListener != null) {
                    productCountListener.onProductCountItemClick(value);
                }

                // Unlike dismiss, this does not throw when the host's state has already been
                // saved.
                CounterDialogFragment.this.dismissAllowingStateLoss();
            }
        }));
    }

    /**
     * The adapter has already moved its selected index to the clicked row before calling this, so
     * only the value is kept here and the rows are rebound.
     */
    @Override
    public void onItemClick(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
        CounterAdapter adapter = this.counterAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("counterAdapter");
        }

        adapter.selectedItem();
    }

    public static final class CounterDialogCompanion {
        public final ProductCountListener getListener() {
            return CounterDialogFragment.listener;
        }

        public final void setListener(ProductCountListener listener) {
            CounterDialogFragment.listener = listener;
        }

        public final CounterDialogFragment newInstance(String values) {
            Intrinsics.checkNotNullParameter(values, "values");
            CounterDialogFragment fragment = new CounterDialogFragment();
            Bundle bundle = new Bundle();
            // Same text as KEY_VALUES, which onCreate reads back.
            bundle.putString("KEY_VALUES", values);
            fragment.setArguments(bundle);
            return fragment;
        }

        private CounterDialogCompanion() {}

        public CounterDialogCompanion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public interface ProductCountListener {
        void onProductCountItemClick(String item);
    }
}
