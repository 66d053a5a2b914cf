/*
 * Supplies the data binding runtime with this module's lookup tables, which hold no layouts. Tag
 * lookups resolve to 0, binder requests return null, and the library's base-adapters mapper is
 * listed as a dependency so that its bindings are searched too.
 */
package com.jaldavio.supermvp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {
    /**
     * Only id 0 ("_all") is registered, so convertBrIdToString returns null for any other id.
     */
    private static final SparseArray<String> brNames = new SparseArray<String>(2);

    static {
        brNames.put(0, "_all");
    }

    /**
     * Nothing is ever put here, so getLayoutId returns 0 for every tag, the same as for a null
     * tag.
     */
    private static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);

    private static final SparseIntArray tagRequiredLayouts = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        return brNames.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Throws only for a layout marked in tagRequiredLayouts whose view has no tag; every other
        // call returns null.
        if (tagRequiredLayouts.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredLayouts.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        } else {
            return null;
        }
        return null;
    }
}
