// Stand-in for the data binding runtime (android.databinding, not served by any registry):
// the component interface that generated bindings pass around. The app declares no binding adapters.
package android.databinding;

public interface DataBindingComponent {
}
