package com.sydato.ui.theme

import com.sydato.common.chameleon.BaseAppTheme

/**
 * The theme of a space as the app's views read it; the colours are those of [BaseAppTheme].
 */
open class AppTheme : BaseAppTheme()
