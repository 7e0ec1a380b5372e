// A small working replacement of androidx.databinding.ObservableField, written for this project.
package androidx.databinding;

import java.io.Serializable;

/**
 * set notifies (property id 0) only when a different object is set.
 */
public class ObservableField<T> extends BaseObservable implements Serializable {

    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
