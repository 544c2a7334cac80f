// Small stand-in for the adapter helper library, written from the project's calls only.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
