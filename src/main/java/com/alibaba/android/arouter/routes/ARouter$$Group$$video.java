/*
 * Puts the single route of the "video" group, VideoPlayActivity, into the atlas map passed to
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velverio.video.activity.VideoPlayActivity;

import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  /**
   * Arguments are the activity type, destination class, lowercased path, group, no parameter-type
   * map, priority -1 and extra Integer.MIN_VALUE.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Group "video" equals the first path segment.
    atlas.put("/video/VideoPlayActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/video/videoplayactivity", "video", null, -1, Integer.MIN_VALUE));
  }
}
