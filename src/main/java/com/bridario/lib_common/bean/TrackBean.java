package com.bridario.lib_common.bean;

/**
 * One track of /v1/watch/getTrack: a span and its points.
 */
public class TrackBean extends NewTrackBean {
}
