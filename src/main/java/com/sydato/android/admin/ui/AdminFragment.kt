package com.sydato.android.admin.ui

import androidx.fragment.app.Fragment

/**
 * The admin tools module shown inside the guide container. The container leaves it for the
 * guide's home item once the user has lost both admin permissions.
 */
open class AdminFragment : Fragment()
