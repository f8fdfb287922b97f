/*
 * Carries one Alipay payment string in its single public field, pay_string.
 */
package com.belvitec.supero.model;

public class AlipayInfo {
    public String pay_string;
}
