/*
 * Binds the map screen's widgets to one guide's database session, opened from the guide id at
 * construction. The picker is filled with the guide's maps by ascending rank. The selection panel
 * and the places hint take turns on screen, and setSelection fills the panel's links grouped by
 * header. Every edit of the search field runs search on the trimmed text against that same
 * session, and a tapped result is posted on the default EventBus as the click event of its kind.
 */
package com.sydato.android.view;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.android.R;
import com.sydato.android.controller.RegionLink;
import com.sydato.android.model.EventSectionData;
import com.sydato.android.model.LocationSectionData;
import com.sydato.android.model.PoiSectionData;
import com.sydato.android.model.RegionSelection;
import com.sydato.android.util.SimpleTextWatcher;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideMapDao;
import com.sydato.persistence.guideset.guide.Guide;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map screen's views around the map: the picker of the guide's maps, the panel of the picked
 * place with what is there (a tap opens it), and the search of the guide's sessions, places and
 * points of interest, whose picked result is posted on the event bus.
 */
public class MapActivityView {

    private final Guide guide;
    private final AppCompatActivity activity;
    private final DaoSession session;
    private final LegacyMapSpinner spinner;
    private final View selectionPanel;
    private final TextView selectionTitle;
    private final MultipleChoiceView selectionLinks;
    private final TextView hint;
    private final View searchPanel;
    private final EditText searchField;
    private final MultipleChoiceView searchResults;
    private int regionCount;

    public MapActivityView(View root, Guide guide, AppCompatActivity activity) {
        this.guide = guide;
        this.activity = activity;
        // The guide id is widened to long for the session lookup; this session serves the map list
        // here and every later search.
        this.session = Persistence.GUIDE_SESSION.get((long) guide.getGuideId());
        spinner = new LegacyMapSpinner((Spinner) root.findViewById(R.id.map_spinner),
                session.getGuideMapDao().queryBuilder().orderAsc(GuideMapDao.Properties.Rank).list());
        selectionPanel = root.findViewById(R.id.selection_panel);
        selectionTitle = root.findViewById(R.id.selection_title);
        selectionLinks = root.findViewById(R.id.selection_links);
        hint = root.findViewById(R.id.map_hint);
        searchPanel = root.findViewById(R.id.search_panel);
        searchField = root.findViewById(R.id.search_field);
        searchResults = root.findViewById(R.id.search_results);

        // Every item given to selectionLinks comes from setSelection as a RegionLink, so the cast
        // holds; a tap opens it for this guide in this activity.
        selectionLinks.setOnItemClickListener(item -> ((RegionLink) item).open(guide.getGuideId(), activity));
        searchResults.setOnItemClickListener(this::onSearchResult);
        searchField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable text) {
                // Trimming makes spaces alone count as empty: typing "  " gives "", which clears
                // the results.
                search(text.toString().trim());
            }
        });
        // The screen starts with the panel hidden and the hint shown until showSelection is
        // called.
        showNoSelection();
    }

    public void setListener(LegacyMapSpinner.Listener listener) {
        spinner.setListener(listener);
    }

    public void setSpinnerItem(LegacyMapSpinner.MapSpinnerItem item) {
        spinner.setSelection(item);
    }

    public void setRegionCount(int regionCount) {
        this.regionCount = regionCount;
        // The count both picks the plural form and fills in the number, so 1 and 5 can get
        // different wordings.
        hint.setText(activity.getResources().getQuantityString(R.plurals.MAP_PLACES, regionCount, regionCount));
    }

    public void showSelection() {
        selectionPanel.setVisibility(View.VISIBLE);
        hint.setVisibility(View.GONE);
    }

    public void showNoSelection() {
        selectionPanel.setVisibility(View.GONE);
        hint.setVisibility(View.VISIBLE);
    }

    /** The place's name over its links, grouped under their headers. */
    public void setSelection(RegionSelection selection) {
        selectionTitle.setText(selection.getName());
        // LinkedHashMap keeps headers in the order they first appear among the links; a link with
        // two headers lands in both sections, and one with no headers is left out.
        Map<String, List<RegionLink>> sections = new LinkedHashMap<>();
        for (RegionLink link : selection.getLinks()) {
            List<String> headers = link.getHeaders(activity);
            for (String header : headers) {
                List<RegionLink> section = sections.get(header);
                if (section == null) {
                    section = new ArrayList<>();
                    sections.put(header, section);
                }
                section.add(link);
            }
        }
        for (List<RegionLink> section : sections.values()) {
            // Each section is sorted on its own after grouping, which needs RegionLink to be
            // Comparable, while the header order stays that of first appearance.
            Collections.sort(section);
        }
        selectionLinks.setSections(sections);
    }

    public void openSearch() {
        searchPanel.setVisibility(View.VISIBLE);
        searchField.requestFocus();
    }

    public void closeSearch() {
        searchPanel.setVisibility(View.GONE);
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard that openSearch's focus request may have raised, using the field's
        // window token.
        input.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }

    private void search(String text) {
        Map<String, List<? extends MultipleChoiceView.Item>> sections = new LinkedHashMap<>();
        // Empty text leaves the map empty, which clears the results view.
        if (!text.isEmpty()) {
            addSection(sections, R.string.TITLE_EVENTS, EventSectionData.search(session, text));
            addSection(sections, R.string.MAP_PLACES_TITLE, LocationSectionData.search(session, text));
            addSection(sections, R.string.MAP_POIS_TITLE, PoiSectionData.search(session, text));
        }
        searchResults.setSections(sections);
    }

    private void addSection(Map<String, List<? extends MultipleChoiceView.Item>> sections, int title, List<? extends MultipleChoiceView.Item> items) {
        // Sections without hits are left out, so no header stands over nothing; those kept appear
        // as events, places, then points of interest.
        if (!items.isEmpty()) {
            sections.put(activity.getString(title), items);
        }
    }

    private void onSearchResult(MultipleChoiceView.Item item) {
        // A tapped item of none of the three kinds posts nothing.
        if (item instanceof EventSectionData.Item) {
            EventBus.getDefault().post(new EventSectionData.ItemClick((EventSectionData.Item) item));
        } else if (item instanceof LocationSectionData.Item) {
            EventBus.getDefault().post(new LocationSectionData.ItemClick((LocationSectionData.Item) item));
        } else if (item instanceof PoiSectionData.Item) {
            EventBus.getDefault().post(new PoiSectionData.ItemClick((PoiSectionData.Item) item));
        }
    }
}
