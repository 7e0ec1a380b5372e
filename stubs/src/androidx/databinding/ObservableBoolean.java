// A small working replacement of androidx.databinding.ObservableBoolean, written for this project.
package androidx.databinding;

import java.io.Serializable;

/**
 * set notifies (property id 0) only when the value changes.
 */
public class ObservableBoolean extends BaseObservable implements Serializable {

    private boolean mValue;

    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
