/*
 * Registers the thirteen activity routes of the "main" group by writing one RouteMeta per path
 * into the atlas map handed to loadInto. Every entry is an activity route in group "main" with no
 * parameter-type map, priority -1 and extra Integer.MIN_VALUE. Each map key is the path as
 * written, while the meta stores its lowercase form, so key and stored path differ only in case.
 * Entries are independent of one another, and insertion order would matter only if two shared a
 * key, where the later put would win.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.velverio.main.activity.AtFriendActivity;
import com.velverio.main.activity.AuthActivity;
import com.velverio.main.activity.GoodsDetailActivity;
import com.velverio.main.activity.LabelDetailActivity;
import com.velverio.main.activity.LoginActivity;
import com.velverio.main.activity.MoreActivity;
import com.velverio.main.activity.MyCoinActivity;
import com.velverio.main.activity.MyProfitActivity;
import com.velverio.main.activity.RechargeQRCode;
import com.velverio.main.activity.UserHomeActivity;
import com.velverio.main.activity.VipActivity;
import com.velverio.main.views.game.activity.GameActivity;
import com.velverio.main.views.game.activity.GameDetailActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key "/main/AtFriendActivity" maps to a meta whose path is "/main/atfriendactivity", and each
    // line below follows the same pattern.
    atlas.put("/main/AtFriendActivity", RouteMeta.build(RouteType.ACTIVITY, AtFriendActivity.class, "/main/atfriendactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/AuthActivity", RouteMeta.build(RouteType.ACTIVITY, AuthActivity.class, "/main/authactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/GoodsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/main/goodsdetailactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/LabelDetailActivity", RouteMeta.build(RouteType.ACTIVITY, LabelDetailActivity.class, "/main/labeldetailactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/main/loginactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MoreActivity", RouteMeta.build(RouteType.ACTIVITY, MoreActivity.class, "/main/moreactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MyCoinActivity", RouteMeta.build(RouteType.ACTIVITY, MyCoinActivity.class, "/main/mycoinactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/MyProfitActivity", RouteMeta.build(RouteType.ACTIVITY, MyProfitActivity.class, "/main/myprofitactivity", "main", null, -1, Integer.MIN_VALUE));
    // RechargeQRCode is routed the same way as the classes named Activity, since the entry's type
    // comes from RouteType.ACTIVITY and not from the class name.
    atlas.put("/main/RechargeQRCode", RouteMeta.build(RouteType.ACTIVITY, RechargeQRCode.class, "/main/rechargeqrcode", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/UserHomeActivity", RouteMeta.build(RouteType.ACTIVITY, UserHomeActivity.class, "/main/userhomeactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/VipActivity", RouteMeta.build(RouteType.ACTIVITY, VipActivity.class, "/main/vipactivity", "main", null, -1, Integer.MIN_VALUE));
    // These two keys keep the destination's package as extra path segments, yet the group stays
    // "main", matching only the first segment, and the lowercased stored path keeps every segment.
    atlas.put("/main/views/game/activity/GameActivity", RouteMeta.build(RouteType.ACTIVITY, GameActivity.class, "/main/views/game/activity/gameactivity", "main", null, -1, Integer.MIN_VALUE));
    atlas.put("/main/views/game/activity/GameDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GameDetailActivity.class, "/main/views/game/activity/gamedetailactivity", "main", null, -1, Integer.MIN_VALUE));
  }
}
