/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the side pane and more menu (levels, agent check, push and device registration).
 */
package com.velverio.standin;

final class MoreApi {

    private MoreApi() {
    }

    static void register(StandInServer server) {
    }
}
