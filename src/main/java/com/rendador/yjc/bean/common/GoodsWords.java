/*
 * Holds the product-list search conditions and writes them into a CommonModel as request
 * parameters through setCommonWords. saveInitValue snapshots a subset of the fields into oldWords,
 * and reset copies that subset back. initOldData drops the snapshot. reset therefore needs
 * saveInitValue to have run first and not to have been undone by initOldData.
 */
package com.rendador.yjc.bean.common;

import com.lornelio.xbase.qk.model.CommonModel;

import java.util.ArrayList;
import java.util.List;

public class GoodsWords {
    //保存的初始搜索条件
    public GoodsWords oldWords;

    //商品搜索条件（排序,查询）
    public int columnType; //商品列表查询方式
    public int searchType;//搜索方式
    public String keyWords="";//搜索关键词
    /**
     * Neither the snapshot nor reset covers this field, so it keeps its current value across
     * reset. The same holds for sortOrder, type, selectType, urlType, cateParentId, spwName,
     * withCoupon, title and oldString.
     */
    public int sortType=0;//排序类型【避免和商品排序(sortOrder)混乱】
    public int sortOrder;//排序
    public String brandId;//品牌id
    public String manufacturer ="";//生产厂商
    public int preferential=0;//是否优惠
    public String specification;//商品规格
    public String dosageForm;//商品制剂
    public int containEphedra =0;//是否含麻黄碱
    /**
     * With -1, setCommonWords omits the pharmaCategoryId key but still sends classify_id as -1.
     */
    public int pharmaCategoryId = -1;//药学分类id
    public int specialSale=0;//是否特殊销售
    public int label = -1;//商品标签
    public int chineseHerb=-1;//是否中药
    public String categoryLabel;
    /**
     * Sent only when greater than zero, so both 0 and -1 leave the key out.
     */
    public int customizedLabel=-1;//自定义标签
    /**
     * Sent only when greater than zero, like customizedLabel.
     */
    public int clinicCategoryId = -1;//诊疗项目id
    /**
     * Saved and restored with the snapshot, but setCommonWords does not write it.
     */
    public int medicDevCatalogId = -1;//医疗器械目录id
    /**
     * The list instance itself is kept. The snapshot and reset copy only its elements, so later
     * edits to one list do not reach the other.
     */
    public List<Integer> goodsTagIds = new ArrayList<>(0);
    public int activityType=0;//店铺商品筛选类型
    public int activityId=0;//活动id
    public int tagId = 0;//标签id

    public int cateParentId=0;
    public String cateName="";//分类名称
    public String spwName = "";

    public String urlType = "";//跳转的类型~

    public int type = 0;
    public String selectType = "";// 商品搜索类型
    public String withCoupon;//是否含有优惠

    /**
     * 保存值
     */
    public void saveInitValue(){
        // The snapshot is a fresh instance, so any field not copied below keeps its default there,
        // and the snapshot's own oldWords is null.
        oldWords = new GoodsWords();
        oldWords.columnType=columnType;
        oldWords.searchType=searchType;
        oldWords.keyWords=keyWords;
        oldWords.brandId=brandId;
        oldWords.manufacturer=manufacturer;
        oldWords.preferential=preferential;
        oldWords.specification=specification;
        oldWords.dosageForm=dosageForm;
        oldWords.containEphedra=containEphedra;
        oldWords.pharmaCategoryId=pharmaCategoryId;
        oldWords.specialSale=specialSale;
        oldWords.label=label;
        oldWords.chineseHerb=chineseHerb;
        oldWords.categoryLabel=categoryLabel;
        oldWords.cateName=cateName;
        oldWords.customizedLabel=customizedLabel;
        oldWords.medicDevCatalogId=medicDevCatalogId;
        oldWords.clinicCategoryId=clinicCategoryId;
        oldWords.goodsTagIds.clear();
        oldWords.goodsTagIds.addAll(goodsTagIds);
        oldWords.activityType=this.activityType;
        oldWords.activityId=this.activityId;
        oldWords.tagId=tagId;
    }
    /**
     * 恢复搜索条件
     */
    public void reset(){
        // oldWords must be set here. If saveInitValue was never called, or initOldData cleared it,
        // this line throws NullPointerException.
        columnType=oldWords.columnType;
        searchType=oldWords.searchType;
        keyWords=oldWords.keyWords;
        brandId=oldWords.brandId;
        manufacturer=oldWords.manufacturer;
        preferential=oldWords.preferential;
        specification=oldWords.specification;
        dosageForm=oldWords.dosageForm;
        containEphedra=oldWords.containEphedra;
        pharmaCategoryId=oldWords.pharmaCategoryId;
        specialSale=oldWords.specialSale;
        label=oldWords.label;
        chineseHerb=oldWords.chineseHerb;
        categoryLabel=oldWords.categoryLabel;
        cateName=oldWords.cateName;
        customizedLabel=oldWords.customizedLabel;
        medicDevCatalogId=oldWords.medicDevCatalogId;
        clinicCategoryId=oldWords.clinicCategoryId;
        activityType=oldWords.activityType;
        activityId=oldWords.activityId;
        // Clearing and refilling keeps the same list object, so any holder of goodsTagIds sees the
        // restored tags.
        goodsTagIds.clear();
        goodsTagIds.addAll(oldWords.goodsTagIds);
        tagId=oldWords.tagId;
    }

