/*
 * A list row that shows one invite group's name. Its layout is inflated into the row when it is
 * built, and each bindObject call replaces the text with the bound group's name.
 */
package com.sydato.android.admin.guideinvite.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.android.admin.guideinvite.model.AdminInviteGroup
import com.sydato.android.databinding.ViewAdminGroupSelectItemBinding
import com.sydato.bindableadapter.Bindable
import com.sydato.ui.themeable.ChameleonGBFrameLayout

class AdminGroupSelectItemView : ChameleonGBFrameLayout, Bindable<AdminInviteGroup> {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private val binding = ViewAdminGroupSelectItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindObject(group: AdminInviteGroup) {
        binding.text.text = group.name
    }
}
