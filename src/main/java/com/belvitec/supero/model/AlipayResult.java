/*
 * Splits a raw PayTask result into resultStatus, memo and result by looking up each key's braces.
 */
package com.belvitec.supero.model;

/**
 * The text PayTask returns, "resultStatus={9000};memo={..};result={..}", split into its parts.
 */
public class AlipayResult {
    public String resultStatus;
    public String memo;
    public String result;

    public AlipayResult(String raw) {
        resultStatus = valueOf(raw, "resultStatus");
        memo = valueOf(raw, "memo");
        result = valueOf(raw, "result");
    }

    /**
     * Takes the text after key={ up to the next }; or, failing that, up to the last }. For
     * resultStatus={9000};memo={};result={ok}, memo is empty and result is ok; a missing key gives
     * null.
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        return end < start ? null : raw.substring(start, end);
    }
}
