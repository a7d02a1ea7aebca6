/*
 * Holds one category's id, name, icon URL and click callback; equality and hashing ignore the
 * callback, so items with the same data compare equal.
 */
package com.sydato.android.home.category.model

data class CategoryItem(
    val id: Int,
    val name: String,
    val iconUrl: String,
    val onClick: () -> Unit
) {
  override fun equals(other: Any?): Boolean {
    if (other !is CategoryItem) {
      return false
    }
    return id == other.id && name == other.name && iconUrl == other.iconUrl
  }

  override fun hashCode(): Int {
    var result = id
    result = 31 * result + name.hashCode()
    result = 31 * result + iconUrl.hashCode()
    return result
  }
}
