/*
 * Serializable holder of a room's stream addresses; playback opens only when play_flv is
 * non-empty.
 */
package com.rendador.yjc.main.live.bean;

import java.io.Serializable;

public class LiveUrl implements Serializable {
    public String play_flv;
    public String play_hls;
    public String play_rtmp;
    public String play_udp;
    public String push_url;
    public String stream_name;
}
