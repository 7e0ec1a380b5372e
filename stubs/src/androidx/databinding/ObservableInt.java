// A small working replacement of androidx.databinding.ObservableInt, written for this project.
package androidx.databinding;

import java.io.Serializable;

/**
 * set notifies (property id 0) only when the value changes.
 */
public class ObservableInt extends BaseObservable implements Serializable {

    private int mValue;

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
