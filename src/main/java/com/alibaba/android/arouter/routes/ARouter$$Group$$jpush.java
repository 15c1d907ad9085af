/*
 * Fills the caller's atlas with the one route of the "jpush" group, which points at
 * ChatChooseImageActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velverio.jpush.activity.ChatChooseImageActivity;

import java.util.Map;

public class ARouter$$Group$$jpush implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Here null means no parameter-type map and -1 is the priority; a later put under this same
    // key would replace this entry.
    atlas.put("/jpush/ChatChooseImageActivity", RouteMeta.build(RouteType.ACTIVITY, ChatChooseImageActivity.class, "/jpush/chatchooseimageactivity", "jpush", null, -1, Integer.MIN_VALUE));
  }
}
