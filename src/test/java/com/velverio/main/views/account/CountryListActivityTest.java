/*
 * Checks that CountryListActivity loads its countries, filters them by the search text and, on a
 * tap, posts the chosen country as an EventMessage before finishing. The test class itself
 * subscribes to EventBus only around the tap, so events collects just what that tap posts.
 */
package com.velverio.main.views.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.main.R;
import com.velverio.main.bean.CountryInfo;
import com.velverio.main.bean.EventMessage;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CountryListActivityTest {
    /**
     * Filled by onEvent only while the test is registered.
     */
    private final List<EventMessage> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage event) {
        events.add(event);
    }

    @Test
    public void loadsFiltersAndPostsTheTappedCountry() {
        StandIn.server();
        CountryListActivity activity = Robolectric.buildActivity(CountryListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView_list);
        // Waits until more than 20 countries have loaded.
        StandIn.await(() -> list.getAdapter().getItemCount() > 20);

        // By English name, case-insensitive, and by phone code.
        EditText search = activity.findViewById(R.id.edt_search);
        search.setText("indonesia");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("62");
        // The phone-code search only has to match at least one entry, and clearing the text
        // restores the full list.
        assertTrue(list.getAdapter().getItemCount() >= 1);
        search.setText("");
        assertTrue(list.getAdapter().getItemCount() > 20);

        search.setText("indonesia");
        EventBus.getDefault().register(this);
        try {
            // measure(0, 0) passes unspecified specs, and the layout then creates the rows so the
            // first one can be tapped.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            list.getChildAt(0).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, events.size());
        // The tap posts code 10010 carrying the tapped CountryInfo, here the one with phone code
        // 62, and finishes the screen.
        assertEquals(10010, events.get(0).getCode());
        assertEquals("62", ((CountryInfo) events.get(0).getData()).getPhone_code());
        assertTrue(activity.isFinishing());
    }
}
