/*
 * Carries one country record as eight independent String properties with getters and setters.
 * There is no validation, so any field may be null or empty. Because no serialVersionUID is
 * declared, Java serialization computes one from the class shape, and adding or renaming fields
 * changes it.
 */
package com.velverio.main.bean;

import java.io.Serializable;

public class CountryInfo implements Serializable{
    /**
     * Accessor names follow the underscored field names, for example getAdmin_language and not
     * getAdminLanguage. Renaming a field without its accessors would break code that relies on
     * those names.
     */
    private String abbr;
    private String admin_language;
    private String api_language;
    private String country;
    private String country_us;
    private String id;
    private String phone_code;
    private String time_zone;


    public String getAbbr() {
        return abbr;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public String getAdmin_language() {
        return admin_language;
    }

    public void setAdmin_language(String admin_language) {
        this.admin_language = admin_language;
    }

    public String getApi_language() {
        return api_language;
    }

    public void setApi_language(String api_language) {
        this.api_language = api_language;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry_us() {
        return country_us;
    }

    public void setCountry_us(String country_us) {
        this.country_us = country_us;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }
}
