/*
 * A search result that shows only its name as the title and reports no subtitle.
 */
package com.sydato.android.model;

import com.sydato.android.view.MultipleChoiceView;

/**
 * A result of the map's search, shown by its name alone.
 */
public class MapSearchItem implements MultipleChoiceView.Item {
    private final String name;

    /**
     * The constructor is protected, so results come from subclasses such as PoiSectionData.Item,
     * which adds the id.
     */
    protected MapSearchItem(String name) {
        this.name = name;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    @Override
    public boolean hasSubtitle() {
        return false;
    }
}
