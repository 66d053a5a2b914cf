/*
 * Exercises the adapters built by SuperAdapterFactory and MultiTypeRecyclerAdapter on one mixed
 * list of Strings and an Integer. Each class is paired with a delegate that writes a prefix and
 * the item into a platform one-line row. The recycler tests lay out a RecyclerView so rows are
 * bound and can be read back by position. The ListView test calls getView directly and passes
 * views back in as convert views.
 */
package com.jaldavio.superadapter.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavio.superadapter.multitype.ClassViewItemType;
import com.jaldavio.superadapter.multitype.MultiTypeItem;
import com.jaldavio.superadapter.multitype.MultiTypeRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuperAdapterFactoryTest {
    /**
     * Android's simple_list_item_1 has a TextView as its root, so convert can cast the row view
     * itself and set the prefixed text; initView has nothing to prepare.
     */
    private static <D> ItemDelegate<D, View> labelled(final String prefix) {
        return new ItemDelegate<D, View>() {
            @Override
            public int getLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void initView(View view) {
            }

            @Override
            public void convert(D data, View view, int pos) {
                ((TextView) view).setText(prefix + data);
            }
        };
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Positions 0 and 2 are Strings and position 1 is an Integer, so the type must be picked per
     * item.
     */
    private final List<Object> items = Arrays.asList("a", 7, "b");

    /**
     * Builds a fresh list on each call, with the String type first and then the Integer type.
     */
    private List<ClassViewItemType<?>> types() {
        List<ClassViewItemType<?>> types = new ArrayList<>();
        types.add(new ClassViewItemType<>(String.class, SuperAdapterFactoryTest.<String>labelled("text ")));
        types.add(new ClassViewItemType<>(Integer.class, SuperAdapterFactoryTest.<Integer>labelled("number ")));
        return types;
    }

    @Test
    public void eachItemIsShownByTheDelegateOfItsClass() {
        DataRecyclerAdapter adapter = SuperAdapterFactory.newMultiTypeRecyclerAdapter(context, types());
        adapter.setDatas(items);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        new FrameLayout(context).addView(list);
        // An exact 400 by 2000 measure and layout lets the LinearLayoutManager create and bind all
        // three rows; without a layout pass, findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        assertEquals("number 7", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
        assertEquals("text b", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
    }

    @Test
    public void aViewTypeAddedToTheRecyclerAdapterShowsItsItems() {
        final List<ClassViewItemType<?>> textOnly = new ArrayList<>();
        textOnly.add(new ClassViewItemType<>(String.class, SuperAdapterFactoryTest.<String>labelled("text ")));
        // getItemTypes offers only the String type, and the Integer type comes only from
        // addItemType below, so row 1 showing "number 7" shows that the added type took effect.
        MultiTypeRecyclerAdapter adapter = new MultiTypeRecyclerAdapter(context) {
            @Override
            public List<? extends MultiTypeItem<?, View>> getItemTypes() {
                return textOnly;
            }
        };
        adapter.addItemType(new ClassViewItemType<>(Integer.class, SuperAdapterFactoryTest.<Integer>labelled("number ")));
        adapter.setDatas(items);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        new FrameLayout(context).addView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 2000);
        assertEquals("number 7", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    @Test
    public void listRowsReuseOnlyViewsOfTheirOwnType() {
        DataAdapter adapter = SuperAdapterFactory.newMultiTypeAdapter(context, types());
        adapter.setDatas(items);
        ListView parent = new ListView(context);
        // A null convert view makes the adapter build the String row from scratch.
        View text = adapter.getView(0, null, parent);
        assertEquals("text a", ((TextView) text).getText().toString());
        // The String row's view is passed as the convert view for the Integer item, and the result
        // must still show the number text.
        View number = adapter.getView(1, text, parent);
        assertEquals("number 7", ((TextView) number).getText().toString());
        // A convert view of the item's own type is handed back as the row.
        assertEquals(number, adapter.getView(1, number, parent));
        // Position 2, with the text view passed back in, must show the String text.
        assertEquals("text b", ((TextView) adapter.getView(2, text, parent)).getText().toString());
    }
}
