/*
 * Robolectric tests of how HttpCallback dispatches replies. A Probe records which of onSuccess,
 * onError and onFinish ran, and each test waits for onFinish before it checks the other two flags.
 */
package com.velverio.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.event.LoginInvalidEvent;
import com.velverio.testing.StandIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {
    /**
     * Counts the LoginInvalidEvents received while this test is registered with EventBus.
     */
    private int invalidEvents;

    @Subscribe
    public void onEvent(LoginInvalidEvent event) {
        invalidEvents++;
    }

    private static class Probe extends HttpCallback {
        boolean success;
        boolean error;
        boolean finished;

        @Override
        public void onSuccess(int code, String msg, String[] info) {
            success = true;
        }

        @Override
        public void onError() {
            error = true;
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    @Test
    public void aLoginNoLongerValidPostsTheEventAndSkipsOnSuccess() {
        StandIn.server();
        String uid = StandIn.login("envelope@example.com");
        // Keeps the real uid but sets a wrong token, so the reply reports an invalid login;
        // onSuccess must then not run, and exactly one LoginInvalidEvent must arrive.
        CommonAppConfig.getInstance().setLoginInfo(uid, "not-the-token", true);
        EventBus.getDefault().register(this);
        try {
            Probe probe = new Probe();
            CommonHttpUtil.getBalanceInfo(probe);
            StandIn.await(() -> probe.finished);
            assertFalse(probe.success);
            assertEquals(1, invalidEvents);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void aNetworkFailureReachesOnError() throws Exception {
        int port;
        // Binds a free local port and closes it at once, so the port almost surely has no listener
        // and the request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Sets the static HOST, which this test does not restore, so getCountryList goes to that
        // closed port.
        CommonAppConfig.HOST = "http://localhost:" + port;
        Probe probe = new Probe();
        CommonHttpUtil.getCountryList(probe);
        StandIn.await(() -> probe.finished);
        assertTrue(probe.error);
        assertFalse(probe.success);
    }
}
