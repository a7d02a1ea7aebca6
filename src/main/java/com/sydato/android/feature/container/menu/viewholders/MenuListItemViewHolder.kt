/*
 * Binds one drawer menu entry into its row view. It builds a ripple background whose resting color
 * depends on selection and sets the icon for plain and admin-locked icons. Selected entries get a
 * medium or bold label in the icon color. The badge shows only for a positive count, and clicks go
 * to the item's own callback. All colors are read from fields of the base holder, so the base
 * holder must set them before bind is called.
 */
package com.sydato.android.feature.container.menu.viewholders

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.ImageView
import com.sydato.android.R
import com.sydato.android.databinding.DrawerMenuItemBinding
import com.sydato.android.feature.container.menu.model.MenuIcon
import com.sydato.android.feature.container.menu.model.MenuListItem
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.SdkUtil
import com.sydato.util.ImageSource

class MenuListItemViewHolder(val binding: DrawerMenuItemBinding) :
    BaseMenuListItemViewHolder(binding.getRoot()) {
    private fun getSelectedDrawable(isActivated: Boolean): Drawable {
        // State lists use the first matching entry, so the empty array must come last: it matches
        // every state and acts as the fallback.
        val stateArrays = arrayOf(intArrayOf(android.R.attr.state_pressed), IntArray(0))
        val colors: IntArray =
            intArrayOf(this.drawerRowBgdPressed, if (isActivated) this.drawerRowBgdSelected else this.drawerRowBgd)
        val colorStateList: ColorStateList = ColorStateList(stateArrays, colors)
        // colors[1] is the resting color, either the selected or the plain row background, so the
        // ripple is drawn over that fill.
        val activatedColor = ColorDrawable(colors[1])

        return RippleDrawable(colorStateList, activatedColor, null)
    }

    fun bind(item : MenuListItem.MenuItem){
        binding.getRoot().setBackground(getSelectedDrawable(item.isSelected))
        (item.icon as? MenuIcon.Icon)?.let { icon ->
            getImageResource(icon.guideId, icon.productIdentifier, icon.imageUrl)
                ?.set(binding.menuItemIcon)
        }
        (item.icon as? MenuIcon.AdminLockedIcon)?.let {
            // An admin-locked icon always shows the lock drawable tinted with the primary icon
            // color, whatever the item carries.
            ImageSource<ImageView> { target: ImageView ->
                target.setImageDrawable(
                    DrawableUtil.tint(target.getContext(), R.drawable.ic_lock_circle, R.color.drawer_row_icon_primary)
                )
            }.set(binding.menuItemIcon)
        }
        if(item.isSelected){
            val nameText = SpannableStringBuilder(item.name)

            // From Lollipop on, the label uses the medium sans-serif family; older versions fall
            // back to a bold style.
            val typefaceSpan: CharacterStyle = if (SdkUtil.isLollipop()) {
                TypefaceSpan("sans-serif-medium")
            } else {
                StyleSpan(Typeface.BOLD)
            }
            // The span covers the whole name, from 0 to its length, with no flags.
            nameText.setSpan(
                typefaceSpan,
                0,
                nameText.length,
                0
            )
            binding.text.setText(nameText)
        }
        else{
            binding.text.setText(item.name)
        }
        binding.subtext.setVisibility(View.GONE)
        binding.getRoot().setActivated(item.isSelected)
        binding.getRoot().setSelected(item.isSelected)
        if (item.isSelected) {
            binding.text.setTextColor(this.drawerIconPrimary)
        } else {
            binding.text.setTextColor(this.drawerTextMain)
        }
        val badge = item.badgeCount
        // A null, zero or negative count hides the badge; a count of 3 shows "3".
        if (badge != null && badge > 0) {
            binding.badge.setText(badge.toString())
            binding.badge.setVisibility(View.VISIBLE)
        } else {
            binding.badge.setVisibility(View.GONE)
        }
        // The listener is always set; when onClick is null, a tap does nothing.
        binding.getRoot().setOnClickListener { item.onClick?.invoke(item) }
    }
}
