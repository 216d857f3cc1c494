package androidx.databinding;

/**
 * The app's binding component: the app has no binding adapters that need an instance, so it is
 * empty.
 */
public interface DataBindingComponent {
}
