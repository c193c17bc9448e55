package androidx.databinding;

/**
 * Stands in for the interface the data-binding compiler generates in every app that uses data
 * binding (there is no such compiler here); ViewDataBinding names it. The app has no binding
 * adapters, so it is empty.
 */
public interface DataBindingComponent {
}
