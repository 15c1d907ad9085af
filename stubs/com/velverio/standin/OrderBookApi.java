/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the order book (pending buy and sell orders, placing, filling and cancelling them, filled
 * trades).
 */
package com.velverio.standin;

final class OrderBookApi {

    private OrderBookApi() {
    }

    static void register(StandInServer server) {
    }
}
