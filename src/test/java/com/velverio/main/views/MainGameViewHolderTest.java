/*
 * Builds a MainGameViewHolder in a blank activity, attaches it to a FrameLayout, and checks its
 * starting state: three tabs, buy selected, and the seek bar's progress shown as text.
 */
package com.velverio.main.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velverio.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

@RunWith(RobolectricTestRunner.class)
public class MainGameViewHolderTest {

    @Test
    public void showsTheHallMockWithBuySelectedAndTheSeekValue() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        MainGameViewHolder holder = new MainGameViewHolder(activity, parent);
        // The holder's views can be found through parent only after they are added to it.
        holder.addToParent();
        assertEquals(3, ((RecyclerView) parent.findViewById(R.id.recyclerView_tab)).getAdapter().getItemCount());
        assertTrue(parent.findViewById(R.id.btn_buy).isSelected());
        ((SeekBar) parent.findViewById(R.id.seek_bar)).setProgress(7);
        assertEquals("7", ((TextView) parent.findViewById(R.id.tv_seek_value)).getText().toString());
    }
}
