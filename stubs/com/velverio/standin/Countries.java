/*
 * Part of the stand-in for the app's backend server (see StandInServer): the countries of the
 * area-code picker, with the fields of the app's CountryInfo bean.
 */
package com.velverio.standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Countries {
    /**
     * abbr, country (own name), country_us (English name), phone_code, admin_language (a
     * language's name), api_language (its code), time_zone.
     */
    private static final String[][] ROWS = {
            {"ID", "Indonesia", "Indonesia", "62", "Indonesian", "id", "Asia/Jakarta"},
            {"MY", "Malaysia", "Malaysia", "60", "Malay", "ms", "Asia/Kuala_Lumpur"},
            {"SG", "Singapore", "Singapore", "65", "English", "en", "Asia/Singapore"},
            {"TH", "ประเทศไทย", "Thailand", "66", "Thai", "th", "Asia/Bangkok"},
            {"VN", "Việt Nam", "Vietnam", "84", "Vietnamese", "vi", "Asia/Ho_Chi_Minh"},
            {"PH", "Pilipinas", "Philippines", "63", "Filipino", "fil", "Asia/Manila"},
            {"CN", "中国", "China", "86", "Chinese", "zh", "Asia/Shanghai"},
            {"HK", "香港", "Hong Kong", "852", "Chinese", "zh", "Asia/Hong_Kong"},
            {"TW", "台灣", "Taiwan", "886", "Chinese", "zh", "Asia/Taipei"},
            {"JP", "日本", "Japan", "81", "Japanese", "ja", "Asia/Tokyo"},
            {"KR", "대한민국", "South Korea", "82", "Korean", "ko", "Asia/Seoul"},
            {"IN", "भारत", "India", "91", "Hindi", "hi", "Asia/Kolkata"},
            {"PK", "پاکستان", "Pakistan", "92", "Urdu", "ur", "Asia/Karachi"},
            {"BD", "বাংলাদেশ", "Bangladesh", "880", "Bengali", "bn", "Asia/Dhaka"},
            {"AU", "Australia", "Australia", "61", "English", "en", "Australia/Sydney"},
            {"NZ", "New Zealand", "New Zealand", "64", "English", "en", "Pacific/Auckland"},
            {"US", "United States", "United States", "1", "English", "en", "America/New_York"},
            {"CA", "Canada", "Canada", "1", "English", "en", "America/Toronto"},
            {"MX", "México", "Mexico", "52", "Spanish", "es", "America/Mexico_City"},
            {"BR", "Brasil", "Brazil", "55", "Portuguese", "pt", "America/Sao_Paulo"},
            {"AR", "Argentina", "Argentina", "54", "Spanish", "es", "America/Argentina/Buenos_Aires"},
            {"CO", "Colombia", "Colombia", "57", "Spanish", "es", "America/Bogota"},
            {"CL", "Chile", "Chile", "56", "Spanish", "es", "America/Santiago"},
            {"PE", "Perú", "Peru", "51", "Spanish", "es", "America/Lima"},
            {"GB", "United Kingdom", "United Kingdom", "44", "English", "en", "Europe/London"},
            {"IE", "Éire", "Ireland", "353", "English", "en", "Europe/Dublin"},
            {"FR", "France", "France", "33", "French", "fr", "Europe/Paris"},
            {"DE", "Deutschland", "Germany", "49", "German", "de", "Europe/Berlin"},
            {"NL", "Nederland", "Netherlands", "31", "Dutch", "nl", "Europe/Amsterdam"},
            {"ES", "España", "Spain", "34", "Spanish", "es", "Europe/Madrid"},
            {"PT", "Portugal", "Portugal", "351", "Portuguese", "pt", "Europe/Lisbon"},
            {"IT", "Italia", "Italy", "39", "Italian", "it", "Europe/Rome"},
            {"PL", "Polska", "Poland", "48", "Polish", "pl", "Europe/Warsaw"},
            {"SE", "Sverige", "Sweden", "46", "Swedish", "sv", "Europe/Stockholm"},
            {"RU", "Россия", "Russia", "7", "Russian", "ru", "Europe/Moscow"},
            {"TR", "Türkiye", "Turkey", "90", "Turkish", "tr", "Europe/Istanbul"},
            {"AE", "الإمارات", "United Arab Emirates", "971", "Arabic", "ar", "Asia/Dubai"},
            {"SA", "السعودية", "Saudi Arabia", "966", "Arabic", "ar", "Asia/Riyadh"},
            {"EG", "مصر", "Egypt", "20", "Arabic", "ar", "Africa/Cairo"},
            {"NG", "Nigeria", "Nigeria", "234", "English", "en", "Africa/Lagos"},
            {"KE", "Kenya", "Kenya", "254", "Swahili", "sw", "Africa/Nairobi"},
            {"ZA", "South Africa", "South Africa", "27", "English", "en", "Africa/Johannesburg"},
    };

    private Countries() {
    }

    /** The countries, in the order the picker shows them. */
    static JSONArray all() {
        JSONArray countries = new JSONArray();
        for (int i = 0; i < ROWS.length; i++) {
            String[] row = ROWS[i];
            JSONObject country = new JSONObject();
            country.put("id", String.valueOf(i + 1));
            country.put("abbr", row[0]);
            country.put("country", row[1]);
            country.put("country_us", row[2]);
            country.put("phone_code", row[3]);
            country.put("admin_language", row[4]);
            country.put("api_language", row[5]);
            country.put("time_zone", row[6]);
            countries.add(country);
        }
        return countries;
    }
}
