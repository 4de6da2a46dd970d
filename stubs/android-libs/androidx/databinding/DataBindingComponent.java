// Stand-in for the androidx.databinding runtime library (not served by any registry), written for
// this app from its callers. The app declares no binding adapters that need a component, so the
// interface has no methods.
package androidx.databinding;

public interface DataBindingComponent {
}
