package android.databinding;

/**
 * The component the data binding compiler generates per app. The app declares no binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
