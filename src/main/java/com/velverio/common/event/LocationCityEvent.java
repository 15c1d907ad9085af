package com.velverio.common.event;

/**
 * Posted when the located city changes.
 */
public class LocationCityEvent {
}
