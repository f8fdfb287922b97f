/*
 * Plain holder for one message; every field, type and create_time included, is kept as a string.
 */
package com.belvitec.supero.model;

/**
 * A message of the user's list; type is "1" for text and "2" for a picture message.
 */
public class Message {
    public String link;
    public String type;
    public String create_time;
    public String title;
    public String pic;
    public String summary;
}
