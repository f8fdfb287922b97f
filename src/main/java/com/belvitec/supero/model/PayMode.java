/*
 * Identifies one payment mode by its keyname string, the only field.
 */
package com.belvitec.supero.model;

public class PayMode {
    public String keyname;
}
