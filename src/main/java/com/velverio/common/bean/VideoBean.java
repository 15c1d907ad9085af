package com.velverio.common.bean;

/**
 * A video of a list (fastjson). No caller reads a field of it yet.
 */
public class VideoBean {
}
