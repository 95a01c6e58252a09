/*
 * Holds a notification's title, text and integer id, all changeable through setters; the class
 * declares no abstract methods.
 */
package com.midenix.lib_notify;

public abstract class NotifyContent {
    private String title;
    private String text;
    private int id;

    public NotifyContent(String title, String text, int id) {
        this.title = title;
        this.text = text;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
