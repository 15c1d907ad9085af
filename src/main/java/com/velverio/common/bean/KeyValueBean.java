package com.velverio.common.bean;

import java.io.Serializable;

/**
 * A name and its value, such as a country and its code. Serializable because it travels as an
 * Intent extra.
 */
public class KeyValueBean implements Serializable {
    private final String name;
    private final String value;

    public KeyValueBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
