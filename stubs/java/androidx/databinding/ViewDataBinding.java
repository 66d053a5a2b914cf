// Stand-in for the data binding runtime (androidx.databinding), written from the project's calls.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated bindings: holds the root view, the observed fields (Observable and
 * LiveData, each in a numbered slot), and re-runs executeBindings when one of them changes.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Root view -> the binding bound to it (the views' own tags are left to the layouts). */
    private static final Map<View, ViewDataBinding> ROOT_BINDINGS = new WeakHashMap<View, ViewDataBinding>();

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final Object[] mRegistrations;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOwnerObserver;
    private boolean mPendingRebind;
    private boolean mExecuting;
    private boolean mRegistering;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // The library's rebind runnable first checks that the root view is attached to a
            // window and, if it is not, waits for it to be reattached; this stub runs the pending
            // bindings at once, whether or not the root is attached.
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mRegistrations = new Object[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    /** Schedules executePendingBindings on the main thread (once the lifecycle owner is started). */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // runs on ON_START
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This stub posts the rebind to a main-thread Handler, so it runs as a plain message; the
        // library instead schedules it as a Choreographer frame callback on the main thread, so
        // that it runs just before the next frame.
        MAIN.post(mRebindRunnable);
    }

    /** Runs the pending bindings now (those of the containing binding, if this one is included). */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Marks an included binding as run by this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** LiveData fields are observed for this owner; bindings wait while it is not started. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOwnerObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOwnerObserver == null) {
                mOwnerObserver = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_START) {
                            executePendingBindings();
                        }
                    }
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOwnerObserver);
        }
        for (Object registration : mRegistrations) {
            if (registration instanceof LiveDataSlot) {
                ((LiveDataSlot) registration).observe(lifecycleOwner);
            }
        }
    }

    /** Puts an Observable (an observable value or an included binding) in slot localFieldId. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (isRegistered(localFieldId, observable)) {
            return false;
        }
        unregister(localFieldId);
        if (observable != null) {
            mRegistrations[localFieldId] = new ObservableSlot(localFieldId, observable);
        }
        return true;
    }

    /** Puts a LiveData in slot localFieldId; it is observed for the lifecycle owner. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        if (isRegistered(localFieldId, liveData)) {
            return false;
        }
        unregister(localFieldId);
        if (liveData != null) {
            LiveDataSlot slot = new LiveDataSlot(localFieldId, liveData);
            mRegistrations[localFieldId] = slot;
            slot.observe(mLifecycleOwner);
        }
        return true;
    }

    private boolean isRegistered(int localFieldId, Object target) {
        Object registration = mRegistrations[localFieldId];
        if (registration instanceof ObservableSlot) {
            return ((ObservableSlot) registration).target == target;
        }
        return registration instanceof LiveDataSlot && ((LiveDataSlot) registration).target == target;
    }

    private void unregister(int localFieldId) {
        Object registration = mRegistrations[localFieldId];
        if (registration instanceof ObservableSlot) {
            ObservableSlot slot = (ObservableSlot) registration;
            slot.target.removeOnPropertyChangedCallback(slot);
        } else if (registration instanceof LiveDataSlot) {
            ((LiveDataSlot) registration).observe(null);
        }
        mRegistrations[localFieldId] = null;
    }

    private void handleFieldChange(int localFieldId, Object sender, int fieldId) {
        if (mRegistering) {
            return; // LiveData hands its current value to a new observer; the pass reading it is running
        }
        if (onFieldChange(localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    /**
     * This callback is an inner class, so any Observable it is added to keeps the whole binding
     * strongly reachable until unregister removes it; the library's listeners reach the binding
     * only through a weak reference.
     */
    private final class ObservableSlot extends Observable.OnPropertyChangedCallback {
        final int localFieldId;
        final Observable target;

        ObservableSlot(int localFieldId, Observable target) {
            this.localFieldId = localFieldId;
            this.target = target;
            target.addOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleFieldChange(localFieldId, sender, propertyId);
        }
    }

    private final class LiveDataSlot implements androidx.lifecycle.Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;
        private boolean observing;

        LiveDataSlot(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @SuppressWarnings("unchecked")
        void observe(LifecycleOwner owner) {
            if (observing) {
                target.removeObserver(this);
                observing = false;
            }
            if (owner != null) {
                mRegistering = true;
                try {
                    ((LiveData<Object>) target).observe(owner, this);
                } finally {
                    mRegistering = false;
                }
                observing = true;
            }
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, target, 0);
        }
    }

    protected void setRootTag(View view) {
        // This stub records the root-to-binding link in the static weak map, and the view's own
        // tags stay untouched; the library stores the binding as a keyed tag on the view itself.
        ROOT_BINDINGS.put(view, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            ROOT_BINDINGS.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : ROOT_BINDINGS.get(view);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /**
     * Walks the view tree under root and returns its views by binding index: a view tagged
     * "layout/name_N" (the root) or "binding_N" goes to index N, a view whose id is in
     * viewsWithIds to the index given there, and an included layout's root (tagged
     * "layout/name_N", named in includes for its parent's index) to its binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            index = parseIndex(tagText, tagText.lastIndexOf('_') + 1);
        } else if (tagText != null && tagText.startsWith("binding_")) {
            index = parseIndex(tagText, "binding_".length());
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else {
            int id = view.getId();
            int idIndex = id > 0 && viewsWithIds != null ? viewsWithIds.get(id, -1) : -1;
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && index >= 0 ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int include = includedNames == null ? -1 : findInclude(includedNames, child.getTag());
            if (include >= 0) {
                int bindingIndex = includes.indexes[index][include];
                if (bindings[bindingIndex] == null) {
                    bindings[bindingIndex] = DataBindingUtil.bind(bindingComponent, child,
                            includes.layoutIds[index][include]);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The include whose layout name the child's "layout/name_N" tag carries, or -1. */
    private static int findInclude(String[] names, Object tag) {
        if (!(tag instanceof String) || !((String) tag).startsWith("layout")) {
            return -1;
        }
        String text = (String) tag;
        int slash = text.indexOf('/');
        int underscore = text.lastIndexOf('_');
        if (slash < 0 || underscore <= slash) {
            return -1;
        }
        String name = text.substring(slash + 1, underscore);
        for (int i = 0; i < names.length; i++) {
            if (name.equals(names[i])) {
                return i;
            }
        }
        return -1;
    }

    private static int parseIndex(String tag, int start) {
        try {
            return Integer.parseInt(tag.substring(start));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /** For each binding index holding includes: the included layouts' names, binding indexes and ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
