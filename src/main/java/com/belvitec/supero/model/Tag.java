/*
 * Holds one tag's name; TagList gathers these in its values list.
 */
package com.belvitec.supero.model;

public class Tag {
    public String name;
}
