/*
 * Generic envelope whose data field takes the type T that each caller chooses.
 */
package com.belvitec.supero.model;

/**
 * Server answer: code 0 with ok true on success, the payload in data.
 */
public class HttpResult<T> {
    public int code;
    public boolean ok;
    public T data;
}
