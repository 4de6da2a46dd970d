// Stand-in for the androidx.databinding runtime library (not served by any registry), written for
// this app from its callers: the base of the generated binding classes in app.databinding.
//
// Differences from a full runtime that this app does not need: no observable fields (subclasses
// pass localFieldCount 0), no included layouts (IncludedLayouts is always null), no lifecycle
// owner. A requested rebind runs on the main looper's next turn, or earlier through
// executePendingBindings().
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding implements Observable {
    /** View tag key under which a root keeps its binding: the app's id resource "dataBinding". */
    private static final int BINDING_TAG_KEY = com.zalnorix.R.id.dataBinding;
    private static final String BINDING_TAG_PREFIX = "binding_";

    private static Handler mainHandler;

    private final View mRoot;
    private boolean mRebindScheduled;
    private CallbackRegistry<OnPropertyChangedCallback, Observable, Void> mCallbacks;
    private final Runnable mRebindRunnable = this::executePendingBindings;

    /** Layouts included with bindings of their own; none of this app's layouts has one. */
    protected static class IncludedLayouts {
    }

    /** The component and field count are unused: no adapter needs one, no field is observed. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Brings the views up to date now if any value changed since the last pass. */
    public void executePendingBindings() {
        synchronized (this) {
            mRebindScheduled = false;
        }
        if (hasPendingBindings()) executeBindings();
    }

    /** Schedules executePendingBindings() on the main thread, once until it runs. */
    protected void requestRebind() {
        synchronized (this) {
            if (mRebindScheduled) return;
            mRebindScheduled = true;
        }
        synchronized (ViewDataBinding.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(mRebindRunnable);
    }

    /** Marks root as this binding's root, so DataBindingUtil.bind/getBinding return this. */
    protected void setRootTag(View root) {
        root.setTag(BINDING_TAG_KEY, this);
    }

    static ViewDataBinding getBindingFromRoot(View view) {
        if (view == null) return null;
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks == null) {
            mCallbacks = new CallbackRegistry<>(
                    new CallbackRegistry.NotifierCallback<OnPropertyChangedCallback, Observable, Void>() {
                        @Override
                        public void onNotifyCallback(OnPropertyChangedCallback callback,
                                Observable sender, int fieldId, Void unused) {
                            callback.onPropertyChanged(sender, fieldId);
                        }
                    });
        }
        mCallbacks.add(callback);
    }

    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (mCallbacks != null) mCallbacks.remove(callback);
    }

    /** Tells the registered callbacks that the variable with id fieldId changed. */
    public void notifyPropertyChanged(int fieldId) {
        CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
        synchronized (this) {
            callbacks = mCallbacks;
        }
        if (callbacks != null) callbacks.notifyCallbacks(this, fieldId, null);
    }

    /**
     * Collects the views of a layout into an array of numBindings slots: the root in slot 0 when
     * it carries a tag (its "layout/name_0" tag), a view tagged "binding_N" in slot N, and an
     * untagged-for-binding view whose id viewsWithIds maps to a slot in that slot if still empty.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, true, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, boolean isRoot, Object[] bindings,
            SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : null;
        int slot = -1;
        if (text != null && text.startsWith(BINDING_TAG_PREFIX)) {
            slot = parseSlot(text.substring(BINDING_TAG_PREFIX.length()));
        } else if (isRoot && tag != null) {
            slot = 0;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int mapped = viewsWithIds.get(view.getId(), -1);
            if (mapped >= 0 && mapped < bindings.length && bindings[mapped] == null) slot = mapped;
        }
        if (slot >= 0 && slot < bindings.length) bindings[slot] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), false, bindings, viewsWithIds);
            }
        }
    }

    private static int parseSlot(String number) {
        try {
            return Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Inflates layoutId and returns its binding (see DataBindingUtil.inflate). */
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /** The binding of view, the root of layoutId: the existing one or a new one. */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        ViewDataBinding existing = getBindingFromRoot(view);
        return existing != null ? existing
                : DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }
}
