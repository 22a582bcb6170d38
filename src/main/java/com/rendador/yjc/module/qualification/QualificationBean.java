package com.rendador.yjc.module.qualification;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's qualification (buildUserQualification): user type, applicant and, per
 * qualification type, the pictures uploaded so far.
 */
public class QualificationBean implements Serializable {
    public int userType;
    public UpBean.ApplyInfo applicantInformation;
    public List<ItemBean> certificates;

    /**
     * One qualification type: its name, how many pictures it takes, and its pictures.
     */
    public static class ItemBean implements Serializable {
        private int qualifyTypeId;
        private String qualifyTypeName;
        private int number;
        // the picture addresses the server has
        private List<String> urls;
        private transient List<ImgItem> imgItems;

        public int getQualifyTypeId() {
            return qualifyTypeId;
        }

        public String getQualifyTypeName() {
            return qualifyTypeName;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Built once from the server's addresses, each as an uploaded picture (status 3); local
         * pictures are added to this list.
         */
        public List<ImgItem> getImgItems() {
            if (imgItems == null) {
                imgItems = new ArrayList<>();
                if (urls != null) {
                    for (String url : urls) {
                        ImgItem item = new ImgItem();
                        item.status = 3;
                        item.url = url;
                        imgItems.add(item);
                    }
                }
            }
            return imgItems;
        }
    }

    /**
     * One picture. status: 1 waiting to upload, 2 uploading, 3 uploaded (url), 4 upload failed.
     */
    public static class ImgItem implements Serializable {
        public int status;
        public String url;
        public transient LocalMedia localMedia;
    }
}
