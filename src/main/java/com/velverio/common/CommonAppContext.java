package com.velverio.common;

import android.app.Application;
import android.content.res.Configuration;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$jpush;
import com.alibaba.android.arouter.routes.ARouter$$Group$$main;
import com.alibaba.android.arouter.routes.ARouter$$Group$$video;
import com.velverio.common.utils.LanguageManager;
import com.velverio.common.utils.SpUtil;

/**
 * The Application. sInstance is set first thing in onCreate; then the server that the more
 * screen's switch stored and the chosen language are applied.
 */
public class CommonAppContext extends Application {

    public static CommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // "serviceAddress": true or unset is the production server, false the test server.
        CommonAppConfig.HOST = System.getProperty(SpUtil.getInstance().getBooleanValue("serviceAddress", true)
                ? "velverio.host" : "velverio.testhost", "http://localhost:8787");
        CommonAppConfig.H5_HOST = CommonAppConfig.HOST;
        LanguageManager.getInstance(this).onConfigurationChanged(this);
        initARouter();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageManager.getInstance(this).onConfigurationChanged(this);
    }

    /**
     * ARouter finds its route classes by scanning the APK's dex files, which finds nothing when
     * the app runs on a plain JVM. The groups are therefore added by hand first: ARouter's own
     * ("arouter", with its interceptor service) and the app's four.
     */
    private void initARouter() {
        addRouteGroup("arouter", new ARouter$$Group$$arouter());
        addRouteGroup("app", new ARouter$$Group$$app());
        addRouteGroup("jpush", new ARouter$$Group$$jpush());
        addRouteGroup("main", new ARouter$$Group$$main());
        addRouteGroup("video", new ARouter$$Group$$video());
        ARouter.init(this);
    }

    private void addRouteGroup(String group, IRouteGroup routeGroup) {
        try {
            LogisticsCenter.addRouteGroupDynamic(group, routeGroup);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot add the route group " + group, e);
        }
    }
}
