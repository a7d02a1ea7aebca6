/*
 * Reconciles an editor text change with the post's UI state. The change arrives as the new text
 * plus start, before and count, from which the inserted characters and the net length change are
 * derived. These choose the next @-mention search state, and a deletion inside an inline tag
 * removes the whole tag. The text, tags, search and a collapsed cursor are then written in one
 * state copy, and a live search refreshes attendees.
 */
package com.sydato.android.feed.create_post.vm

import com.sydato.android.feed.create_post.vm.CreatePostViewModel.TagAttendeesSearch
import com.sydato.android.feed.create_post.vm.CreatePostViewModel.TextSelection
import com.sydato.models.feed.InlineTag
import com.sydato.models.feed.Tag
import timber.log.Timber

internal suspend fun CreatePostViewModel.handleTextChanged(
    text: String,
    start: Int,
    before: Int,
    count: Int,
) {
    // An unchanged text means nothing was edited relative to state, so the function returns before
    // any search or tag logic runs.
    if (text == uiState.value.postText) {
        return
    }
    Timber.d("onTextChanged(text = $text, start = $start, before = $before, count = $count)")
    // newChar is the inserted text, which is empty when count is 0, so spaceZone is true only when
    // exactly one space was typed.
    val newChar = text.subSequence(start, start + count)
    val spaceZone = newChar == " "
    // Net length change, for example replacing 2 characters with 1 gives -1; it decides between
    // appending and deleting in the search.
    var textDelta = count - before
    var newText = text
    val inlineTags = uiState.value.inlineTags.toMutableList()
    var tags = uiState.value.tags
    val currentSearch = uiState.value.tagAttendeesSearch
    var cursorPosition = start + count
    // A typed space ends any search by yielding null.
    val newTagAttendeesSearch = when {
        !spaceZone -> {
            when {
                // An '@' starts a new attendee search
                count > 0 && start < newText.length && newText[start] == '@' -> {
                    TagAttendeesSearch(searchText = "", startOfAmpersand = start)
                }

                // With no search active, only a deletion inside a tag matters, and this branch
                // always yields null.
                currentSearch == null -> {
                    if (inlineTags.isNotEmpty() && textDelta < 0) {
                        // If there is a set of inline tags and one was just deleted...
                        var tagToDelete: InlineTag? = null
                        // The first tag whose range holds start, with the end exclusive, is
                        // chosen; a tag at 5 to 12 matches start 5 through 11.
                        for (inlineTag in inlineTags) {
                            if (start >= inlineTag.locationStart &&
                                start < inlineTag.locationEnd
                            ) {
                                tagToDelete = inlineTag
                                break
                            }
                        }
                        // ...delete the tag
                        if (tagToDelete != null) {
                            val newString = newText.replaceRange(
                                tagToDelete.locationStart,
                                tagToDelete.locationEnd - 1,
                                "",
                            )
                            newText = newString.toString()
                            inlineTags.remove(tagToDelete)
                            val newTags = ArrayList<Tag>()
                            for (tag in tags) {
                                // Drops every tag that shares the deleted inline tag's objectId.
                                if (tag.objectId != tagToDelete.tag.objectId) {
                                    newTags.add(tag)
                                }
                            }
                            tags = newTags.toMutableList()
                            // textDelta becomes the negated tag length, a negative value, which is
                            // what adjustInlineTags receives.
                            textDelta = tagToDelete.locationStart - tagToDelete.locationEnd
                            // The cursor moves to where the removed tag began.
                            cursorPosition = tagToDelete.locationStart
                        }
                    }
                    null
                }

                // With a search active, a non-negative delta appends the last inserted character,
                // so "an" plus "n" gives "ann". A deletion longer than the search text ends the
                // search. Otherwise that many characters are dropped, so "anna" with delta -2
                // gives "an".
                textDelta >= 0 -> {
                    // We're appending
                    TagAttendeesSearch(
                        currentSearch.searchText.orEmpty() + newChar.last(),
                        currentSearch.startOfAmpersand
                    )
                }

                (currentSearch.searchText?.length ?: 0) + textDelta < 0 -> null
                else -> {
                    // We're deleting
                    TagAttendeesSearch(
                        searchText = currentSearch.searchText?.let { s ->
                            s.dropLast(-textDelta)
                        },
                        startOfAmpersand = currentSearch.startOfAmpersand,
                    )
                }
            }
        }
        else -> null
    }
    // Any deleted tag is already out of inlineTags, so only the remaining tags are shifted.
    val adjustedInlineTags = adjustInlineTags(inlineTags, start, textDelta)
    // Both the current and the previous selection collapse to cursorPosition, which is the end of
    // the inserted text or the start of a removed tag.
    _uiState.value = _uiState.value.copy(
        postText = newText,
        inlineTags = adjustedInlineTags,
        tags = tags,
        tagAttendeesSearch = newTagAttendeesSearch,
        textSelection = TextSelection(
            selStart = cursorPosition,
            selEnd = cursorPosition,
            prevSelStart = cursorPosition,
            prevSelEnd = cursorPosition,
        ),
    )
    // Only a live search reloads attendees and scrolls the list to the top; ending a search does
    // neither.
    if (newTagAttendeesSearch != null) {
        refreshAttendees(
            scrollToTopIfTagging = false,
        )

        _oneOffEventFlow.emit(
            value = CreatePostViewModel.OneOffEvent.ScrollAttendeesToTop,
        )
    }
}