    /**
     * 只初始化,不要恢复
     */
    public void initOldData(){
        // Once this runs, reset cannot be called until saveInitValue creates a new snapshot.
        oldWords =null;
    }


    /**
     * Puts the current conditions into model under request keys. Some fields go out under two
     * keys: manufacturer as both manufacturers and manufacturer, and pharmaCategoryId as
     * classify_id and, when not negative, as pharmaCategoryId. The three conditional keys at the
     * end are added only when their values pass the checks.
     */
    public void setCommonWords(CommonModel model) {
        // The channel is always 2; no field feeds it.
        model.put("channelType", 2); // 渠道
        model.put("columnType", this.columnType); //  查询方式
        model.put("sortType",  this.sortType); // 排序類型
        // sortOrder goes out under the key "sort".
        model.put("sort", this.sortOrder); // 排序
        model.put("keyword",this.keyWords);// 關鍵字
        model.put("type", this.type);
        model.put("selectType", this.selectType);// 商品搜索类型
        model.put("classify_id", this.pharmaCategoryId);// 分類ID
        model.put("manufacturers", this.manufacturer);// 廠家製造商

        model.put("searchType", this.searchType);//搜索方式
        model.put("brandId", this.brandId);//品牌ID
        model.put("manufacturer", this.manufacturer);//廠家製造商

        model.put("preferential", this.preferential);// 是否优惠
        model.put("specification", this.specification);// 商品规格
        model.put("dosageForm", this.dosageForm);// 商品制剂

        model.put("containEphedra", this.containEphedra);//是否含麻黄碱

        model.put("specialSale", this.specialSale);// 是否特殊销售

        model.put("label", this.label);
        model.put("chineseHerb",this.chineseHerb);

        model.put("categoryLabel",this.categoryLabel);
        model.put("urlType",urlType);

        //店铺商品筛选
        model.put("activityType", this.activityType);
        model.put("activityId", this.activityId);//活动Id
        // The live list is passed rather than a copy.
        model.put("goodsTagIds", this.goodsTagIds);


        // For example, 0 is sent while the default -1 is omitted.
        if (pharmaCategoryId >= 0) {
            model.put("pharmaCategoryId", pharmaCategoryId);// 药学分类ID
        }

        if (customizedLabel > 0) {
            model.put("customizedLabel", customizedLabel);//自定义标签
        }

        if (clinicCategoryId > 0) {
            model.put("clinicCategoryId", clinicCategoryId);//诊疗项目
        }
    }

    public String getOldString() {
        return oldString;
    }

    public void setOldString(String oldString) {
        this.oldString = oldString;
    }

    private String oldString;
    @Override
    public String toString() {
        // oldWords prints through its own toString, and that nests only one level because the
        // snapshot's oldWords is null. activityId, type, selectType and withCoupon are not
        // included.
        return "GoodsWords{" +
                "oldWords=" + oldWords +
                ", columnType=" + columnType +
                ", searchType=" + searchType +
                ", keyWords='" + keyWords + '\'' +
                ", sortType=" + sortType +
                ", sortOrder=" + sortOrder +
                ", brandId='" + brandId + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", preferential=" + preferential +
                ", specification='" + specification + '\'' +
                ", dosageForm='" + dosageForm + '\'' +
                ", containEphedra=" + containEphedra +
                ", pharmaCategoryId=" + pharmaCategoryId +
                ", specialSale=" + specialSale +
                ", label=" + label +
                ", chineseHerb=" + chineseHerb +
                ", categoryLabel='" + categoryLabel + '\'' +
                ", customizedLabel=" + customizedLabel +
                ", clinicCategoryId=" + clinicCategoryId +
                ", medicDevCatalogId=" + medicDevCatalogId +
                ", goodsTagIds=" + goodsTagIds +
                ", activityType=" + activityType +
                ", tagId=" + tagId +
                ", cateParentId=" + cateParentId +
                ", cateName='" + cateName + '\'' +
                ", spwName='" + spwName + '\'' +
                ", urlType='" + urlType + '\'' +
                ", oldString='" + oldString + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public String title;//标题
}
