/*
 * Wraps a list of Tag objects in its single public field, values.
 */
package com.belvitec.supero.model;

import java.util.List;

public class TagList {
    public List<Tag> values;
}
