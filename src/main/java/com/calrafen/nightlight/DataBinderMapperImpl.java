/*
 * Resolves data binding classes for three layouts. A layout resource id is first turned into a
 * small internal code. The view's tag then picks the binding class, with the landscape class
 * chosen for a tag starting with layout-land. getLayoutId goes the other way, from a tag to a
 * resource id, and convertBrIdToString turns binding ids into names. collectDependencies lists one
 * further mapper from the data binding library's base adapters package.
 */
package com.calrafen.nightlight;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.calrafen.nightlight.databinding.MiActivityIntroBindingImpl;
import com.calrafen.nightlight.databinding.MiFragmentSimpleSlideBindingImpl;
import com.calrafen.nightlight.databinding.MiFragmentSimpleSlideBindingLandImpl;
import com.calrafen.nightlight.databinding.MiFragmentSimpleSlideScrollableBindingImpl;
import com.calrafen.nightlight.databinding.MiFragmentSimpleSlideScrollableBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MIACTIVITYINTRO = 1;

  private static final int LAYOUT_MIFRAGMENTSIMPLESLIDE = 2;

  private static final int LAYOUT_MIFRAGMENTSIMPLESLIDESCROLLABLE = 3;

  /**
   * Keys are layout resource ids and values are the codes above. SparseIntArray.get returns 0 for
   * an absent key, so the codes start at 1 and 0 means an unknown layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrafen.nightlight.R.layout.mi_activity_intro, LAYOUT_MIACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrafen.nightlight.R.layout.mi_fragment_simple_slide, LAYOUT_MIFRAGMENTSIMPLESLIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calrafen.nightlight.R.layout.mi_fragment_simple_slide_scrollable, LAYOUT_MIFRAGMENTSIMPLESLIDESCROLLABLE);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id that is not in the table yields 0, the switch is skipped, and the
    // method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout without a tag is an error, not a null result, because the tag alone decides
      // which binding class fits.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts only the tag strings listed for it, and any other tag throws an
        // IllegalArgumentException that quotes the received tag.
        case  LAYOUT_MIACTIVITYINTRO: {
          if ("layout/mi_activity_intro_0".equals(tag)) {
            return new MiActivityIntroBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mi_activity_intro is invalid. Received: " + tag);
        }
        case  LAYOUT_MIFRAGMENTSIMPLESLIDE: {
          // The landscape tag is tested before the default one, and each selects its own binding
          // class for the same layout.
          if ("layout-land/mi_fragment_simple_slide_0".equals(tag)) {
            return new MiFragmentSimpleSlideBindingLandImpl(component, view);
          }
          if ("layout/mi_fragment_simple_slide_0".equals(tag)) {
            return new MiFragmentSimpleSlideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mi_fragment_simple_slide is invalid. Received: " + tag);
        }
        case  LAYOUT_MIFRAGMENTSIMPLESLIDESCROLLABLE: {
          if ("layout-land/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
            return new MiFragmentSimpleSlideScrollableBindingLandImpl(component, view);
          }
          if ("layout/mi_fragment_simple_slide_scrollable_0".equals(tag)) {
            return new MiFragmentSimpleSlideScrollableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mi_fragment_simple_slide_scrollable is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    if (tag == null) {
      return 0;
    }
    // The landscape and default tags of a layout map to the same resource id, and an unknown tag
    // gives 0.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, and only _all is registered.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * These are nested static holders, so each table is built only when its class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(BR._all, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/mi_activity_intro_0", com.calrafen.nightlight.R.layout.mi_activity_intro);
      sKeys.put("layout-land/mi_fragment_simple_slide_0", com.calrafen.nightlight.R.layout.mi_fragment_simple_slide);
      sKeys.put("layout/mi_fragment_simple_slide_0", com.calrafen.nightlight.R.layout.mi_fragment_simple_slide);
      sKeys.put("layout-land/mi_fragment_simple_slide_scrollable_0", com.calrafen.nightlight.R.layout.mi_fragment_simple_slide_scrollable);
      sKeys.put("layout/mi_fragment_simple_slide_scrollable_0", com.calrafen.nightlight.R.layout.mi_fragment_simple_slide_scrollable);
    }
  }
}
