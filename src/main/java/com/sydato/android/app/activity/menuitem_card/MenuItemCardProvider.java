/*
 * Reads a guide's menu items from persistence and turns the top-level ones into MenuItemCards,
 * choosing each card's type from the item's purpose and from the module and query of its link.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.net.Uri;

import com.sydato.android.controller.urilauncher.GuideUriParser;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Makes the cards of a guide's cards home: one for each item at the top of the guide's menu, in
 * menu order, except the cards home itself. A folder gets a folder card, a custom list (the list
 * of one category) a custom list card, a tour a tour card. The guide's tables hold no display
 * setting for a card, so each shows at the medium level (its first items and "View more").
 */
public class MenuItemCardProvider {

    private static final String MODULE = "menuitemcards";
    /**
     * Modules whose link counts as a custom list when it carries a category parameter.
     */
    private static final List<String> CUSTOM_LIST_MODULES = Arrays.asList("pois", "list", "exhibitors", "exhibitor");

    private final long guideId;

    public MenuItemCardProvider(long guideId) {
        this.guideId = guideId;
    }

    public List<MenuItemCard> generateCards() {
        List<MenuItemCard> cards = new ArrayList<>();
        GuideUriParser parser = new GuideUriParser(null);
        for (GuideMenuItem item : Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).getAllItems()) {
            Long parentId = item.getParentId();
            // Both a null and a zero parent id mean top level; any other value marks a nested
            // item, which is skipped.
            if (parentId != null && parentId != 0) {
                continue;
            }
            String module = item.getUrl() != null ? parser.getModuleFromUrl(item.getUrl()) : null;
            if (MODULE.equals(module)) {
                continue;
            }
            // Order decides ties: a Folder purpose in any case wins, then a custom list module
            // with a category, then tour. A pois link with a category parameter gives CUSTOM_LIST,
            // and a plain pois link gives ITEM. A null link gives a null module, so contains fails
            // before Uri.parse runs.
            MenuItemCard.Type type = "Folder".equalsIgnoreCase(item.getPurpose()) ? MenuItemCard.Type.FOLDER
                    : CUSTOM_LIST_MODULES.contains(module) && Uri.parse(item.getUrl()).getQueryParameter("category") != null
                    ? MenuItemCard.Type.CUSTOM_LIST
                    : "tour".equals(module) ? MenuItemCard.Type.TOUR
                    : MenuItemCard.Type.ITEM;
            cards.add(new MenuItemCard(item.getId(), item.getName(), item.getUrl(), item.getImage(), type,
                    MenuItemCard.DisplayType.MEDIUM));
        }
        return cards;
    }
}
