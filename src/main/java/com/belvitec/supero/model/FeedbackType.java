/*
 * Pairs a numeric feedback type id with its name, both given to the constructor.
 */
package com.belvitec.supero.model;

public class FeedbackType {
    public int id;
    public String typeName;

    public FeedbackType(int id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }
}
