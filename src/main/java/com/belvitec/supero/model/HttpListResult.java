/*
 * Generic over T, the type of Page.list itself, so each caller picks the list type, e.g.
 * HttpListResult<List<Article>>.
 */
package com.belvitec.supero.model;

/**
 * Server answer for one page of a list: data holds the page count and the page's items.
 */
public class HttpListResult<T> {
    public int code;
    public boolean ok;
    public Page<T> data;

    public static class Page<T> {
        public int totalPage;
        public T list;
    }
}
