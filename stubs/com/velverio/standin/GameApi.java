/*
 * Part of the stand-in for the app's backend server (see StandInServer): the services of
 * the trading game (balances, market, K-line, trades at market, holdings, rankings).
 */
package com.velverio.standin;

final class GameApi {

    private GameApi() {
    }

    static void register(StandInServer server) {
    }
}
