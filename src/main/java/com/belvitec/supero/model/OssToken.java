/*
 * Four string fields with capitalised names; Expiration is held as unparsed text.
 */
package com.belvitec.supero.model;

/**
 * Temporary OSS credentials from the server.
 */
public class OssToken {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String Expiration;
}
