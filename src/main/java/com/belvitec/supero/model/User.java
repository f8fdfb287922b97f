/*
 * Plain holder of a user's profile strings: nickname, phone, email and headimgurl.
 */
package com.belvitec.supero.model;

public class User {
    public String nickname;
    public String phone;
    public String email;
    public String headimgurl;
}
