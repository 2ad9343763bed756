/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
 * for each app (databinding-runtime is not served). The app has no instance binding adapters, so the
 * component has no members: it is only the type that the bindings and mappers pass around.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
