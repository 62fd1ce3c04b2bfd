package androidx.databinding;

/**
 * The component that the data binding compiler writes for an app: one getter per binding adapter
 * class with instance methods. This app's binding adapters are all static, so it has none.
 */
public interface DataBindingComponent {
}
