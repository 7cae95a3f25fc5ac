package com.cydadex.library.interfaces;

/**
 * Callback receiving a clicked item's position together with its entity object.
 */
public interface OnItemClickListener {
    void onItemClick1(int position, Object entity);
}
