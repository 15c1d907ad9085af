package com.velverio.main.views.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velverio.common.CommonAppConfig;
import com.velverio.main.R;
import com.velverio.main.activity.MainScreen;
import com.velverio.standin.Market;
import com.velverio.testing.StandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * What the order book tests share: other clients' orders and holdings on the stand-in server,
 * the screens the app starts, and the rows of their lists.
 */
final class OrderBook {

    private OrderBook() {
    }

    /** Logs the account in (the app too, until the next login) and returns its uid. */
    static String login(String account) {
        return StandIn.login(account);
    }

    /** Gives the user hotness bought at the price, as a trade at market would. */
    static void hold(String uid, String hotNo, double amount, double price) {
        Market.of(StandIn.server().store()).addHolding(uid, hotNo, amount, price);
    }

    /** Places an order as the account, from another client; service is Order.releaseBuyOrder or Order.releaseSellOrder. */
    static void order(String account, String service, String hotNo, String price, String total) {
        String uid = login(account);
        StandIn.call(service, "uid", uid, "token", CommonAppConfig.getInstance().getToken(),
                "hot_no", hotNo, "hot_no2", hotNo, "price", price, "total", total);
    }

    /** A screen of another area to start the order book's screens from, as the app does. */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Builds and starts the activity that the host's last startActivity call asked for. */
    static <T extends Activity> ActivityController<T> startNext(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Closes the screen once its requests are answered, so no answer reaches a closed screen. */
    static void close(ActivityController<?> controller) {
        MainScreen.settle();
        controller.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** The list's rows, laid out. */
    static List<View> rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The rows of data the list's adapter holds (an empty view is not one). */
    static int count(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static RecyclerView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recyclerView_list);
    }
}
