/*
 * Turns a BaseAppTheme into Compose colors and hands them to a UI tree in two forms at once.
 * createExtendedColors reads one theme entry per ThemeColor key and wraps each in a Color, giving
 * an ExtendedColors object with one field per UI role. GuidebookSpaceTheme builds that object and
 * derives a Material 3 light ColorScheme from a few of its fields. It then provides the full
 * object through LocalExtendedColors and the scheme through MaterialTheme around its content.
 * Composables inside read standard Material slots from MaterialTheme.colorScheme and every other
 * role from LocalExtendedColors.current; outside it, the latter falls back to the all-Unspecified
 * default below.
 */
package com.sydato.ui.compose.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.sydato.common.chameleon.BaseAppTheme
import com.sydato.common.chameleon.ThemeColor.*

// Every color stays unspecified until a theme is provided
val LocalExtendedColors = staticCompositionLocalOf {
    // The lambda is the fallback factory, used only when LocalExtendedColors.current is read with
    // no provider above it, for example in a composable or preview not wrapped in
    // GuidebookSpaceTheme. Many Compose APIs treat Color.Unspecified as "not set" and use their
    // own default, so such a screen still draws instead of failing. Every argument is named, so
    // order here need not match createExtendedColors. Any ExtendedColors property without a
    // default value has to be listed both here and there.
    ExtendedColors(
        appBackground = Color.Unspecified,
        appBackgroundKeyline = Color.Unspecified,
        appBackgroundTextMain = Color.Unspecified,
        appBackgroundTextSub = Color.Unspecified,
        appBackgroundLink = Color.Unspecified,
        appBackgroundIconPrimary = Color.Unspecified,
        appBackgroundIconSecondary = Color.Unspecified,
        buttonPrimaryBgd = Color.Unspecified,
        buttonPrimaryText = Color.Unspecified,
        buttonPrimaryBorder = Color.Unspecified,
        buttonSecondaryBackground = Color.Unspecified,
        buttonSecondaryText = Color.Unspecified,
        buttonSecondaryBorder = Color.Unspecified,
        buttonFlatText = Color.Unspecified,
        buttonFooterBackground = Color.Unspecified,
        buttonFooterBackgroundSelected = Color.Unspecified,
        buttonFooterText = Color.Unspecified,
        buttonFooterTextSelected = Color.Unspecified,
        buttonFooterTextSub = Color.Unspecified,
        buttonFooterTextSubSelected = Color.Unspecified,
        buttonFooterKeyline = Color.Unspecified,
        buttonFooterKeylineSelected = Color.Unspecified,
        coverOverlayBackground = Color.Unspecified,
        coverTextMain = Color.Unspecified,
        coverTextSub = Color.Unspecified,
        coverIconPrimary = Color.Unspecified,
        navbarBgd = Color.Unspecified,
        navbarTextMain = Color.Unspecified,
        navbarTextSub = Color.Unspecified,
        toolbarMenuItemText = Color.Unspecified,
        navbarProgressFill = Color.Unspecified,
        navbarIconPrimary = Color.Unspecified,
        navbarIconSub = Color.Unspecified,
        navbarKeyline = Color.Unspecified,
        layerBackground = Color.Unspecified,
        layerKeyline = Color.Unspecified,
        layerTextMain = Color.Unspecified,
        layerTextSub = Color.Unspecified,
        layerIconPrimary = Color.Unspecified,
        layerIconSecondary = Color.Unspecified,
        drawerBackground = Color.Unspecified,
        drawerRowBackground = Color.Unspecified,
        drawerRowBackgroundSelected = Color.Unspecified,
        drawerRowBackgroundPressed = Color.Unspecified,
        drawerRowKeyline = Color.Unspecified,
        drawerRowTextMain = Color.Unspecified,
        drawerRowTextSub = Color.Unspecified,
        drawerRowIconPrimary = Color.Unspecified,
        drawerRowIconSecondary = Color.Unspecified,
        rowTextMain = Color.Unspecified,
        rowTextSub = Color.Unspecified,
        rowIconPrimary = Color.Unspecified,
        rowIconSecondary = Color.Unspecified,
        rowKeyline = Color.Unspecified,
        rowBackground = Color.Unspecified,
        rowBackgroundPressed = Color.Unspecified,
        rowBackgroundSelected = Color.Unspecified,
        badgeBackground = Color.Unspecified,
        badgeText = Color.Unspecified,
        listHeaderBgd = Color.Unspecified,
        listHeaderKeyline = Color.Unspecified,
        listHeaderText = Color.Unspecified,
        pickerBackground = Color.Unspecified,
        pickerTextMain = Color.Unspecified,
        pickerTextSub = Color.Unspecified,
        pickerIconPrimary = Color.Unspecified,
        pickerIconSecondary = Color.Unspecified,
        pickerBackgroundSelected = Color.Unspecified,
        pickerTextSelected = Color.Unspecified,
        tabText = Color.Unspecified,
        tabTextSelected = Color.Unspecified,
        tabKeylineSelected = Color.Unspecified,
        cardBackground = Color.Unspecified,
        cardBorder = Color.Unspecified,
        cardTextMain = Color.Unspecified,
        cardTextSub = Color.Unspecified,
        cardIconPrimary = Color.Unspecified,
        cardIconSecondary = Color.Unspecified,
        cardKeyline = Color.Unspecified,
        chatBackgroundPrimary = Color.Unspecified,
        chatBackgroundSecondary = Color.Unspecified,
        chatTextPrimary = Color.Unspecified,
        chatTextSecondary = Color.Unspecified,
        inputBackground = Color.Unspecified,
        inputBorder = Color.Unspecified,
        inputText = Color.Unspecified,
        inputIconPrimary = Color.Unspecified,
        inputIconSecondary = Color.Unspecified,
        calloutBgd = Color.Unspecified,
        calloutBorder = Color.Unspecified,
        calloutText = Color.Unspecified,
        calloutIcon = Color.Unspecified,
        highlightBgd = Color.Unspecified,
        highlightTextMain = Color.Unspecified,
        highlightBannerBackground = Color.Unspecified,
        highlightBannerTextMain = Color.Unspecified,
        highlightBannerIconPrimary = Color.Unspecified,
        footerBackground = Color.Unspecified,
        footerKeyline = Color.Unspecified,
        footerIconPrimary = Color.Unspecified,
        footerTextMain = Color.Unspecified,
        footerIconSecondary = Color.Unspecified,
        toastBackground = Color.Unspecified,
        toastTextMain = Color.Unspecified,
        pillBackground = Color.Unspecified,
        pillText = Color.Unspecified,
        launchScreenBackground = Color.Unspecified,
        dangerPrimary = Color.Unspecified,
        successPrimary = Color.Unspecified,
    )
}

