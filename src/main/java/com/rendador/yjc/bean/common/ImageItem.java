/*
 * Serializable holder for one picture record: an original picture path as text, a relation id, a
 * type code, and thumbnail and watermark values typed as Object, which are stored and returned
 * without conversion.
 */
package com.rendador.yjc.bean.common;

import java.io.Serializable;

public class ImageItem implements Serializable {

    private String originalPicture;
    private int relationId;
    /**
     * Held as Object, so Java serialization of an ImageItem succeeds only when the value stored
     * here (and in watermarkPicture) is itself serializable or null.
     */
    private Object thumbnail;
    private int type;
    private Object watermarkPicture;

    public String getOriginalPicture() {
        return originalPicture;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public Object getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getWatermarkPicture() {
        return watermarkPicture;
    }

    public void setWatermarkPicture(Object watermarkPicture) {
        this.watermarkPicture = watermarkPicture;
    }
}
