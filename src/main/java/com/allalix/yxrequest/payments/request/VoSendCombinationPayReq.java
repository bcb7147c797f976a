/*
 * Serializable request for paying for several goods at once. Each good is a GoodsBean with a type
 * code and a number, and the request also records the payment route and the optional coupon,
 * live-course debit card and study-coin choices. Callers fill it through setters. Nothing here
 * checks that the fields agree with one another, for example that liveCourseDebitCardId is set
 * only when useLiveCourseDebitCard is 1.
 */
package com.allalix.yxrequest.payments.request;

import java.io.Serializable;
import java.util.List;

public class VoSendCombinationPayReq implements Serializable {

    /**
     * Stays null until setGoods is called. The getter returns this same list reference, so changes
     * made to the returned list show up in the request.
     */
    private List<GoodsBean> goods;
    /**
     * Starts at 1 unless setDeviceType changes it, while the other int fields start at the Java
     * default of 0.
     */
    private int deviceType = 1;
    /**
     * 支付方式	0 支付宝(普通版商品支付) 1  微信(普通版商品支付) 2  增值版商品支付中 3 珍藏有声书 单本
     * [通过位运算可以支持组合支付方式。 0,0。第一位:0代表支付宝，1代表微信。 第二位:0 代表普通版支付，1代表普通版组合支付
     */
    private int payThrough;
    /**
     * Boxed so that an unset value stays null, and getChinaPayType returns that null unchanged.
     * VoSendPayReq instead maps the same field to 0.
     */
    private Integer chinaPayType;
    /**
     * 使用优惠券
     */
    private String couponId;
    /**
     * 使用直播课抵扣卡
     */
    private String liveCourseDebitCardId;
    /**
     * 实时IP
     */
    private String ip;
    /**
     * 学币数
     */
    private float studyCoinCount;
    /**
     * 是否使用学币 1:是，0:否
     */
    private int useStudyCoin;

    /**
     * 使用直播课抵扣卡 1:是，0:否
     */
    private Integer useLiveCourseDebitCard;


    public int getPayThrough() {
        return payThrough;
    }

    public void setPayThrough(int payThrough) {
        this.payThrough = payThrough;
    }

    public Integer getChinaPayType() {
        return chinaPayType;
    }

    public void setChinaPayType(Integer chinaPayType) {
        this.chinaPayType = chinaPayType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getUseStudyCoin() {
        return useStudyCoin;
    }

    public void setUseStudyCoin(int useStudyCoin) {
        this.useStudyCoin = useStudyCoin;
    }

    /**
     * Returns null when the flag was never set, so unboxing the result straight into an int throws
     * NullPointerException.
     */
    public Integer getUseLiveCourseDebitCard() {
        return useLiveCourseDebitCard;
    }

    public void setUseLiveCourseDebitCard(Integer useLiveCourseDebitCard) {
        this.useLiveCourseDebitCard = useLiveCourseDebitCard;
    }

    public float getStudyCoinCount() {
        return studyCoinCount;
    }

    public void setStudyCoinCount(float studyCoinCount) {
        this.studyCoinCount = studyCoinCount;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getLiveCourseDebitCardId() {
        return liveCourseDebitCardId;
    }

    public void setLiveCourseDebitCardId(String liveCourseDebitCardId) {
        this.liveCourseDebitCardId = liveCourseDebitCardId;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * Static nested, so it can be built without an outer request instance. Because only the
     * two-argument constructor is declared, Java provides no no-argument constructor for it.
     */
    public static class GoodsBean implements Serializable{
        private int type;
        private String no;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public GoodsBean(int type, String no) {
            this.type = type;
            this.no = no;
        }
    }
}
