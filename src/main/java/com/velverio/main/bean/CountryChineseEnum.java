/*
 * Maps two-letter country codes to Chinese display names as enum constants, and turns a code
 * string back into its constant. Each constant stores its code as value and its Chinese text as
 * name. findByValue scans all constants and compares value, so lookups see whatever value a
 * constant holds at that moment, including any change made through setValue.
 */
package com.velverio.main.bean;

import com.velverio.common.utils.StringUtil;

public enum CountryChineseEnum {

    /**
     * Declaration order is the order values() returns, so it is also the order findByValue
     * searches in. As declared, each constant's value is the same text as its constant name: CN
     * carries "CN" and SAMOA carries "SAMOA".
     */
    AO("AO", "安哥拉"), AF("AF", "阿富汗"), AL("AL", "阿尔巴尼亚"), DZ("DZ", "阿尔及利亚"), AD("AD", "安道尔共和国"),
    AI("AI", "安圭拉岛"), AG("AG", "安提瓜和巴布达"), AR("AR", "阿根廷"), AM("AM", "亚美尼亚"),
    SAMOA("SAMOA", "西萨摩亚"), AU("AU", "澳大利亚"), AT("AT", "奧地利"), AZ("AZ", "阿塞拜疆"), BS("BS", "巴哈马"), BH("BH", "巴林"),
    BD("BD", "孟加拉国"), BB("BB", "巴巴多斯"), BY("BY", "白俄罗斯"), BE("BE", "比利时"),
    BZ("BZ", "伯利兹"), BJ("BJ", "贝宁"), BM("BM", "百慕大群岛"), BO("BO", "玻利维亚"), BW("BW", "博茨瓦纳"),
    BR("BR", "巴西"), BN("BN", "文莱"), BG("BG", "保加利亚"), BF("BF", "布基纳法索"), MM("MM", "緬甸"),
    BI("BI", "布隆迪"), CM("CM", "喀麦隆"), CA("CA", "加拿大"), CF("CF", "中非共和国"), TD("TD", "乍得"), CL("CL", "智利"), CN("CN", "中国"),
    CO("CO", "哥伦比亚"), CG("CG", "刚果"), CK("CK", "库克群岛"), CR("CR", "哥斯达黎加"), CU("CU", "古巴"),
    CY("CY", "塞浦路斯"), CZ("CZ", "捷克"), DK("DK", "丹麦"), DJ("DJ", "吉布提"), DO("DO", "多米尼加共和国"),
    EC("EC", "厄瓜多尔"), EG("EG", "埃及"), SV("SV", "萨尔瓦多"), EE("EE", "爱沙尼亚"), ET("ET", "埃塞俄比亚"),
    FJ("FJ", "裴济"), FI("FI", "芬兰"), FR("FR", "法国"), GF("GF", "法属圭亚那"), GA("GA", "加蓬"), GM("GM", "冈比亚"),
    GE("GE", "格鲁吉亚"), DE("DE", "德国"), GH("GH", "加纳"), GI("GI", "直布罗陀"), GR("GR", "希腊"),
    GD("GD", "格林纳达"), GU("GU", "关岛"), GT("GT", "危地马拉"), GN("GN", "几内亚"), GY("GY", "圭亚那"),
    HT("HT", "海地"), HN("HN", "洪都拉斯"), HK("HK", "中国香港"), HU("HU", "匈牙利"), IS("IS", "冰岛"),
    IN("IN", "印度"), ID("ID", "印度尼西亚"), IR("IR", "伊朗"), IQ("IQ", "伊拉克"), IE("IE", "爱尔兰"), IL("IL", "以色列"),
    IT("IT", "意大利"), JM("JM", "牙买加"), JP("JP", "日本"), JO("JO", "约旦"), KH("KH", "柬埔寨"), KZ("KZ", "哈萨克斯坦"),
    KE("KE", "肯尼亚"), KR("KR", "韩国"), KW("KW", "科威特"), KG("KG", "吉尔吉斯坦"), LA("LA", "老挝"), LV("LV", "拉脱维亚"),
    LB("LB", "黎巴嫩"), LS("LS", "莱索托"), LR("LR", "利比里亚"), LY("LY", "利比亚"), LI("LI", "列支敦士登"),
    LT("LT", "立陶宛"), LU("LU", "卢森堡"), MO("MO", "中国澳门"), MG("MG", "马达加斯加"), MW("MW", "马拉维"), MY("MY", "马来西亚"),
    MV("MV", "马尔代夫"), ML("ML", "马里"), MT("MT", "马耳他"), MU("MU", "毛里求斯"), MX("MX", "墨西哥"),
    MD("MD", "摩尔多瓦"), MC("MC", "摩纳哥"), MN("MN", "蒙古"), MS("MS", "蒙特塞拉特岛"), MA("MA", "摩洛哥"),
    MZ("MZ", "莫桑比克"), NA("NA", "纳米比亚"), NR("NR", "瑙鲁"), NP("NP", "尼泊尔"), NL("NL", "荷兰"), NZ("NZ", "新西兰"),
    NI("NI", "尼加拉瓜"), NE("NE", "尼日尔"), NG("NG", "尼日利亚"), KP("KP", "朝鮮"), NO("NO", "挪威"), OM("OM", "阿曼"),
    PK("PK", "巴基斯坦"), PA("PA", "巴拿马"), PG("PG", "巴布亚新几内亚"), PY("PY", "巴拉圭"), PE("PE", "秘鲁"),
    PH("PH", "菲律宾"), PL("PL", "波兰"), PF("PF", "法属玻利尼西亚"), PT("PT", "葡萄牙"), PR("PR", "波多黎各"),
    QA("QA", "卡塔尔"), RO("RO", "罗马尼亚"), RU("RU", "俄罗斯"), LC("LC", "圣卢西亚"), VC("VC", "圣文森特"),
    SM("SM", "圣马力诺"), ST("ST", "圣多美和普林西比"), SA("SA", "沙特阿拉伯"), SN("SN", "塞內加尔"), SC("SC", "塞舌尔"),
    SL("SL", "塞拉利昂"), SG("SG", "新加坡"), SK("SK", "斯洛伐克"), SI("SI", "斯洛文尼亚"), SB("SB", "所罗门群岛"),
    SO("SO", "索马里"), ZA("ZA", "南非"), ES("ES", "西班牙"), LK("LK", "斯里兰卡"), SD("SD", "苏丹"), SR("SR", "苏里南"),
    SZ("SZ", "斯威士兰"), SE("SE", "瑞典"), CH("CH", "瑞士"), SY("SY", "敘利亚"), TW("TW", "中国台湾"), TJ("TJ", "塔吉克斯坦"),
    TZ("TZ", "坦桑尼亚"), TH("TH", "泰国"), TG("TG", "多哥"), TO("TO", "汤加"), TT("TT", "特立尼达和多巴哥"),
    TN("TN", "突尼斯"), TR("TR", "土耳其"), TM("TM", "土库曼斯坦"), UG("UG", "乌干达"), UA("UA", "乌克兰"),
    AE("AE", "阿拉伯联合酋长国"), GB("GB", "英国"), US("US", "美国"), UY("UY", "乌拉圭"), UZ("UZ", "乌兹别克斯坦"),
    VE("VE", "委內瑞拉"), VN("VN", "越南"), YE("YE", "也門"), YU("YU", "南斯拉夫"), ZW("ZW", "津巴布韦"),
    ZR("ZR", "扎伊尔"), ZM("ZM", "赞比亚");


    /**
     * This is the code that findByValue compares against. It can be changed, so it need not stay
     * equal to the constant's name.
     */
    private String value;
    private String name;

    private CountryChineseEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so this changes the code for every holder of the
     * constant and for every later findByValue call. For example, after CN.setValue("ZH"),
     * findByValue("CN") returns null.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /**
     * This changes the shared constant's display name everywhere in the process, the same way
     * setValue changes its code.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the first constant whose value exactly equals code, or null when code is blank or
     * nothing matches. The comparison is case-sensitive and does no trimming, so "CN" gives CN
     * while "cn" or " CN" gives null. The cost is a linear scan over all constants.
     */
    public static CountryChineseEnum findByValue(String code){
        // A blank code returns null before any scan.
        if(StringUtil.isBlank(code)){
            return null;
        }
        for(CountryChineseEnum cce : CountryChineseEnum.values()){
            // equals is called on the constant's value, not on code.
            if(cce.value.equals(code)){
                return cce;
            }
        }
        return null;
    }
}
