// Stand-in for the data binding runtime (androidx.databinding), written from the project's calls.
package androidx.databinding;

/** A boolean holder that tells its observers when set() changes it. */
public class ObservableBoolean extends BaseObservable {
    private boolean value;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        this.value = value;
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
