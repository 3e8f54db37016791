/*
 * Holds one invite-list row: five strings fixed at construction and a selection flag that the list
 * can change.
 */
package com.app.bargains;

/**
 * One row of the invite list: a contact from the contacts table, or the row for typing in a number.
 */
public class ContactItem {
    private final String name;
    private final String number;
    private final String comment;
    private final String time;
    private final String image;
    /**
     * This is the only mutable state. Every item starts unselected, and the flag changes only
     * through setSelected.
     */
    private boolean selected = false;

    public ContactItem(String name, String number, String comment, String time, String image) {
        this.name = name;
        this.number = number;
        this.comment = comment;
        this.time = time;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getComment() {
        return comment;
    }

    public String getTime() {
        return time;
    }

    public String getImage() {
        return image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
