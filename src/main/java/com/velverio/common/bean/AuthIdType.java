package com.velverio.common.bean;

/**
 * An identity document type offered for verification: its server type and display name.
 */
public class AuthIdType {
    private final String type;
    private final String name;

    public AuthIdType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
