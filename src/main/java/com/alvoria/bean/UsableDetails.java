package com.alvoria.bean;

/** A card detail reply: data is the card as a JSON string. */
public class UsableDetails {
    public String code;
    public String data;

    public String getData() {
        return data;
    }
}
