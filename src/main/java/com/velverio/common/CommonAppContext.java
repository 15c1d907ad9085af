package com.velverio.common;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The Application. sInstance is set first thing in onCreate.
 */
public class CommonAppContext extends Application {

    public static CommonAppContext sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        initARouter();
    }

    /**
     * ARouter finds its route classes by scanning the APK's dex files, which finds nothing when
     * the app runs on a plain JVM. The groups are therefore added by hand first: ARouter's own
     * ("arouter", with its interceptor service) and the app's four, by ARouter's class names.
     */
    private void initARouter() {
        for (String group : new String[]{"arouter", "app", "jpush", "main", "video"}) {
            addRouteGroup(group);
        }
        ARouter.init(this);
    }

    private void addRouteGroup(String group) {
        try {
            IRouteGroup routeGroup = (IRouteGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Group$$" + group).newInstance();
            LogisticsCenter.addRouteGroupDynamic(group, routeGroup);
        } catch (ClassNotFoundException e) {
            // Like ARouter's own scan: a group that is not in the build has no routes.
        } catch (Exception e) {
            throw new IllegalStateException("Cannot add the route group " + group, e);
        }
    }
}
