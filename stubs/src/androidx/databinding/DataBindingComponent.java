// A small working replacement of androidx.databinding.DataBindingComponent, written for this project.
package androidx.databinding;

/**
 * Passed through to the bindings; this project declares no binding adapters that need one.
 */
public interface DataBindingComponent {
}
