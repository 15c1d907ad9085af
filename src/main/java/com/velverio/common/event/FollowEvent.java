package com.velverio.common.event;

/**
 * Posted when a follow changes; subscribers only mark their lists for reloading.
 */
public class FollowEvent {
}
