/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the account area (base info, profile, avatar, binding a phone or e-mail, identity check).
 */
package com.velverio.standin;

final class AccountApi {

    private AccountApi() {
    }

    static void register(StandInServer server) {
    }
}
