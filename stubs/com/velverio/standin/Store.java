/*
 * Part of the stand-in for the app's backend server (see StandInServer): the state, kept in
 * memory for the life of the server. Each area keeps its own state in an object of its own
 * class, got from area(Class).
 */
package com.velverio.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.Consumer;

public class Store {
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Map<Class<?>, Object> mAreas = new HashMap<>();
    private final List<Consumer<User>> mNewUserListeners = new ArrayList<>();
    private final Random mRandom = new Random();
    private int mNextUid = 10001;
    private int mNextFile = 1;

    /**
     * Makes a new six-digit code for the account (an e-mail address or a phone number); it
     * replaces the one sent before.
     */
    public synchronized String issueCode(String account) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(key(account), code);
        return code;
    }

    /** The code last sent to the account, or null. */
    public synchronized String lastCode(String account) {
        return mCodes.get(key(account));
    }

    /** True when the code is the one last sent to the account; that code is then used up. */
    public synchronized boolean useCode(String account, String code) {
        if (code == null || !code.trim().equals(mCodes.get(key(account)))) {
            return false;
        }
        mCodes.remove(key(account));
        return true;
    }

    /**
     * The form an account is kept in: an e-mail address in lower case, a phone number as its
     * digits alone.
     */
    public static String key(String account) {
        String trimmed = account == null ? "" : account.trim().toLowerCase(Locale.ROOT);
        return trimmed.contains("@") ? trimmed : trimmed.replaceAll("[^0-9]", "");
    }

    /** The user who logs in with the account, or null. */
    public synchronized User userByAccount(String account) {
        for (User user : mUsers.values()) {
            if (user.account.equals(key(account))) {
                return user;
            }
        }
        return null;
    }

    public synchronized User user(String uid) {
        return mUsers.get(uid);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(mUsers.values());
    }

    /** The user named by uid, if token is the one of that user's last login. */
    public synchronized User check(String uid, String token) {
        User user = uid == null ? null : mUsers.get(uid);
        if (user == null || user.token == null || !user.token.equals(token)) {
            return null;
        }
        return user;
    }

    /** Makes a user for an account that has none yet. */
    public synchronized User createUser(String account) {
        User user = new User(String.valueOf(mNextUid++), key(account));
        mUsers.put(user.uid, user);
        for (Consumer<User> listener : mNewUserListeners) {
            listener.accept(user);
        }
        return user;
    }

    /** Gives the user a new token, which ends the previous login. */
    public synchronized String newToken(User user) {
        user.token = String.format("%016x%016x", mRandom.nextLong(), mRandom.nextLong());
        return user.token;
    }

    /** Runs for every user made from now on, e.g. to give a starting balance. */
    public synchronized void onNewUser(Consumer<User> listener) {
        mNewUserListeners.add(listener);
    }

    /**
     * The one object of this class for this store, made with its no-argument constructor on
     * first use.
     */
    public synchronized <T> T area(Class<T> type) {
        Object area = mAreas.get(type);
        if (area == null) {
            try {
                area = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(type + " needs a no-argument constructor", e);
            }
            mAreas.put(type, area);
        }
        return type.cast(area);
    }

    /** Keeps an uploaded file; returns its key, served under /upload/key. */
    public synchronized String saveFile(String name, byte[] data) {
        String key = (mNextFile++) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        mFiles.put(key, data);
        return key;
    }

    public synchronized byte[] file(String key) {
        return mFiles.get(key);
    }
}
