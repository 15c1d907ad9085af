/*
 * Maps international dialing codes to English country or region names, one enum constant per code.
 * Each constant holds two strings set by the constructor: the code as value and the display name
 * as name, read through getValue and getName. The setters replace a field on the single shared
 * instance of a constant, so every later reader of that constant in the same JVM sees the change.
 * Iterating values() yields the constants in the order they are declared below.
 */
package com.velverio.main.bean;

public enum CountryAreaEnglishEnum {
    /**
     * Constant names follow one pattern: AREA_ plus the code, with its leading plus sign written
     * as 00. So "+244" becomes AREA_00244 and "+1264" becomes AREA_001264, and the identifier
     * encodes the same digits as value.
     */
    AREA_00244("+244","Angola"),
    AREA_0093("+93","Afghanistan"),
    AREA_00355("+355","Albania"),
    AREA_00213("+213","Algeria"),
    AREA_00376("+376","Andorra"),
    AREA_001264("+1264","Anguilla"),
    AREA_001268("+1268","Antigua and Barbuda"),
    AREA_0054("+54","Argentina"),
    AREA_00374("+374","Armenia"),
    AREA_00297("+297","Aruba"),
    AREA_00247("+247","Ascension"),
    AREA_0061("+61","Australia"),
    AREA_00672("+672","Australian overseas territories"),
    AREA_0043("+43","Austria"),
    AREA_00994("+994","Azerbaijan"),
    AREA_001242("+1242","Bahamas"),
    AREA_00973("+973","Bahrain"),
    AREA_00880("+880","Bangladesh"),
    AREA_001246("+1246","Barbados"),
    AREA_00375("+375","Belarus"),
    AREA_0032("+32","Belgium"),
    AREA_00501("+501","Belize"),
    AREA_00229("+229","Benin"),
    AREA_001441("+1441","Bermuda"),
    AREA_00975("+975","Bhutan"),
    AREA_00591("+591","Bolivia"),
    AREA_00387("+387","Bosnia and Herzegovina"),
    AREA_00267("+267","Botswana"),
    AREA_0055("+55","Brazil"),
    AREA_001284("+1284","British Virgin Islands"),
    AREA_00673("+673","Brunei"),
    AREA_00359("+359","Bulgaria"),
    AREA_00226("+226","Burkina Faso"),
    AREA_00257("+257","Burundi"),
    AREA_00855("+855","Cambodia"),
    AREA_00237("+237","Cameroon"),
    /**
     * Codes are not prefix-free: "+1" here is a prefix of "+1264", "+1809", "+1876" and the other
     * four-digit +1 codes. A startsWith test of a number against every value can therefore match
     * more than one constant, and only the longest match singles out one entry.
     */
    AREA_001("+1","United States of America"),
    AREA_00238("+238","Cape Verde"),
    AREA_001345("+1345","Cayman Islands."),
    AREA_00236("+236","Central African Republic"),
    AREA_00235("+235","Chad"),
    AREA_0056("+56","Chile"),
    AREA_0086("+86","China"),
    AREA_0057("+57","Colombia"),
    AREA_00269("+269","Comoros Islands"),
    AREA_00243("+243","Zaire"),
    AREA_00682("+682","Cook Islands."),
    AREA_00506("+506","Costa Rica"),
    AREA_00385("+385","Croatia"),
    AREA_0053("+53","Cuba"),
    AREA_00357("+357","Cyprus"),
    AREA_00420("+420","Czech Republic"),
    AREA_0045("+45","Denmark"),
    AREA_00246("+246","Diego Garcia"),
    AREA_00253("+253","Djibouti"),
    AREA_001809("+1809","Dominican Republic"),
    AREA_00670("+670","East Timor"),
    AREA_00593("+593","Ecuador"),
    AREA_0020("+20","Egypt"),
    AREA_00503("+503","El Salvador"),
    /**
     * The four-digit "+9714" shares its first digits with "+971" further down, another case where
     * one code is a prefix of another.
     */
    AREA_009714("+9714","Emirate of Dubai"),
    AREA_00240("+240","Equatorial Guinea"),
    AREA_00291("+291","Eritrea"),
    AREA_00372("+372","Estonia"),
    AREA_00251("+251","Ethiopia"),
    AREA_00500("+500","Falkland Islands"),
    AREA_00298("+298","Faroe Islands"),
    AREA_00679("+679","Fiji"),
    AREA_00358("+358","Finland"),
    AREA_0033("+33","France"),
    AREA_00594("+594","French Guiana"),
    AREA_00689("+689","French Polynesia"),
    AREA_00241("+241","Gabon"),
    AREA_00220("+220","Gambia"),
    AREA_00995("+995","Georgia"),
    AREA_0049("+49","Germany"),
    AREA_00233("+233","Ghana"),
    AREA_00350("+350","Gibraltar"),
    AREA_0030("+30","Greece"),
    AREA_00299("+299","Greenland"),
    AREA_001473("+1473","Grenada"),
    AREA_00590("+590","Guadeloupe"),
    AREA_001671("+1671","Guam"),
    AREA_00502("+502","Guatemala"),
    AREA_00224("+224","Guinea"),
    AREA_00245("+245","Guinea-Bissau"),
    AREA_00592("+592","Guyana"),
    AREA_00509("+509","Haiti"),
    AREA_00504("+504","Honduras"),
    AREA_00852("+852","Hong Kong (China)"),
    AREA_0036("+36","Hungary"),
    AREA_00354("+354","Iceland"),
    AREA_0091("+91","India"),
    AREA_0062("+62","Indonesia"),
    AREA_0098("+98","Iran"),
    AREA_00964("+964","Iraq"),
    AREA_00353("+353","Ireland"),
    AREA_00972("+972","Israel"),
    AREA_0039("+39","Italy"),
    AREA_00225("+225","Ivory Coast"),
    AREA_001876("+1876","Jamaica"),
    AREA_0081("+81","Japan"),
    AREA_00962("+962","Jordan"),
    AREA_007("+7","Russia"),
    AREA_00254("+254","Kenya"),
    AREA_00686("+686","Kiribati"),
    AREA_0082("+82","Korea"),
    AREA_00965("+965","Kuwait"),
    AREA_00996("+996","Kyrgyzstan"),
    AREA_00856("+856","Laos"),
    AREA_00371("+371","Latvia"),
    AREA_00961("+961","Lebanon"),
    AREA_00266("+266","Lesotho"),
    AREA_00231("+231","Liberia"),
    AREA_00218("+218","Libya"),
    AREA_00423("+423","Liechtenstein"),
    AREA_00370("+370","Lithuania"),
    AREA_00352("+352","Luxembourg"),
    AREA_00853("+853","Macao"),
    AREA_00389("+389","Macedonia"),
    AREA_00261("+261","Madagascar"),
    AREA_00265("+265","Malawi"),
    AREA_0060("+60","Malaysia"),
    AREA_00960("+960","Maldives"),
    AREA_00223("+223","Mali"),
    AREA_00356("+356","Malta"),
    AREA_00692("+692","Marshall Islands"),
    AREA_00596("+596","Martinique"),
    AREA_00222("+222","Mauritania"),
    AREA_00230("+230","Mauritius"),
    AREA_0052("+52","Mexico"),
    AREA_00691("+691","Micronesia"),
    AREA_00373("+373","Moldova"),
    AREA_00377("+377","Monaco"),
    AREA_00976("+976","Mongolia"),
    AREA_00382("+382","Montenegro"),
    AREA_001664("+1664","Montserrat"),
    AREA_00212("+212","Morocco"),
    AREA_00258("+258","Mozambique"),
    AREA_0095("+95","Myanmar"),
    AREA_00264("+264","Namibia"),
    AREA_00674("+674","Nauru"),
    AREA_00977("+977","Nepal"),
    AREA_00599("+599","Netheriands Antilles"),
    AREA_0031("+31","Netherlands"),
    AREA_00687("+687","New Caledonia"),
    AREA_0064("+64","New Zealand"),
    AREA_00505("+505","Nicaragua"),
    AREA_00227("+227","Niger"),
    AREA_00234("+234","Nigeria"),
    AREA_00683("+683","Niue"),
    AREA_00850("+850","North Korea"),
    AREA_0047("+47","Norway"),
    AREA_00968("+968","Oman"),
    AREA_0092("+92","Pakistan"),
    AREA_00680("+680","Palau"),
    AREA_00970("+970","Palestine"),
    AREA_00507("+507","Panama"),
    AREA_00675("+675","Papua New Guinea"),
    AREA_00595("+595","Paraguay"),
    AREA_0051("+51","Peru"),
    AREA_0063("+63","Philippines"),
    AREA_0048("+48","Poland"),
    AREA_00351("+351","Portugal"),
    AREA_00974("+974","Qatar"),
    AREA_00262("+262","Reunion"),
    AREA_0040("+40","Romania"),
    AREA_00250("+250","Rwanda"),
    AREA_001758("+1758","St.Lucia"),
    AREA_00508("+508","Saint Pierre and Miquelon"),
    AREA_001784("+1784","St.Vincent"),
    AREA_00684("+684","Samoa Eastern"),
    AREA_00685("+685","Samoa Western"),
    AREA_00378("+378","San Marino"),
    AREA_00239("+239","Sao Tome and Principe"),
    AREA_00966("+966","Saudi Arabia"),
    AREA_00221("+221","Senegal"),
    AREA_00381("+381","Serbia"),
    AREA_00248("+248","Seychelles"),
    AREA_00232("+232","Sierra Leone"),
    AREA_0065("+65","Singapore"),
    AREA_00421("+421","Slovakia"),
    AREA_00386("+386","Slovenia"),
    AREA_00677("+677","Solomon Islands"),
    AREA_00252("+252","Somalia"),
    AREA_0027("+27","South Africa"),
    AREA_0034("+34","Spain"),
    AREA_0094("+94","Sri Lanka"),
    AREA_00290("+290","St.Helena"),
    AREA_00249("+249","Sudan"),
    AREA_00597("+597","Suriname"),
    AREA_00268("+268","Swaziland"),
    AREA_0046("+46","Sweden"),
    AREA_0041("+41","Switzerland"),
    AREA_00963("+963","Syria"),
    AREA_00886("+886","Taiwan (China)"),
    AREA_00992("+992","Tajikistan"),
    AREA_00255("+255","Tanzania"),
    AREA_0066("+66","Thailand"),
    AREA_00228("+228","Togo"),
    AREA_00690("+690","Tokelau"),
    AREA_00676("+676","Tonga"),
    AREA_001868("+1868","Trinidad and Tobago"),
    AREA_00216("+216","Tunisia"),
    AREA_0090("+90","Turkey"),
    AREA_00993("+993","Turkmenistan"),
    AREA_00688("+688","Tuvalu"),
    AREA_00256("+256","Uganda"),
    AREA_00380("+380","Ukraine"),
    AREA_00971("+971","United Arab Emirates"),
    AREA_0044("+44","United Kingdom"),
    AREA_00598("+598","Uruguay"),
    AREA_00998("+998","Uzbekistan"),
    AREA_00678("+678","Vanuatu"),
    AREA_00379("+379","Vatican City"),
    AREA_0058("+58","Venezuela"),
    AREA_0084("+84","Vietnam"),
    AREA_00681("+681","Wallis and Futuna"),
    AREA_00967("+967","Yemen"),
    AREA_00338("+338","Yugoslavia"),
    AREA_00260("+260","Zambia"),
    AREA_00263("+263","Zimbabwe"),
    /**
     * The lone semicolon closes the constant list; the enum's fields, constructor and methods can
     * only follow it.
     */
    ;
    /**
     * Dialing code as a string with its plus sign, for example "+86", so it is compared and shown
     * as text rather than as a number.
     */
    private String value;
    /**
     * English display name. This field is distinct from the final name() method every enum
     * inherits, which returns the identifier such as AREA_0086 rather than "China".
     */
    private String name;

    /**
     * Enum constructors are implicitly private and run once per constant when the enum class is
     * initialized. The parameter areaCode is stored in the field value, so the two names refer to
     * the same string.
     */
    CountryAreaEnglishEnum(String areaCode, String name){
        this.value = areaCode;
        this.name = name;
    }

    /**
     * Returns the code with its plus sign, as last set by the constructor or by setValue.
     */
    public String getValue() {
        return value;
    }

    /**
     * Overwrites the code on the shared constant. Because enum constants are singletons, every
     * holder of this constant sees the new value. The constant's identifier and ordinal do not
     * change, so after such a call the AREA_ name can stop matching value.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the display name from the field, not the enum identifier; calling name() instead
     * gives the AREA_ form.
     */
    public String getName() {
        return name;
    }

    /**
     * Replaces the display name on the shared constant for every later caller in the same JVM.
     * Nothing here checks for null or for a name already used by another constant.
     */
    public void setName(String name) {
        this.name = name;
    }
}
