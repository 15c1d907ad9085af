/*
 * Part of the stand-in for the app's backend server (see StandInServer): the answer of one
 * service.
 */
package com.velverio.standin;

public interface Endpoint {

    /**
     * Computes the answer to one request. An exception answers HTTP 500, which the app sees as a
     * failed request.
     */
    Answer answer(Call call) throws Exception;
}
