// Stand-in for the data binding runtime (androidx.databinding), written from the project's calls.
package androidx.databinding;

/**
 * The component the bindings pass around; the project declares no binding adapters that need an
 * instance, so it has no members.
 */
public interface DataBindingComponent {
}
