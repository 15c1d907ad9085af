/*
 * Part of the stand-in for the app's backend server (see StandInServer): one request, with its
 * parameters (query string, form body or multipart body), its uploaded files and its user.
 */
package com.velverio.standin;

import java.util.Map;

public class Call {
    private final StandInServer mServer;
    private final String mBaseUrl;
    private final Map<String, String> mParams;
    private final Map<String, Upload> mUploads;
    private User mUser;

    Call(StandInServer server, String baseUrl, Map<String, String> params, Map<String, Upload> uploads) {
        mServer = server;
        mBaseUrl = baseUrl;
        mParams = params;
        mUploads = uploads;
    }

    /** The parameter, trimmed, or null when it was not sent. */
    public String param(String name) {
        String value = mParams.get(name);
        return value == null ? null : value.trim();
    }

    /** The parameter, trimmed, or def when it was not sent or is empty. */
    public String param(String name, String def) {
        String value = param(name);
        return value == null || value.isEmpty() ? def : value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Upload upload(String name) {
        return mUploads.get(name);
    }

    /**
     * The logged-in user: never null in services registered with handle(), null in open
     * services when the uid and token name no user.
     */
    public User user() {
        return mUser;
    }

    void setUser(User user) {
        mUser = user;
    }

    public Store store() {
        return mServer.store();
    }

    /** The server's address as the client wrote it, e.g. http://localhost:8787. */
    public String baseUrl() {
        return mBaseUrl;
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String saveUpload(Upload upload) {
        return mBaseUrl + "/upload/" + store().saveFile(upload.name, upload.data);
    }

    public static class Upload {
        public final String name;
        public final byte[] data;

        Upload(String name, byte[] data) {
            this.name = name;
            this.data = data;
        }
    }
}
