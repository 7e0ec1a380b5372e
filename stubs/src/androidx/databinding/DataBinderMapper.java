// A small working replacement of androidx.databinding.DataBinderMapper, written for this project.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Makes the binding for a layout id; null when the layout is not this mapper's.
 */
public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * Further mappers that DataBindingUtil also asks.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
