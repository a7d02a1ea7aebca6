package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The app's bottom navigation bar (the schedule's Schedule / My Schedule switch). */
class ComponentBottomNavigationView(context: Context, attrs: AttributeSet?) : BottomNavigationView(context, attrs)
