/*
 * Header row holding only its text; item type 0 lets the multi-item adapter tell it apart from
 * device rows, which report type 1.
 */
package com.android.bluetoothble.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A header row of the A8 edit-group list.
 */
public class A8Note implements MultiItemEntity {
    public static final int TYPE_NOTE = 0;

    private String note;

    public A8Note(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    @Override
    public int getItemType() {
        return TYPE_NOTE;
    }
}
