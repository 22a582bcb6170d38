/*
 * Data of the private liveRoomLike message: the group and the like count.
 */
package com.gardevan.live.bean;

import java.io.Serializable;

/**
 * 送礼(点赞)消息
 */
public class SendRecriverInfo implements Serializable {
    public String groupID;
    public String likeNum;
}
