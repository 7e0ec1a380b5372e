/*
 * Connects data-binding layouts to their binding classes. A root view's layout resource id is
 * mapped to a small local number, the view's tag is checked, and the matching binding
 * implementation is built. Two nested tables, filled in static blocks, handle the reverse lookup
 * from a tag string to a layout id and give names for the variable ids in BR. The lookup array,
 * the switch and the tag table must all list the same eight layouts and tags, or a layout will
 * resolve in one direction but not the other.
 */
package com.belvelin.kingkong;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvelin.kingkong.databinding.ActivityAboutBindingImpl;
import com.belvelin.kingkong.databinding.ActivityCtrlBindingImpl;
import com.belvelin.kingkong.databinding.ActivityLoginBindingImpl;
import com.belvelin.kingkong.databinding.ActivityMainBindingImpl;
import com.belvelin.kingkong.databinding.ActivitySocketBindingImpl;
import com.belvelin.kingkong.databinding.FragmentLoginBindingImpl;
import com.belvelin.kingkong.databinding.FragmentRegisterBindingImpl;
import com.belvelin.kingkong.databinding.FragmentShowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCTRL = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSOCKET = 5;

  private static final int LAYOUT_FRAGMENTLOGIN = 6;

  private static final int LAYOUT_FRAGMENTREGISTER = 7;

  private static final int LAYOUT_FRAGMENTSHOW = 8;

  /**
   * Keys are R.layout resource ids and values are the local constants 1 to 8. Zero is left unused
   * because SparseIntArray.get returns 0 for a missing key, and the callers read that as a layout
   * not in this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelin.kingkong.R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelin.kingkong.R.layout.activity_ctrl, LAYOUT_ACTIVITYCTRL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelin.kingkong.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelin.kingkong.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelin.kingkong.R.layout.activity_socket, LAYOUT_ACTIVITYSOCKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelin.kingkong.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelin.kingkong.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.belvelin.kingkong.R.layout.fragment_show, LAYOUT_FRAGMENTSHOW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_ctrl gives 2 and selects the activity_ctrl case, while a
    // layout id not put in the static block gives 0, skips the whole block and ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout with a known id but no tag on its root cannot be matched to a binding, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // Each case accepts only the one tag ending in _0 for its layout; any other tag on a
          // view of this layout throws instead of building a binding over the wrong views.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCTRL: {
          if ("layout/activity_ctrl_0".equals(tag)) {
            return new ActivityCtrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ctrl is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOCKET: {
          if ("layout/activity_socket_0".equals(tag)) {
            return new ActivitySocketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_socket is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOW: {
          if ("layout/fragment_show_0".equals(tag)) {
            return new FragmentShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every known case either returns
    // or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked; no case here builds a binding from
    // several views, so even a tagged known layout ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from a view tag to its R.layout id; a null tag and an unknown tag both give
    // 0, so callers see a single not-found value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the name registered in InnerBrLookup, so 0 gives "_all" and 1 gives "viewModel"; for
    // any other id SparseArray.get gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper of the base adapters library, so that its bindings are resolved together
    // with the layouts listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * As a nested class, this table is filled in its static block only when the class is first
     * used; its ids must match the constants in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are exactly the tag strings checked in getDataBinder, so
     * getLayoutId("layout/fragment_show_0") returns R.layout.fragment_show.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/activity_about_0", com.belvelin.kingkong.R.layout.activity_about);
      sKeys.put("layout/activity_ctrl_0", com.belvelin.kingkong.R.layout.activity_ctrl);
      sKeys.put("layout/activity_login_0", com.belvelin.kingkong.R.layout.activity_login);
      sKeys.put("layout/activity_main_0", com.belvelin.kingkong.R.layout.activity_main);
      sKeys.put("layout/activity_socket_0", com.belvelin.kingkong.R.layout.activity_socket);
      sKeys.put("layout/fragment_login_0", com.belvelin.kingkong.R.layout.fragment_login);
      sKeys.put("layout/fragment_register_0", com.belvelin.kingkong.R.layout.fragment_register);
      sKeys.put("layout/fragment_show_0", com.belvelin.kingkong.R.layout.fragment_show);
    }
  }
}
