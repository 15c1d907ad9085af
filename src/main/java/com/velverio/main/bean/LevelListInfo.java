/*
 * Holds a level listing in two parts: a list of LevelInfo entries and one UserLevel record. Every
 * value is reached through plain getters and setters that store and return it unchanged, with no
 * checks or derived values. Both nested types are non-static inner classes, so building one
 * directly needs an enclosing instance, as in outer.new LevelInfo(). Unset references stay null,
 * and unset booleans and ints stay false and 0.
 */
package com.velverio.main.bean;

import java.io.Serializable;
import java.util.List;

public class LevelListInfo {

    /**
     * Null until setLevel_list is called; getLevel_list returns this same list reference, so
     * changes made through it show up here.
     */
    List<LevelInfo> level_list;
    /**
     * Null until setUser is called.
     */
    UserLevel user;

    public UserLevel getUser() {
        return user;
    }

    public void setUser(UserLevel user) {
        this.user = user;
    }

    public List<LevelInfo> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<LevelInfo> level_list) {
        this.level_list = level_list;
    }

    /**
     * One entry of the level list. Values that read as numbers, such as fee_scale and the two
     * *_num counts, are held as String, so callers must parse them themselves.
     */
    public class LevelInfo implements Serializable{

        String fee_scale;
        String id;
        /**
         * Both flags default to false, so an entry whose flags were never set reads as neither
         * flag set.
         */
        boolean is_auth;
        boolean is_sell;
        String name;
        String sort;
        String updated_at;
        String user_auth_num;
        String user_invite_num;

        public String getFee_scale() {
            return fee_scale;
        }

        public void setFee_scale(String fee_scale) {
            this.fee_scale = fee_scale;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIs_auth() {
            return is_auth;
        }

        public void setIs_auth(boolean is_auth) {
            this.is_auth = is_auth;
        }

        public boolean isIs_sell() {
            return is_sell;
        }

        public void setIs_sell(boolean is_sell) {
            this.is_sell = is_sell;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public String getUser_auth_num() {
            return user_auth_num;
        }

        public void setUser_auth_num(String user_auth_num) {
            this.user_auth_num = user_auth_num;
        }

        public String getUser_invite_num() {
            return user_invite_num;
        }

        public void setUser_invite_num(String user_invite_num) {
            this.user_invite_num = user_invite_num;
        }
    }


    /**
     * The user's own level. Only level is a primitive, so it reads 0 when unset, while the String
     * fields stay null.
     */
    public class UserLevel implements Serializable{

        String auth_num;
        String fee_scale;
        String invitation_num;
        int level;
        /**
         * level_id is a String and level is an int; they are stored separately and nothing here
         * keeps one consistent with the other.
         */
        String level_id;
        String level_name;

        public String getAuth_num() {
            return auth_num;
        }

        public void setAuth_num(String auth_num) {
            this.auth_num = auth_num;
        }

        public String getFee_scale() {
            return fee_scale;
        }

        public void setFee_scale(String fee_scale) {
            this.fee_scale = fee_scale;
        }

        public String getInvitation_num() {
            return invitation_num;
        }

        public void setInvitation_num(String invitation_num) {
            this.invitation_num = invitation_num;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevel_id() {
            return level_id;
        }

        public void setLevel_id(String level_id) {
            this.level_id = level_id;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }
}
