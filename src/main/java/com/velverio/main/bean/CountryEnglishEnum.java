/*
 * Each constant pairs a country code with an English display name; getValue returns the code and
 * getName returns the name. Every code string is the same as its constant's identifier, so a code
 * can be looked up with valueOf: valueOf("ID").getName() gives "Indonesia". valueOf is
 * case-sensitive and throws IllegalArgumentException for a code that is not listed, such as "id"
 * or "XX".
 */
package com.velverio.main.bean;

/**
 * Maps a country code to its English display name: the same constants and codes as
 * CountryChineseEnum, in the same order. The names are those of CountryAreaEnglishEnum for the same
 * country.
 */
public enum CountryEnglishEnum {

    /**
     * Declaration order fixes ordinal() and values(). That order is sorted neither by code nor by
     * name: MM (Myanmar) sits between BF and BI.
     */
    AO("AO", "Angola"), AF("AF", "Afghanistan"), AL("AL", "Albania"), DZ("DZ", "Algeria"),
    AD("AD", "Andorra"), AI("AI", "Anguilla"), AG("AG", "Antigua and Barbuda"), AR("AR", "Argentina"),
    /**
     * SAMOA is the only code that is not two letters long, so code that assumes two-letter codes
     * will miss it.
     */
    AM("AM", "Armenia"), SAMOA("SAMOA", "Samoa Western"), AU("AU", "Australia"), AT("AT", "Austria"),
    AZ("AZ", "Azerbaijan"), BS("BS", "Bahamas"), BH("BH", "Bahrain"), BD("BD", "Bangladesh"),
    BB("BB", "Barbados"), BY("BY", "Belarus"), BE("BE", "Belgium"), BZ("BZ", "Belize"), BJ("BJ", "Benin"),
    BM("BM", "Bermuda"), BO("BO", "Bolivia"), BW("BW", "Botswana"), BR("BR", "Brazil"), BN("BN", "Brunei"),
    BG("BG", "Bulgaria"), BF("BF", "Burkina Faso"), MM("MM", "Myanmar"), BI("BI", "Burundi"),
    CM("CM", "Cameroon"), CA("CA", "Canada"), CF("CF", "Central African Republic"), TD("TD", "Chad"),
    CL("CL", "Chile"), CN("CN", "China"), CO("CO", "Colombia"), CG("CG", "Congo"), CK("CK", "Cook Islands."),
    CR("CR", "Costa Rica"), CU("CU", "Cuba"), CY("CY", "Cyprus"), CZ("CZ", "Czech Republic"),
    DK("DK", "Denmark"), DJ("DJ", "Djibouti"), DO("DO", "Dominican Republic"), EC("EC", "Ecuador"),
    EG("EG", "Egypt"), SV("SV", "El Salvador"), EE("EE", "Estonia"), ET("ET", "Ethiopia"), FJ("FJ", "Fiji"),
    FI("FI", "Finland"), FR("FR", "France"), GF("GF", "French Guiana"), GA("GA", "Gabon"), GM("GM", "Gambia"),
    GE("GE", "Georgia"), DE("DE", "Germany"), GH("GH", "Ghana"), GI("GI", "Gibraltar"), GR("GR", "Greece"),
    GD("GD", "Grenada"), GU("GU", "Guam"), GT("GT", "Guatemala"), GN("GN", "Guinea"), GY("GY", "Guyana"),
    HT("HT", "Haiti"), HN("HN", "Honduras"), HK("HK", "Hong Kong (China)"), HU("HU", "Hungary"),
    IS("IS", "Iceland"), IN("IN", "India"), ID("ID", "Indonesia"), IR("IR", "Iran"), IQ("IQ", "Iraq"),
    IE("IE", "Ireland"), IL("IL", "Israel"), IT("IT", "Italy"), JM("JM", "Jamaica"), JP("JP", "Japan"),
    JO("JO", "Jordan"), KH("KH", "Cambodia"), KZ("KZ", "Kazakhstan"), KE("KE", "Kenya"), KR("KR", "Korea"),
    KW("KW", "Kuwait"), KG("KG", "Kyrgyzstan"), LA("LA", "Laos"), LV("LV", "Latvia"), LB("LB", "Lebanon"),
    LS("LS", "Lesotho"), LR("LR", "Liberia"), LY("LY", "Libya"), LI("LI", "Liechtenstein"),
    LT("LT", "Lithuania"), LU("LU", "Luxembourg"), MO("MO", "Macao"), MG("MG", "Madagascar"),
    MW("MW", "Malawi"), MY("MY", "Malaysia"), MV("MV", "Maldives"), ML("ML", "Mali"), MT("MT", "Malta"),
    MU("MU", "Mauritius"), MX("MX", "Mexico"), MD("MD", "Moldova"), MC("MC", "Monaco"), MN("MN", "Mongolia"),
    MS("MS", "Montserrat"), MA("MA", "Morocco"), MZ("MZ", "Mozambique"), NA("NA", "Namibia"),
    NR("NR", "Nauru"), NP("NP", "Nepal"), NL("NL", "Netherlands"), NZ("NZ", "New Zealand"),
    NI("NI", "Nicaragua"), NE("NE", "Niger"), NG("NG", "Nigeria"), KP("KP", "North Korea"),
    NO("NO", "Norway"), OM("OM", "Oman"), PK("PK", "Pakistan"), PA("PA", "Panama"),
    PG("PG", "Papua New Guinea"), PY("PY", "Paraguay"), PE("PE", "Peru"), PH("PH", "Philippines"),
    PL("PL", "Poland"), PF("PF", "French Polynesia"), PT("PT", "Portugal"), PR("PR", "Puerto Rico"),
    QA("QA", "Qatar"), RO("RO", "Romania"), RU("RU", "Russia"), LC("LC", "St.Lucia"), VC("VC", "St.Vincent"),
    SM("SM", "San Marino"), ST("ST", "Sao Tome and Principe"), SA("SA", "Saudi Arabia"), SN("SN", "Senegal"),
    SC("SC", "Seychelles"), SL("SL", "Sierra Leone"), SG("SG", "Singapore"), SK("SK", "Slovakia"),
    SI("SI", "Slovenia"), SB("SB", "Solomon Islands"), SO("SO", "Somalia"), ZA("ZA", "South Africa"),
    ES("ES", "Spain"), LK("LK", "Sri Lanka"), SD("SD", "Sudan"), SR("SR", "Suriname"), SZ("SZ", "Swaziland"),
    SE("SE", "Sweden"), CH("CH", "Switzerland"), SY("SY", "Syria"), TW("TW", "Taiwan (China)"),
    TJ("TJ", "Tajikistan"), TZ("TZ", "Tanzania"), TH("TH", "Thailand"), TG("TG", "Togo"), TO("TO", "Tonga"),
    TT("TT", "Trinidad and Tobago"), TN("TN", "Tunisia"), TR("TR", "Turkey"), TM("TM", "Turkmenistan"),
    UG("UG", "Uganda"), UA("UA", "Ukraine"), AE("AE", "United Arab Emirates"), GB("GB", "United Kingdom"),
    US("US", "United States of America"), UY("UY", "Uruguay"), UZ("UZ", "Uzbekistan"), VE("VE", "Venezuela"),
    VN("VN", "Vietnam"), YE("YE", "Yemen"), YU("YU", "Yugoslavia"), ZW("ZW", "Zimbabwe"), ZR("ZR", "Zaire"),
    ZM("ZM", "Zambia");

    /**
     * Equals the constant's identifier, so Enum.name() returns the same string as getValue().
     */
    private final String value;
    /**
     * This field does not override Enum.name(), which is final: name() returns the code, and
     * getName() returns this display name.
     */
    private final String name;

    /**
     * Called once for each constant when the class loads; both fields are final and never change
     * after that.
     */
    CountryEnglishEnum(String value, String name) {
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
