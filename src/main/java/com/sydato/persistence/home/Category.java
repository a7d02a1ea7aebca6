/*
 * Category record with no constructor or setters, so its values come only from Gson reading the
 * JSON keys named in SerializedName.
 */
package com.sydato.persistence.home;

import com.google.gson.annotations.SerializedName;

/**
 * A category of guides in a space's home feed; a subcategory names its parent category.
 */
public class Category {
    @SerializedName("id") private int id;
    @SerializedName("name") private String name;
    /**
     * Boxed so a missing or null parent stays null; an absent id becomes 0, the int default.
     */
    @SerializedName("parent") private Integer parent;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The parent category's id, or null for a top-level category. */
    public Integer getParent() {
        return parent;
    }
}
