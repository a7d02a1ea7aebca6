/*
 * Shows a list of MenuItemCard in a RecyclerView: the card's type becomes the view type, which
 * picks a layout for each type, and binding hands the card to the inflated MenuItemCardView.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;

import java.util.List;

/**
 * The cards of the cards home, each in the card view of its type.
 */
public class MenuItemCardAdapter extends RecyclerView.Adapter<MenuItemCardAdapter.CardHolder> {

    /**
     * Held by reference, not copied, so later changes to the caller's list show only after a
     * notify call.
     */
    private final List<MenuItemCard> cards;

    public MenuItemCardAdapter(List<MenuItemCard> cards) {
        this.cards = cards;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal is the view type, and onCreateViewHolder turns it back with values(),
        // so the two stay in step if the constants are reordered.
        return cards.get(position).getType().ordinal();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (MenuItemCard.Type.values()[viewType]) {
            case FOLDER:
                layout = R.layout.item_menuitem_card_folder;
                break;
            case CUSTOM_LIST:
                layout = R.layout.item_menuitem_card_custom_list;
                break;
            case TOUR:
                layout = R.layout.item_menuitem_card_tour;
                break;
            // ITEM falls here and gets the plain card layout.
            default:
                layout = R.layout.item_menuitem_card;
        }
        return new CardHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /**
     * Each of the four layouts must have a MenuItemCardView as its root, because binding casts
     * itemView to it.
     */
    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        ((MenuItemCardView) holder.itemView).setItem(cards.get(position));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        CardHolder(View itemView) {
            super(itemView);
        }
    }
}
