/*
 * Drives the main screen through Robolectric to check the home header, the video feed, the hotness
 * badge and two view holders built by hand. Each test gets a running MainActivity from
 * MainScreen.start. It then acts through clicks, EventBus posts and scrolling, lets queued work
 * finish with settle, and reads widgets back by id. Screens the app starts are taken from the
 * shadow activity's next started intent and built from it. Every test destroys its controller at
 * the end, and the text helper at the bottom reads a TextView's string by id.
 */
package com.velverio.main.views;

import static com.velverio.main.activity.MainScreen.all;
import static com.velverio.main.activity.MainScreen.settle;
import static com.velverio.main.activity.MainScreen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velverio.common.CommonAppConfig;
import com.velverio.common.bean.VideoBean;
import com.velverio.common.event.TaskJiangLiEvent;
import com.velverio.main.R;
import com.velverio.main.activity.ChooseCityActivity;
import com.velverio.main.activity.MainActivity;
import com.velverio.main.adapter.MainHomeNearAdapter;
import com.velverio.video.activity.VideoPlayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainHomeViewHolderTest {

    @Test
    public void homeShowsTheBalancesAndTheServersCategories() {
        // start takes the account to log in with, and the balances asserted below are what that
        // account begins with.
        ActivityController<MainActivity> controller = start("home-balance@example.com");
        MainActivity activity = controller.get();
        assertEquals("10000", text(activity, R.id.candy_count));
        assertEquals("$0", text(activity, R.id.huosan_count));
        assertEquals("0", text(activity, R.id.usa_money_count));
        List<String> titles = new ArrayList<>();
        // all collects every TextView under the indicator, so the list holds the category titles
        // in their on-screen order.
        for (TextView title : all(activity.findViewById(R.id.indicator), TextView.class)) {
            titles.add(title.getText().toString());
        }
        assertEquals("[Recommended, Hot, Following, Dance, Music, Comedy, Travel]", titles.toString());

        // Candy from a reward, in its bands.
        EventBus.getDefault().post(new TaskJiangLiEvent("25000000", 1));
        // The reward amount replaces the shown candy: 25000000 shows as "25M", 12345 as "12.3K"
        // with one decimal, and 10000 is still shown in full.
        assertEquals("25M", text(activity, R.id.candy_count));
        EventBus.getDefault().post(new TaskJiangLiEvent("12345", 1));
        assertEquals("12.3K", text(activity, R.id.candy_count));
        EventBus.getDefault().post(new TaskJiangLiEvent("10000", 1));
        assertEquals("10000", text(activity, R.id.candy_count));
        controller.destroy();
    }

    @Test
    public void aFeedItemOpensThePlayerOnThatVideoAndTheBadgeFollowsItsCreator() {
        // null starts the screen without logging anyone in.
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        // The home view is reached as the indicator's parent, so the feed is searched for only
        // inside the home's own view pager.
        ViewGroup home = (ViewGroup) activity.findViewById(R.id.indicator).getParent();
        RecyclerView list = all(home.findViewById(R.id.viewPager), RecyclerView.class).get(0);
        // Measuring and laying out at a fixed 1000 by 2000 makes the RecyclerView bind its rows,
        // so that getChildAt below returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // The first page of the feed holds 10 videos.
        assertEquals(10, list.getAdapter().getItemCount());

        // Row 2 is tapped and its title kept, so the player can be checked to show that same
        // video.
        View item = list.getChildAt(2);
        String title = ((TextView) item.findViewById(R.id.title)).getText().toString();
        item.performClick();
        settle();
        // getNextStartedActivity returns the intent the tap asked for, and the player is then
        // built from that intent by hand with Robolectric.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals(title, text(player, R.id.titleView));

        // The video's creator (Rio) has hotness on the market: the badge shows its number.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wanghong).getVisibility());
        assertEquals("H1004", text(activity, R.id.tv_hot_id));
        // Posting "1" as the creator of the next video hides the badge, since that creator has no
        // hotness listed.
        EventBus.getDefault().post("1");
        assertEquals(View.GONE, activity.findViewById(R.id.wanghong).getVisibility());

        // Scrolling to the end loads the next page.
        list.scrollBy(0, 100000);
        // settle lets the next page's request finish, and the second page adds another 10 rows,
        // giving 20.
        settle();
        assertEquals(20, list.getAdapter().getItemCount());
        controller.destroy();
    }

    @Test
    public void aVideoWithoutHotnessStopsTheBadgeAnimationAfterTwoHotOnes() {
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        // Two videos in a row by Rio (creator 90004), whose hotness is on the market.
        EventBus.getDefault().post("90004");
        // A second post for the same creator keeps the badge on H1004.
        EventBus.getDefault().post("90004");
        assertEquals("H1004", text(activity, R.id.tv_hot_id));
        // "1" is a creator without hotness, which stops the badge.
        EventBus.getDefault().post("1");
        ImageView badge = activity.findViewById(R.id.wanghong);
        // The drawable shown right after the stop is kept; after two seconds of idle main-looper
        // time it must still be the same object, so no animation frame has replaced it.
        Drawable grey = badge.getDrawable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(grey, badge.getDrawable());
        controller.destroy();
    }

    @Test
    public void cityAndTaskProgressHoldersWorkWhenBuilt() {
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        // The city is set in the shared config before the holder is built, so the holder starts
        // from Bandung.
        CommonAppConfig.getInstance().setCity("Bandung");
        FrameLayout parent = new FrameLayout(activity);
        MainCityViewHolder city = new MainCityViewHolder(activity, parent);
        // The holder adds its own view into parent, and loadData then fills its list, 8 videos
        // once settled.
        city.addToParent();
        city.loadData();
        settle();
        assertEquals(8, all(parent, RecyclerView.class).get(0).getAdapter().getItemCount());

        // Another city, chosen on its screen.
        parent.findViewById(R.id.btn_choose_city).performClick();
        // The button starts ChooseCityActivity, which opens with the current city, Bandung, in its
        // field.
        Intent choose = shadowOf(activity).getNextStartedActivity();
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, choose).setup().get();
        assertEquals("Bandung", text(chooser, R.id.city));
        ((EditText) chooser.findViewById(R.id.city)).setText("Jakarta");
        // confirm(null) finishes the chooser with a result, and receiveResult hands that result
        // back to the main activity as the framework would.
        chooser.confirm(null);
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        settle();
        assertEquals("Jakarta", ((TextView) parent.findViewById(R.id.city_name)).getText().toString());
        // The second tab in tab_group keeps the generic "near" label and does not take the city
        // name.
        assertEquals(activity.getString(R.string.near), ((TextView) ((ViewGroup) activity.findViewById(R.id.tab_group)).getChildAt(1)).getText().toString());

        // A city handed in from outside is the one that the next refresh loads.
        city.updateCity("Surabaya");
        // autoRefresh triggers a reload, which must use Surabaya, the city given through
        // updateCity, even though the chooser set Jakarta.
        all(parent, SmartRefreshLayout.class).get(0).autoRefresh();
        settle();
        List<VideoBean> videos = ((MainHomeNearAdapter) all(parent, RecyclerView.class).get(0).getAdapter()).getList();
        assertEquals(8, videos.size());
        assertEquals("Surabaya", videos.get(0).getCity());

        // MainTaskProgressHolder goes into a parent of its own, and once settled its pager has
        // three pages.
        FrameLayout tasks = new FrameLayout(activity);
        MainTaskProgressHolder holder = new MainTaskProgressHolder(activity, tasks);
        holder.addToParent();
        settle();
        ViewPager pager = tasks.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // instantiateItem builds page 0 on demand so its list can be read, and that list holds 10
        // items.
        View recommend = (View) pager.getAdapter().instantiateItem(pager, 0);
        assertEquals(10, all(recommend, RecyclerView.class).get(0).getAdapter().getItemCount());
        controller.destroy();
    }

    /**
     * Casts the view with the id to TextView; an id with no view, or a view that is not a
     * TextView, makes the call throw.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
