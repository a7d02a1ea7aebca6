/*
 * Default provider lambda that returns DefaultTextSelectionColors each time it is invoked.
 */
package androidx.compose.foundation.text.selection

private val LocalTextSelectionColorsDefault = { DefaultTextSelectionColors }
