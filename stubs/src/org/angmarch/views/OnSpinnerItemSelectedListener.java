// A small working replacement of org.angmarch.views.OnSpinnerItemSelectedListener, written for
// this project.
package org.angmarch.views;

import android.view.View;

/**
 * Called when the user picks an entry from a NiceSpinner's list.
 */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
