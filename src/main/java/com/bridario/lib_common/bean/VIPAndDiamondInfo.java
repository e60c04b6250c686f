/*
 * Plain holder for one purchasable item as listed by the goods call, with no logic of its own.
 */
package com.bridario.lib_common.bean;

/**
 * One VIP goods item from /v1/goods/getGoodsAndPayInfo; isDefault 1 is the highlighted one.
 */
public class VIPAndDiamondInfo {

    private int id;
    private String name;
    /**
     * Prices are Strings, shown as the server formats them, so any arithmetic needs parsing first.
     */
    private String realAmount;
    private String originAmount;
    /**
     * Also a ready-made String; nothing here derives it from realAmount.
     */
    private String pricePerDay;
    private String descri;
    /**
     * An int flag that is 0 when unset, so an item without it is not highlighted.
     */
    private int isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public String getOriginAmount() {
        return originAmount;
    }

    public void setOriginAmount(String originAmount) {
        this.originAmount = originAmount;
    }

    public String getPricePerDay() {
        return pricePerDay;
    }

    public void setPricePerDay(String pricePerDay) {
        this.pricePerDay = pricePerDay;
    }

    public String getDescri() {
        return descri;
    }

    public void setDescri(String descri) {
        this.descri = descri;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
