/*
 * Each constant pairs a country code with an Indonesian display name, read through getValue and
 * getName. Every code string matches its constant's identifier, so valueOf(code) finds the
 * constant directly: valueOf("NL").getName() gives "Belanda". valueOf is case-sensitive and throws
 * IllegalArgumentException for an unknown code. Display names are not unique, so only a lookup by
 * code identifies a single country.
 */
package com.velverio.main.bean;

/**
 * Maps a country code to its Indonesian display name: the same constants and codes as
 * CountryChineseEnum, in the same order. The names are those of CountryAreaIndonesiaEnum for the
 * same country; the English name stands where that enum has none.
 */
public enum CountryIndonesiaEnum {

    /**
     * Declaration order fixes ordinal() and values(); it is not sorted by code or by name, so code
     * that depends on position must keep this exact order.
     */
    AO("AO", "Angola"), AF("AF", "Afganistan"), AL("AL", "Albania"), DZ("DZ", "Aljazair"),
    AD("AD", "Andorra"), AI("AI", "Anguilla"), AG("AG", "Antigua dan Barbuda"), AR("AR", "Argentina"),
    /**
     * SAMOA is the only code that is not two letters long, so code that assumes two-letter codes
     * will miss it.
     */
    AM("AM", "Armenia"), SAMOA("SAMOA", "Samoa Barat"), AU("AU", "Australia"), AT("AT", "Austria"),
    AZ("AZ", "Azerbaijan"), BS("BS", "Bahama"), BH("BH", "Bahrain"), BD("BD", "Bangladesh"),
    BB("BB", "Barbados"), BY("BY", "Belarusia"), BE("BE", "Belgium"), BZ("BZ", "Belize"), BJ("BJ", "Benin"),
    BM("BM", "Bermuda"), BO("BO", "Bolivia"), BW("BW", "Botswana"), BR("BR", "Brazil"), BN("BN", "Brunei"),
    BG("BG", "Bulgaria"), BF("BF", "Burkina Faso"), MM("MM", "Myanmar"), BI("BI", "Burundi"),
    CM("CM", "Kamerun"), CA("CA", "Canada"), CF("CF", "Republik Afrika Tengah"), TD("TD", "Chad"),
    CL("CL", "Chile"), CN("CN", "Cina"), CO("CO", "Kolumbia"), CG("CG", "Congo"), CK("CK", "Pulau"),
    CR("CR", "Kosta Rika"), CU("CU", "Kuba"), CY("CY", "Siprus"), CZ("CZ", "Republik Ceko"),
    DK("DK", "Denmark"), DJ("DJ", "Djibouti"), DO("DO", "Republik Dominika"), EC("EC", "Ekuador"),
    EG("EG", "Mesir"), SV("SV", "Salvador"), EE("EE", "Estonia"), ET("ET", "Etiopia"), FJ("FJ", "Pei Ji"),
    FI("FI", "Finlandia"), FR("FR", "Perancis"), GF("GF", "Guyana Perancis"), GA("GA", "Gabon"),
    GM("GM", "Gambia"), GE("GE", "Georgia"), DE("DE", "Jerman"), GH("GH", "Ghana"), GI("GI", "Gibraltar"),
    GR("GR", "Yunani"), GD("GD", "Grenada"), GU("GU", "Guam"), GT("GT", "Guatemala"), GN("GN", "Guinea"),
    GY("GY", "Guyana"), HT("HT", "Haiti"), HN("HN", "Honduras"), HK("HK", "Cina Hong Kong"),
    HU("HU", "Hungaria"), IS("IS", "Islandia"), IN("IN", "India"), ID("ID", "Indonesia"), IR("IR", "Iran"),
    IQ("IQ", "Irak"), IE("IE", "Irlandia"), IL("IL", "Israel"), IT("IT", "Italia"), JM("JM", "Jamaika"),
    JP("JP", "Jepang"), JO("JO", "Yordania"), KH("KH", "Kamboja"), KZ("KZ", "Kazakhstan"), KE("KE", "Kenya"),
    KR("KR", "Korea"), KW("KW", "Kuwait"), KG("KG", "Kirgistan"), LA("LA", "Laos"), LV("LV", "Latvia"),
    LB("LB", "Libanon"), LS("LS", "Lesotho"), LR("LR", "Liberia"), LY("LY", "Libya"),
    LI("LI", "Liechtenstein"), LT("LT", "Lithuania"), LU("LU", "Luksemburg"), MO("MO", "Macao, China"),
    MG("MG", "Madagaskar"), MW("MW", "Malawi"), MY("MY", "Malaysia"), MV("MV", "Maladewa"), ML("ML", "Mali"),
    MT("MT", "Malta"), MU("MU", "Mauritius"), MX("MX", "Mexico"), MD("MD", "Moldova"), MC("MC", "Monaco"),
    MN("MN", "Mongolia"), MS("MS", "Montserrat"), MA("MA", "Maroko"), MZ("MZ", "Mozambik"),
    NA("NA", "Namibia"), NR("NR", "Nauru"), NP("NP", "Nepal"), NL("NL", "Belanda"), NZ("NZ", "Selandia Baru"),
    /**
     * KP has the same name as KR, "Korea", so a search of values() by name always stops at KR,
     * which is declared first; use the code to tell the two apart.
     */
    NI("NI", "Nikaragua"), NE("NE", "Niger"), NG("NG", "Nigeria"), KP("KP", "Korea"), NO("NO", "Norway"),
    OM("OM", "Oman"), PK("PK", "Pakistan"), PA("PA", "Panama"), PG("PG", "Papua Nugini"),
    PY("PY", "Paraguay"), PE("PE", "Peru"), PH("PH", "Filipina"), PL("PL", "Polandia"),
    PF("PF", "Polinesia Perancis"), PT("PT", "Portugal"), PR("PR", "Puerto Rico"), QA("QA", "Qatar"),
    RO("RO", "Rumania"), RU("RU", "Russia"), LC("LC", "Saint Lucia"), VC("VC", "Saint Vincent"),
    SM("SM", "San Marino"), ST("ST", "Sao Tome dan Principe"), SA("SA", "Arab Saudi"), SN("SN", "Senegal"),
    SC("SC", "Seychelles"), SL("SL", "Sierra Leone"), SG("SG", "Singapura"), SK("SK", "Slowakia"),
    SI("SI", "Slovenia"), SB("SB", "Pulau Solomon"), SO("SO", "Somalia"), ZA("ZA", "Afrika Selatan"),
    ES("ES", "Spanyol"), LK("LK", "Srilanka"), SD("SD", "Sudan"), SR("SR", "Suriname"), SZ("SZ", "Swaziland"),
    SE("SE", "Swedia"), CH("CH", "Swiss"), SY("SY", "Syria"), TW("TW", "Taiwan, Tiongkok"),
    TJ("TJ", "Tajikistan"), TZ("TZ", "Tanzania"), TH("TH", "Thailand"), TG("TG", "Untuk pergi"),
    TO("TO", "Tonga"), TT("TT", "Trinidad dan Tobago"), TN("TN", "Tunisia"), TR("TR", "Turki"),
    TM("TM", "Turkmenistan"), UG("UG", "Uganda"), UA("UA", "Ukraina"), AE("AE", "Uni Emirat Arab"),
    GB("GB", "Britania Raya"), US("US", "Amerika Serikat"), UY("UY", "Uruguay"), UZ("UZ", "Uzbekistan"),
    VE("VE", "Venezuela"), VN("VN", "Vietnam"), YE("YE", "Yaman"), YU("YU", "Yugoslavia"),
    ZW("ZW", "Zimbabwe"), ZR("ZR", "Zaire"), ZM("ZM", "Zambia");

    /**
     * Matches the constant's identifier, so Enum.name() and getValue() return the same string.
     */
    private final String value;
    /**
     * Does not override the final Enum.name(); getName() returns this Indonesian text, while
     * name() returns the code.
     */
    private final String name;

    /**
     * Runs once for each constant when the class loads; both fields are final afterwards.
     */
    CountryIndonesiaEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
