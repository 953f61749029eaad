package androidx.databinding;

/**
 * Component handed to the bindings; the app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
