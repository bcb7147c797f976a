/*
 * Mutable, Serializable postal address with receiver, phone, province, city, county and street
 * line. Every field has both a getter and a setter, so one instance can be filled or edited field
 * by field and passed on whole through Java serialization.
 */
package com.allalix.yxrequest.creditmall.entity;

import java.io.Serializable;

public class Address implements Serializable {
    /**
     * The detailed address line, stored apart from the province, city and county parts. Nothing
     * here joins them.
     */
    private String address;
    private String city;
    private String county;
    private String phone;
    private String province;
    private String receiver;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCounty() { return county; }
    public void setCounty(String county) { this.county = county; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getReceiver() { return receiver; }
    public void setReceiver(String receiver) { this.receiver = receiver; }

}
