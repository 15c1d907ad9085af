/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the home screen (hot list, banners, video classes and lists, task reward).
 */
package com.velverio.standin;

final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer server) {
    }
}
