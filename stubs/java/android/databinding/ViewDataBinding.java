// Stand-in for the data binding runtime (android.databinding, not served by any registry):
// the base of the generated bindings. It finds the bound views by id and by their
// "layout/..._N" / "binding_N" tags, keeps itself on the root view, listens to the observables
// the binding registers and runs the binding pass on the main thread.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding extends BaseObservable {
    /** Key of the root view's tag that holds its binding (an application-range id no resource uses). */
    private static final int BINDING_TAG = 0x7f7fff01;
    private static final String BINDING_PREFIX = "binding_";
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final View mRoot;
    private final Observable[] mObserved;
    private final Observable.OnPropertyChangedCallback[] mListeners;
    protected final DataBindingComponent mBindingComponent;
    private boolean mPendingRebind;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mObserved = new Observable[localFieldCount];
        mListeners = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /**
     * Runs executeBindings only when bindings are pending. Unlike the library, this stub has no
     * guard against re-entry, runs no rebind callbacks and does not go on to execute included
     * child bindings.
     */
    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    /**
     * Posts the rebind to the main Handler right away. The library schedules it with a
     * Choreographer frame callback on newer platforms. The library's runnable also waits until the
     * root view is attached to a window, which this stub's runnable never checks.
     */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        sMainHandler.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(BINDING_TAG);
    }

    /** Listens to observable in slot localFieldId instead of what that slot held; null only stops listening. */
    protected boolean updateRegistration(final int localFieldId, Observable observable) {
        Observable old = mObserved[localFieldId];
        if (old == observable) return false;
        if (old != null) old.removeOnPropertyChangedCallback(mListeners[localFieldId]);
        mObserved[localFieldId] = observable;
        if (observable == null) return true;
        if (mListeners[localFieldId] == null) {
            // This callback is a strong listener that holds this binding, so an observable keeps
            // the binding alive while registered. The library registers through weak listeners so
            // that an observable does not retain its binding.
            mListeners[localFieldId] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (mObserved[localFieldId] == sender && onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
        }
        observable.addOnPropertyChangedCallback(mListeners[localFieldId]);
        return true;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                                   boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * The includes argument is ignored, so an included layout's view is only mapped by its tag or
     * id. Unlike the library, no binding is made for an included layout.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (!isRoot && getBinding(view) != null) return;
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = tagIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_PREFIX)) {
            index = tagIndex(tag, BINDING_PREFIX.length());
        }
        if (index < 0 && view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int tagIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) return -1;
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Included layouts of a binding; the app's layouts include none. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }
}
