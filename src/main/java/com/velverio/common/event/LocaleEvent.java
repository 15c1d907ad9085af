package com.velverio.common.event;

/**
 * Posted after the app language changes; open screens finish or restart.
 */
public class LocaleEvent {
}
