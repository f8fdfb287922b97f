/*
 * All seven parameters, timestamp included, are plain strings; nothing in this class parses or
 * checks them.
 */
package com.belvitec.supero.model;

/**
 * WeChat pay parameters of an order, as the server returns them.
 */
public class WeixinPayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String pkg;
    public String noncestr;
    public String timestamp;
    public String sign;
}
