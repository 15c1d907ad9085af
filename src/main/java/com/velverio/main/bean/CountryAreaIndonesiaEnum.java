/*
 * Maps dialing codes of the same form to Indonesian country or region names, one constant per
 * code, with the same value and name fields, constructor, getters and setters as the English list.
 * The constants are not declared in alphabetical order, and values() returns them exactly in this
 * declaration order, so any list built from it shows this sequence. Because the fields are
 * mutable, a setter call changes the constant for all its users in the JVM.
 */
package com.velverio.main.bean;

public enum CountryAreaIndonesiaEnum {
    /**
     * Identifiers use the same AREA_ plus 00 scheme as the English enum, so AREA_00244 names
     * "+244" in both. A code can be carried between the two enums by its constant name, for
     * example with valueOf, which throws IllegalArgumentException when that name is absent.
     */
    AREA_00244("+244","Angola"),
    AREA_0093("+93","Afganistan"),
    AREA_00355("+355","Albania"),
    AREA_00213("+213","Aljazair"),
    AREA_00376("+376","Andorra"),
    AREA_001264("+1264","Anguilla"),
    AREA_001268("+1268","Antigua dan Barbuda"),
    AREA_0054("+54","Argentina"),
    AREA_00297("+297","Aruba"),
    AREA_00247("+247","Kenaikan"),
    AREA_0061("+61","Australia"),
    AREA_00672("+672","Teritori seberang laut Australia"),
    AREA_0043("+43","Austria"),
    AREA_00994("+994","Azerbaijan"),
    AREA_0020("+20","Mesir"),
    AREA_00372("+372","Estonia"),
    AREA_00251("+251","Etiopia"),
    AREA_00353("+353","Irlandia"),
    AREA_00968("+968","Oman"),
    AREA_00971("+971","Uni Emirat Arab"),
    AREA_001242("+1242","Bahama"),
    AREA_00973("+973","Bahrain"),
    AREA_001246("+1246","Barbados"),
    AREA_00375("+375","Belarusia"),
    AREA_0032("+32","Belgium"),
    AREA_00501("+501","Belize"),
    AREA_00229("+229","Benin"),
    AREA_001441("+1441","Bermuda"),
    AREA_00975("+975","Bhutan"),
    AREA_00591("+591","Bolivia"),
    AREA_00387("+387","Bosnia dan Herzegovina"),
    AREA_00267("+267","Botswana"),
    AREA_0055("+55","Brazil"),
    AREA_00359("+359","Bulgaria"),
    AREA_00226("+226","Burkina Faso"),
    AREA_00257("+257","Burundi"),
    AREA_00354("+354","Islandia"),
    AREA_0092("+92","Pakistan"),
    AREA_00970("+970","Palestina"),
    AREA_00507("+507","Panama"),
    AREA_00675("+675","Papua Nugini"),
    AREA_00595("+595","Paraguay"),
    AREA_0048("+48","Polandia"),
    /**
     * The "+1" code sits here, far from the other +1 entries, and is a prefix of longer codes such
     * as "+1264" and "+1809". A startsWith test over all values can therefore match several
     * constants at once.
     */
    AREA_001("+1","Amerika Serikat"),
    AREA_00240("+240","Guinea ekuator"),
    /**
     * The display name "Korea" is given both to "+850" here and to "+82" further down. Names are
     * not unique, and a lookup by name alone cannot tell these two constants apart.
     */
    AREA_00850("+850","Korea"),
    AREA_0045("+45","Denmark"),
    AREA_001809("+1809","Republik Dominika"),
    AREA_00670("+670","Timor Timur"),
    /**
     * "+9714" starts with the digits of "+971", a further pair where one code is a prefix of
     * another.
     */
    AREA_009714("+9714","Emirat Dubai"),
    AREA_0049("+49","Jerman"),
    AREA_00684("+684","Samoa Timur (Amerika Serikat)"),
    AREA_00228("+228","Untuk pergi"),
    AREA_00593("+593","Ekuador"),
    AREA_00291("+291","Eritrea"),
    /**
     * AREA_007 carries a different display name here than in the English enum, so the two lists do
     * not pair up as matching translations for every constant.
     */
    AREA_007("+7","Kazakhstan"),
    AREA_00238("+238","Tanjung Verde"),
    AREA_00500("+500","Kepulauan Falkland"),
    AREA_00298("+298","Kepulauan Faroe"),
    AREA_00679("+679","Pei Ji"),
    AREA_00358("+358","Finlandia"),
    AREA_0033("+33","Perancis"),
    AREA_00594("+594","Guyana Perancis"),
    AREA_00689("+689","Polinesia Perancis"),
    AREA_0063("+63","Filipina"),
    AREA_00379("+379","Kota Vatikan"),
    AREA_0057("+57","Kolumbia"),
    AREA_00243("+243","Zaire"),
    AREA_00506("+506","Kosta Rika"),
    AREA_0053("+53","Kuba"),
    AREA_00220("+220","Gambia"),
    AREA_00995("+995","Georgia"),
    AREA_00299("+299","Tanah penggembalaan"),
    AREA_001473("+1473","Grenada"),
    AREA_00590("+590","Guadeloupe"),
    AREA_001671("+1671","Guam"),
    AREA_00592("+592","Guyana"),
    AREA_00509("+509","Haiti"),
    AREA_00504("+504","Honduras"),
    AREA_0082("+82","Korea"),
    AREA_00382("+382","Montenegro"),
    AREA_00599("+599","Antillen Belanda"),
    AREA_0031("+31","Belanda"),
    AREA_00855("+855","Kamboja"),
    AREA_00420("+420","Republik Ceko"),
    AREA_00253("+253","Djibouti"),
    AREA_00241("+241","Gabon"),
    AREA_00233("+233","Ghana"),
    AREA_00224("+224","Guinea"),
    AREA_00245("+245","Guinea-Bissau"),
    AREA_00686("+686","Kiribati"),
    AREA_00996("+996","Kirgistan"),
    AREA_00263("+263","Zimbabwe"),
    AREA_00237("+237","Kamerun"),
    AREA_001345("+1345","Pulau cayman"),
    AREA_00269("+269","Kepulauan Komoro"),
    AREA_00682("+682","Pulau"),
    AREA_00385("+385","Kroasia"),
    AREA_00225("+225","Pantai Gading"),
    AREA_00254("+254","Kenya"),
    AREA_00965("+965","Kuwait"),
    AREA_00974("+974","Qatar"),
    AREA_00856("+856","Laos"),
    AREA_00371("+371","Latvia"),
    AREA_00961("+961","Libanon"),
    AREA_00266("+266","Lesotho"),
    AREA_00231("+231","Liberia"),
    AREA_00218("+218","Libya"),
    AREA_00423("+423","Liechtenstein"),
    AREA_00370("+370","Lithuania"),
    AREA_00352("+352","Luksemburg"),
    AREA_00853("+853","Macao, China"),
    AREA_00262("+262","Reuni"),
    AREA_0040("+40","Rumania"),
    AREA_00250("+250","Rwanda"),
    AREA_00880("+880","Bangladesh"),
    AREA_00389("+389","Makedonia"),
    AREA_00261("+261","Madagaskar"),
    AREA_00265("+265","Malawi"),
    AREA_0060("+60","Malaysia"),
    AREA_00960("+960","Maladewa"),
    AREA_00223("+223","Mali"),
    AREA_00356("+356","Malta"),
    AREA_00692("+692","Pulau Marshall"),
    AREA_00596("+596","Martinik"),
    AREA_00222("+222","Mauritania"),
    AREA_00230("+230","Mauritius"),
    AREA_0052("+52","Mexico"),
    AREA_00691("+691","Mikronesia"),
    AREA_00373("+373","Moldova"),
    AREA_00377("+377","Monaco"),
    AREA_00976("+976","Mongolia"),
    AREA_001664("+1664","Montserrat"),
    AREA_00212("+212","Maroko"),
    AREA_00258("+258","Mozambik"),
    AREA_0095("+95","Myanmar"),
    AREA_0051("+51","Peru"),
    AREA_00264("+264","Namibia"),
    AREA_00674("+674","Nauru"),
    AREA_00977("+977","Nepal"),
    AREA_00505("+505","Nikaragua"),
    AREA_00227("+227","Niger"),
    AREA_00234("+234","Nigeria"),
    AREA_00683("+683","Niue"),
    AREA_0047("+47","Norway"),
    AREA_0027("+27","Afrika Selatan"),
    AREA_00338("+338","Yugoslavia"),
    AREA_00680("+680","Shrike"),
    AREA_00351("+351","Portugal"),
    AREA_0081("+81","Jepang"),
    AREA_0046("+46","Swedia"),
    AREA_0041("+41","Swiss"),
    AREA_00357("+357","Siprus"),
    AREA_00503("+503","Salvador"),
    AREA_001758("+1758","Saint Lucia"),
    AREA_00508("+508","Saint Pierre dan Miquelon"),
    AREA_001784("+1784","Saint Vincent"),
    AREA_00378("+378","San Marino"),
    AREA_00239("+239","Sao Tome dan Principe"),
    AREA_00966("+966","Arab Saudi"),
    AREA_00221("+221","Senegal"),
    AREA_00381("+381","Serbia"),
    AREA_00248("+248","Seychelles"),
    AREA_00232("+232","Sierra Leone"),
    AREA_00421("+421","Slowakia"),
    AREA_00386("+386","Slovenia"),
    AREA_00677("+677","Pulau Solomon"),
    AREA_00252("+252","Somalia"),
    AREA_0094("+94","Srilanka"),
    AREA_00290("+290","St.Helena"),
    AREA_00249("+249","Sudan"),
    AREA_00597("+597","Suriname"),
    AREA_00268("+268","Swaziland"),
    AREA_00992("+992","Tajikistan"),
    AREA_00255("+255","Tanzania"),
    AREA_0066("+66","Thailand"),
    AREA_00690("+690","Tokelau"),
    AREA_00676("+676","Tonga"),
    AREA_001868("+1868","Trinidad dan Tobago"),
    AREA_00216("+216","Tunisia"),
    AREA_0090("+90","Turki"),
    AREA_00993("+993","Turkmenistan"),
    AREA_00688("+688","Tuvalu"),
    AREA_00673("+673","Brunei"),
    AREA_00502("+502","Guatemala"),
    AREA_00256("+256","Uganda"),
    AREA_00380("+380","Ukraina"),
    AREA_00598("+598","Uruguay"),
    AREA_00998("+998","Uzbekistan"),
    AREA_00678("+678","Vanuatu"),
    AREA_0058("+58","Venezuela"),
    AREA_00681("+681","Wallis dan Futuna"),
    AREA_0030("+30","Yunani"),
    AREA_0036("+36","Hungaria"),
    AREA_00687("+687","Kaledonia Baru"),
    AREA_0064("+64","Selandia Baru"),
    AREA_00685("+685","Samoa Barat"),
    AREA_0065("+65","Singapura"),
    AREA_0034("+34","Spanyol"),
    AREA_00963("+963","Syria"),
    AREA_00374("+374","Armenia"),
    AREA_001284("+1284","Kepulauan Virgin Inggris"),
    AREA_00246("+246","Diego Garcia"),
    AREA_0091("+91","India"),
    AREA_0062("+62","Indonesia"),
    AREA_0098("+98","Iran"),
    AREA_00964("+964","Irak"),
    AREA_00972("+972","Israel"),
    AREA_0039("+39","Italia"),
    AREA_001876("+1876","Jamaika"),
    AREA_00962("+962","Yordania"),
    AREA_0044("+44","Britania Raya"),
    AREA_0084("+84","Vietnam"),
    AREA_00967("+967","Yaman"),
    AREA_00236("+236","Republik Afrika Tengah"),
    AREA_00235("+235","Chad"),
    AREA_0056("+56","Chile"),
    AREA_0086("+86","Cina"),
    AREA_00350("+350","Gibraltar"),
    AREA_00852("+852","Cina Hong Kong"),
    AREA_00886("+886","Taiwan, Tiongkok"),
    AREA_00260("+260","Zambia"),
    /**
     * The semicolon ends the constant list and has to come before the enum's fields and methods.
     */
    ;
    /**
     * Dialing code string with its plus sign, set from the constructor's areaCode parameter.
     */
    private String value;
    /**
     * Indonesian display name. It is separate from the inherited final name(), which returns the
     * identifier, such as AREA_0062.
     */
    private String name;

    /**
     * Runs once per constant at class initialization and stores both arguments as given, with no
     * check for null or repeated values.
     */
    CountryAreaIndonesiaEnum(String areaCode, String name){
        this.value = areaCode;
        this.name = name;
    }

    /**
     * Returns the current code, which reflects any earlier setValue call on this constant.
     */
    public String getValue() {
        return value;
    }

    /**
     * Changes the code on the singleton constant. Its identifier and ordinal stay as declared, so
     * after this call the AREA_ name can describe a different code than value holds.
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the Indonesian display name held in the field, not the AREA_ identifier.
     */
    public String getName() {
        return name;
    }

    /**
     * Replaces the display name for every later caller of this constant in the JVM. It has no
     * effect on the English enum's constant with the same identifier.
     */
    public void setName(String name) {
        this.name = name;
    }
}