/**
 * Wraps content so that everything inside sees this theme's colors through both MaterialTheme and
 * LocalExtendedColors. The theme argument is read on each recomposition of this function, so a
 * caller passing a different BaseAppTheme gets new colors on the next recomposition with no extra
 * state here.
 */
@Composable
fun GuidebookSpaceTheme(theme: BaseAppTheme, content: @Composable () -> Unit) {
    // Nothing is remembered, so a fresh ExtendedColors is built on each recomposition of this
    // function. The color scheme below and the provided local both come from this one object, so
    // within a composition they always agree. For example, MaterialTheme.colorScheme.primary and
    // LocalExtendedColors.current.navbarBgd both hold Color(theme[NAVBAR_BGD]). Likewise
    // background, surface and surfaceContainer all hold Color(theme[APP_BGD]).
    val extendedColors = createExtendedColors(theme)

    // Map the main Material slots onto the theme's own colors
    val colorScheme =
        lightColorScheme(
            primary = extendedColors.navbarBgd,
            onPrimary = extendedColors.appBackgroundTextMain,
            secondary = extendedColors.navbarTextMain,
            onSecondary = extendedColors.appBackgroundTextMain,
            tertiary = extendedColors.navbarTextSub,
            onTertiary = extendedColors.appBackgroundTextMain,
            background = extendedColors.appBackground,
            onBackground = extendedColors.appBackgroundTextMain,
            surface = extendedColors.appBackground,
            onSurface = extendedColors.appBackgroundTextMain,
            outline = extendedColors.rowKeyline,
            surfaceContainer = extendedColors.appBackground,
        )

    // LocalExtendedColors is a static composition local, so a provided value that counts as
    // changed recomposes all of content, not only the composables that read it. Whether a fresh
    // instance from the line above counts as a change depends on how ExtendedColors defines
    // equality.
    CompositionLocalProvider(LocalExtendedColors provides extendedColors) {
        // MaterialTheme sits inside the provider, so content sees both the extended colors and the
        // scheme, and the two do not depend on each other's order. Slots left out of
        // lightColorScheme above, such as error and the container colors, keep the library's light
        // defaults instead of theme colors. Typography and shapes are MaterialTheme defaults
        // because none are passed. Content drawn on primary uses appBackgroundTextMain rather than
        // any navbar text color, per the mapping above.
        MaterialTheme(colorScheme = colorScheme, content = content)
    }
}

