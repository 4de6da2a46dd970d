// Stand-in for the androidx.databinding runtime library (not served by any registry), written for
// this app from its callers: the base of the generated mappers that turn a layout id into a
// binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout whose single root is view, or null if this mapper lacks it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId);

    /** The binding for a layout with several roots (merge), or null if this mapper lacks it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId);

    /** The layout id for a root tag such as "layout/name_0", or 0 if unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a binding variable id, or null if unknown. */
    public abstract String convertBrIdToString(int id);

    /** Mappers of the modules this one depends on, also asked for their layouts. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
