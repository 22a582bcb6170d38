package com.rendador.yjc.main.new_home.bean;

public  class  SaleList  {

    /**
     * id : 1
     * flashSaleInfoId : 0                     // 主单id
     * goodsId : 802						// 商品id
     * uniqueId : 7190					// 商品唯一id
     * name : 海露滴眼液                      //商品名称
     * specification : 6支								//商品规格
     * manufacturerName : 哈药集团制药总厂		//厂家名称
     * unit : 支							//规格
     * picture : xxxxx					//商品图片
     * originalPrice : 15.00				//原价
     * price : 12.00						//现价
     * quantity : 10						//总数量
     * piece : 10							//流程单位
     * maximum : 10						//限购
     * total : 1							//已售
     * packages : 10                    //整件
     * status : 1							//状态
     * createTime : 2019-01-22T16:33:19+08:00			//创建时间
     * updateTime 2019-01-22T16:33:19+08:00				//更新时间
     * selling_price : 123.00 //销售价
     */

    public Integer id;
    public String updateTime;
    public String createTime;
    public  String expirationDate;
    public String expirationTime;
    /**
     * price, originalPrice and selling_price are strings (sample 12.00 and 15.00), so parse them
     * before any arithmetic.
     */
    public  String price;
    public  String originalPrice;
    public  Integer total;
    public Integer flashSaleInfoId;
    public Integer uniqueId;

    public String name;
    public String manufacturerName;
    public String specification;
    public String description;
    public String unit;
    public String picture;
    public Integer quantity;
    public Integer piece;
    public Integer maximum;
    public Integer packages;

    /**
     * status, isShowPrice, priceEnable and isVip are primitives, so absent fields read as 0 or
     * false.
     */
    public int status;



    public int isShowPrice;
    public boolean priceEnable;
    public String selling_price;

    public boolean isVip ;
}