/**
 * Builds the ExtendedColors for a theme by a plain lookup, theme[key], passed straight to Color
 * for each field, with no checks or fallbacks in between. It is an ordinary function, not a
 * composable, so it can also run outside a composition. Field names mostly follow the key names,
 * with BGD written as Background in some fields and kept as Bgd in others. toolbarMenuItemText
 * reads NAVBAR_BUTTON_TEXT, so look up a color by its key rather than its field name. For example,
 * navbarBgd is Color(theme[NAVBAR_BGD]), and GuidebookSpaceTheme then also uses it as the Material
 * primary color.
 */
fun createExtendedColors(theme: BaseAppTheme) =
    ExtendedColors(
        appBackground = Color(theme[APP_BGD]),
        appBackgroundKeyline = Color(theme[APP_BGD_KEYLINE]),
        appBackgroundTextMain = Color(theme[APP_BGD_TEXT_MAIN]),
        appBackgroundTextSub = Color(theme[APP_BGD_TEXT_SUB]),
        appBackgroundLink = Color(theme[APP_BGD_LINK]),
        appBackgroundIconPrimary = Color(theme[APP_BGD_ICON_PRIMARY]),
        appBackgroundIconSecondary = Color(theme[APP_BGD_ICON_SECONDARY]),
        buttonPrimaryBgd = Color(theme[BUTTON_PRIMARY_BGD]),
        buttonPrimaryText = Color(theme[BUTTON_PRIMARY_TEXT]),
        buttonPrimaryBorder = Color(theme[BUTTON_PRIMARY_BORDER]),
        buttonSecondaryBackground = Color(theme[BUTTON_SECONDARY_BGD]),
        buttonSecondaryText = Color(theme[BUTTON_SECONDARY_TEXT]),
        buttonSecondaryBorder = Color(theme[BUTTON_SECONDARY_BORDER]),
        buttonFlatText = Color(theme[BUTTON_FLAT_TEXT]),
        buttonFooterBackground = Color(theme[BUTTON_FOOTER_BGD]),
        buttonFooterBackgroundSelected = Color(theme[BUTTON_FOOTER_BGD_SELECTED]),
        buttonFooterText = Color(theme[BUTTON_FOOTER_TEXT]),
        buttonFooterTextSelected = Color(theme[BUTTON_FOOTER_TEXT_SELECTED]),
        buttonFooterTextSub = Color(theme[BUTTON_FOOTER_TEXT_SUB]),
        buttonFooterTextSubSelected = Color(theme[BUTTON_FOOTER_TEXT_SUB_SELECTED]),
        buttonFooterKeyline = Color(theme[BUTTON_FOOTER_KEYLINE]),
        buttonFooterKeylineSelected = Color(theme[BUTTON_FOOTER_KEYLINE_SELECTED]),
        coverOverlayBackground = Color(theme[COVER_OVERLAY_BGD]),
        coverTextMain = Color(theme[COVER_TEXT_MAIN]),
        coverTextSub = Color(theme[COVER_TEXT_SUB]),
        coverIconPrimary = Color(theme[COVER_ICON_PRIMARY]),
        navbarBgd = Color(theme[NAVBAR_BGD]),
        navbarTextMain = Color(theme[NAVBAR_TEXT_MAIN]),
        navbarTextSub = Color(theme[NAVBAR_TEXT_SUB]),
        toolbarMenuItemText = Color(theme[NAVBAR_BUTTON_TEXT]),
        navbarProgressFill = Color(theme[NAVBAR_PROGRESS_FILL]),
        navbarIconPrimary = Color(theme[NAVBAR_ICON_PRIMARY]),
        navbarIconSub = Color(theme[NAVBAR_ICON_SUB]),
        navbarKeyline = Color(theme[NAVBAR_KEYLINE]),
        layerBackground = Color(theme[LAYER_BGD]),
        layerKeyline = Color(theme[LAYER_KEYLINE]),
        layerTextMain = Color(theme[LAYER_TEXT_MAIN]),
        layerTextSub = Color(theme[LAYER_TEXT_SUB]),
        layerIconPrimary = Color(theme[LAYER_ICON_PRIMARY]),
        layerIconSecondary = Color(theme[LAYER_ICON_SECONDARY]),
        drawerBackground = Color(theme[DRAWER_BGD]),
        drawerRowBackground = Color(theme[DRAWER_ROW_BGD]),
        drawerRowBackgroundSelected = Color(theme[DRAWER_ROW_BGD_SELECTED]),
        drawerRowBackgroundPressed = Color(theme[DRAWER_ROW_BGD_PRESSED]),
        drawerRowKeyline = Color(theme[DRAWER_ROW_KEYLINE]),
        drawerRowTextMain = Color(theme[DRAWER_ROW_TEXT_MAIN]),
        drawerRowTextSub = Color(theme[DRAWER_ROW_TEXT_SUB]),
        drawerRowIconPrimary = Color(theme[DRAWER_ROW_ICON_PRIMARY]),
        drawerRowIconSecondary = Color(theme[DRAWER_ROW_ICON_SECONDARY]),
        rowTextMain = Color(theme[ROW_TEXT_MAIN]),
        rowTextSub = Color(theme[ROW_TEXT_SUB]),
        rowIconPrimary = Color(theme[ROW_ICON_PRIMARY]),
        rowIconSecondary = Color(theme[ROW_ICON_SECONDARY]),
        rowKeyline = Color(theme[ROW_KEYLINE]),
        rowBackground = Color(theme[ROW_BGD]),
        rowBackgroundPressed = Color(theme[ROW_BGD_PRESSED]),
        rowBackgroundSelected = Color(theme[ROW_BGD_SELECTED]),
        badgeBackground = Color(theme[BADGE_BGD]),
        badgeText = Color(theme[BADGE_TEXT]),
        listHeaderBgd = Color(theme[LIST_HEADER_BGD]),
        listHeaderKeyline = Color(theme[LIST_HEADER_KEYLINE]),
        listHeaderText = Color(theme[LIST_HEADER_TEXT]),
        pickerBackground = Color(theme[PICKER_BGD]),
        pickerTextMain = Color(theme[PICKER_TEXT_MAIN]),
        pickerTextSub = Color(theme[PICKER_TEXT_SUB]),
        pickerIconPrimary = Color(theme[PICKER_ICON_PRIMARY]),
        pickerIconSecondary = Color(theme[PICKER_ICON_SECONDARY]),
        pickerBackgroundSelected = Color(theme[PICKER_BGD_SELECTED]),
        pickerTextSelected = Color(theme[PICKER_TEXT_SELECTED]),
        tabText = Color(theme[TAB_TEXT]),
        tabTextSelected = Color(theme[TAB_TEXT_SELECTED]),
        tabKeylineSelected = Color(theme[TAB_KEYLINE_SELECTED]),
        cardBackground = Color(theme[CARD_BGD]),
        cardBorder = Color(theme[CARD_BORDER]),
        cardTextMain = Color(theme[CARD_TEXT_MAIN]),
        cardTextSub = Color(theme[CARD_TEXT_SUB]),
        cardIconPrimary = Color(theme[CARD_ICON_PRIMARY]),
        cardIconSecondary = Color(theme[CARD_ICON_SECONDARY]),
        cardKeyline = Color(theme[CARD_KEYLINE]),
        chatBackgroundPrimary = Color(theme[CHAT_BGD_PRIMARY]),
        chatBackgroundSecondary = Color(theme[CHAT_BGD_SECONDARY]),
        chatTextPrimary = Color(theme[CHAT_TEXT_PRIMARY]),
        chatTextSecondary = Color(theme[CHAT_TEXT_SECONDARY]),
        inputBackground = Color(theme[INPUT_BGD]),
        inputBorder = Color(theme[INPUT_BORDER]),
        inputText = Color(theme[INPUT_TEXT]),
        inputIconPrimary = Color(theme[INPUT_ICON_PRIMARY]),
        inputIconSecondary = Color(theme[INPUT_ICON_SECONDARY]),
        calloutBgd = Color(theme[CALLOUT_BGD]),
        calloutBorder = Color(theme[CALLOUT_BORDER]),
        calloutText = Color(theme[CALLOUT_TEXT]),
        calloutIcon = Color(theme[CALLOUT_ICON]),
        highlightBgd = Color(theme[HIGHLIGHT_BGD]),
        highlightTextMain = Color(theme[HIGHLIGHT_TEXT_MAIN]),
        highlightBannerBackground = Color(theme[HIGHLIGHT_BANNER_BGD]),
        highlightBannerTextMain = Color(theme[HIGHLIGHT_BANNER_TEXT_MAIN]),
        highlightBannerIconPrimary = Color(theme[HIGHLIGHT_BANNER_ICON_PRIMARY]),
        footerBackground = Color(theme[FOOTER_BGD]),
        footerKeyline = Color(theme[FOOTER_KEYLINE]),
        footerIconPrimary = Color(theme[FOOTER_ICON_PRIMARY]),
        footerTextMain = Color(theme[FOOTER_TEXT_MAIN]),
        footerIconSecondary = Color(theme[FOOTER_ICON_SECONDARY]),
        toastBackground = Color(theme[TOAST_BGD]),
        toastTextMain = Color(theme[TOAST_TEXT_MAIN]),
        pillBackground = Color(theme[PILL_BGD]),
        pillText = Color(theme[PILL_TEXT]),
        launchScreenBackground = Color(theme[LAUNCH_BGD]),
        dangerPrimary = Color(theme[DANGER_PRIMARY]),
        successPrimary = Color(theme[SUCCESS_PRIMARY]),
    )
