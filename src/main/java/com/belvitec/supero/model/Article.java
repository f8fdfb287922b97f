/*
 * Plain data holder for one article, with tag and pics as string lists and a boolean collect flag.
 */
package com.belvitec.supero.model;

import java.util.List;

/**
 * An article. type is "1" for text, "2" or "3" for pictures; collect_count is an integer as text.
 */
public class Article {
    public String id;
    public String title;
    public String content;
    public String collect_count;
    public String type;
    public boolean collect;
    public List<String> tag;
    public List<String> pics;
}
