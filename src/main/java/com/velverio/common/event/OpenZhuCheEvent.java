package com.velverio.common.event;

/**
 * Posted from the agent dialog to open registration.
 */
public class OpenZhuCheEvent {
}
