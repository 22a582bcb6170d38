package com.rendador.yjc.module.qualification;

import java.io.Serializable;

/**
 * What a qualification submission sends (buildSubmitQualifyApi): the applicant and one entry per
 * uploaded licence picture.
 */
public class UpBean {

    /**
     * The applicant, sent back as the server gave it with the user's qualification.
     */
    public static class ApplyInfo implements Serializable {
        public String name;
        public String mobile;
        public String address;
    }

    /**
     * One uploaded picture of a qualification type.
     */
    public static class ImgInfo implements Serializable {
        public int qualifyTypeId;
        public String url;

        public ImgInfo(int qualifyTypeId, String url) {
            this.qualifyTypeId = qualifyTypeId;
            this.url = url;
        }
    }
}
