/*
 * Describes one social platform entry: its type key, a string resource id for the name, two mipmap
 * icon resource ids and a checked flag. The four static factories each turn an array of type keys
 * into a list of beans in the same order. Each factory picks the resource ids used by one screen:
 * login, live share, video share or live-ready share. A null array yields an empty list. A key
 * with no matching case still yields a bean, with only type set and every resource id left at 0.
 */
package com.velverio.common.mob;

import com.velverio.common.R;

import java.util.ArrayList;
import java.util.List;

public class MobBean {
    
    private String type;
    /**
     * Holds a string resource id, not text; it stays 0 in the login and live-ready lists, which
     * never set it.
     */
    private int mName;
    /**
     * A mipmap resource id; 0 when the factory has no case for the type.
     */
    private int mIcon1;
    /**
     * A second mipmap resource id; the login list never sets it, so it is 0 there.
     */
    private int mIcon2;
    /**
     * No factory sets this, so every new bean starts unchecked until a caller changes it.
     */
    private boolean mChecked;
    
    
    public String getType() {
        return type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public int getName() {
        return mName;
    }
    
    public void setName(int name) {
        this.mName = name;
    }
    
    public int getIcon1() {
        return mIcon1;
    }
    
    public void setIcon1(int icon1) {
        this.mIcon1 = icon1;
    }
    
    public int getIcon2() {
        return mIcon2;
    }
    
    public void setIcon2(int icon2) {
        this.mIcon2 = icon2;
    }
    
    public boolean isChecked() {
        return mChecked;
    }
    
    public void setChecked(boolean checked) {
        mChecked = checked;
    }
    
    /**
     * Sets only icon1, and only for qq, wx, facebook, twitter and google. For example,
     * {"qq","qzone"} gives two beans; the second has type "qzone" and icon1 0.
     */
    public static List<MobBean> getLoginTypeList(String[] types) {
        List<MobBean> list = new ArrayList<>();
        if (types != null) {
            // Each element must be non-null, because a switch on a null String throws
            // NullPointerException.
            for (String item : types) {
                MobBean mobBean = new MobBean();
                mobBean.setType(item);
                // Matching is exact and case-sensitive, so "QQ" matches no case and keeps the zero
                // defaults.
                switch (item) {
                    case "qq":
                        mobBean.setIcon1(R.mipmap.icon_share_qq_3);
                        break;
                    case "wx":
                        mobBean.setIcon1(R.mipmap.icon_share_wx_3);
                        break;
                    case "facebook":
                        mobBean.setIcon1(R.mipmap.facebook_login);
                        break;
                    case "twitter":
                        mobBean.setIcon1(R.mipmap.icon_share_tt_3);
                        break;
                    case "google":
                        mobBean.setIcon1(R.mipmap.google_login);
                        break;
                }
                // The bean is added even when no case matched, so the list length always equals
                // the array length.
                list.add(mobBean);
            }
        }
        return list;
    }
    
    /**
     * Sets icon1 and a name for nine keys, adding qzone, wchat, whatsapp and instagram to the
     * login set; icon2 stays 0.
     */
    public static List<MobBean> getLiveShareTypeList(String[] types) {
        List<MobBean> list = new ArrayList<>();
        if (types != null) {
            for (String item : types) {
                MobBean mobBean = new MobBean();
                mobBean.setType(item);
                // The facebook and google icons here differ from the ones the login list uses for
                // the same keys.
                switch (item) {
                    case "qq":
                        mobBean.setIcon1(R.mipmap.icon_share_qq_3);
                        mobBean.setName(R.string.mob_qq);
                        break;
                    case "qzone":
                        mobBean.setIcon1(R.mipmap.icon_share_qzone_3);
                        mobBean.setName(R.string.mob_qzone);
                        break;
                    case "wx":
                        mobBean.setIcon1(R.mipmap.icon_share_wx_3);
                        mobBean.setName(R.string.mob_wx);
                        break;
                    case "wchat":
                        mobBean.setIcon1(R.mipmap.icon_share_pyq_3);
                        mobBean.setName(R.string.mob_wx_pyq);
                        break;
                    case "facebook":
                        mobBean.setIcon1(R.mipmap.icon_share_fb_3);
                        mobBean.setName(R.string.mob_fb);
                        break;
                    case "twitter":
                        mobBean.setIcon1(R.mipmap.icon_share_tt_3);
                        mobBean.setName(R.string.mob_tt);
                        break;
                    case "google":
                        mobBean.setIcon1(R.mipmap.icon_share_google_3);
                        mobBean.setName(R.string.mob_gg);
                        break;
                    case "whatsapp":
                        mobBean.setIcon1(R.mipmap.icon_share_whatsapp_3);
                        mobBean.setName(R.string.mob_wsapp);
                        break;
                    case "instagram":
                        mobBean.setIcon1(R.mipmap.icon_share_instagram_3);
                        mobBean.setName(R.string.mob_instagram);
                        break;
                }
                list.add(mobBean);
            }
        }
        return list;
    }
    
    /**
     * Sets icon1, icon2 and a name for the same nine keys as the live share list, with _3 images
     * as icon1 and _5 images as icon2.
     */
    public static List<MobBean> getVideoShareTypeList(String[] types) {
        List<MobBean> list = new ArrayList<>();
        if (types != null) {
            for (String item : types) {
                MobBean mobBean = new MobBean();
                mobBean.setType(item);
                switch (item) {
                    case "qq":
                        mobBean.setIcon1(R.mipmap.icon_share_qq_3);
                        mobBean.setIcon2(R.mipmap.icon_share_qq_5);
                        mobBean.setName(R.string.mob_qq);
                        break;
                    case "qzone":
                        mobBean.setIcon1(R.mipmap.icon_share_qzone_3);
                        mobBean.setIcon2(R.mipmap.icon_share_qzone_5);
                        mobBean.setName(R.string.mob_qzone);
                        break;
                    case "wx":
                        mobBean.setIcon1(R.mipmap.icon_share_wx_3);
                        mobBean.setIcon2(R.mipmap.icon_share_wx_5);
                        mobBean.setName(R.string.mob_wx);
                        break;
                    case "wchat":
                        mobBean.setIcon1(R.mipmap.icon_share_pyq_3);
                        mobBean.setIcon2(R.mipmap.icon_share_pyq_5);
                        mobBean.setName(R.string.mob_wx_pyq);
                        break;
                    case "facebook":
                        mobBean.setIcon1(R.mipmap.icon_share_fb_3);
                        mobBean.setIcon2(R.mipmap.icon_share_fb_5);
                        mobBean.setName(R.string.mob_fb);
                        break;
                    case "twitter":
                        mobBean.setIcon1(R.mipmap.icon_share_tt_3);
                        mobBean.setIcon2(R.mipmap.icon_share_tt_5);
                        mobBean.setName(R.string.mob_tt);
                        break;
                    case "google":
                        mobBean.setIcon1(R.mipmap.icon_share_google_3);
                        mobBean.setIcon2(R.mipmap.icon_share_google_5);
                        mobBean.setName(R.string.mob_gg);
                        break;
                    case "whatsapp":
                        mobBean.setIcon1(R.mipmap.icon_share_whatsapp_3);
                        // Unlike the other keys, whatsapp and instagram reuse their _3 image for
                        // icon2.
                        mobBean.setIcon2(R.mipmap.icon_share_whatsapp_3);
                        mobBean.setName(R.string.mob_wsapp);
                        break;
                    case "instagram":
                        mobBean.setIcon1(R.mipmap.icon_share_instagram_3);
                        mobBean.setIcon2(R.mipmap.icon_share_instagram_3);
                        mobBean.setName(R.string.mob_instagram);
                        break;
                }
                list.add(mobBean);
            }
        }
        return list;
    }
    
    /**
     * Sets both icons but no name, so getName() returns 0 for every bean in this list.
     */
    public static List<MobBean> getLiveReadyShareTypeList(String[] types) {
        List<MobBean> list = new ArrayList<>();
        if (types != null) {
            for (String item : types) {
                MobBean mobBean = new MobBean();
                mobBean.setType(item);
                switch (item) {
                    case "qq":
                        mobBean.setIcon1(R.mipmap.icon_share_qq_1);
                        mobBean.setIcon2(R.mipmap.icon_share_qq_2);
                        break;
                    case "qzone":
                        mobBean.setIcon1(R.mipmap.icon_share_qzone_1);
                        mobBean.setIcon2(R.mipmap.icon_share_qzone_2);
                        break;
                    case "wx":
                        mobBean.setIcon1(R.mipmap.icon_share_wx_1);
                        mobBean.setIcon2(R.mipmap.icon_share_wx_2);
                        break;
                    case "wchat":
                        mobBean.setIcon1(R.mipmap.icon_share_pyq_1);
                        mobBean.setIcon2(R.mipmap.icon_share_pyq_2);
                        break;
                    case "facebook":
                        mobBean.setIcon1(R.mipmap.icon_share_fb_1);
                        // Facebook pairs _1 with _4 here, and google below pairs _3 with _4; every
                        // other key except whatsapp and instagram pairs _1 with _2.
                        mobBean.setIcon2(R.mipmap.icon_share_fb_4);
                        break;
                    case "twitter":
                        mobBean.setIcon1(R.mipmap.icon_share_tt_1);
                        mobBean.setIcon2(R.mipmap.icon_share_tt_2);
                        break;
                    case "google":
                        mobBean.setIcon1(R.mipmap.icon_share_google_3);
                        mobBean.setIcon2(R.mipmap.icon_share_google_4);
                        break;
                    case "whatsapp":
                        mobBean.setIcon1(R.mipmap.icon_share_whatsapp_3);
                        mobBean.setIcon2(R.mipmap.icon_share_whatsapp_3);
                        break;
                    case "instagram":
                        mobBean.setIcon1(R.mipmap.icon_share_instagram_3);
                        mobBean.setIcon2(R.mipmap.icon_share_instagram_3);
                        break;
                }
                list.add(mobBean);
            }
        }
        return list;
    }
}
