package com.velverio.common.event;

/**
 * Posted when the server answers that the login is no longer valid (code 700).
 */
public class LoginInvalidEvent {
}
