/*
 * Carries the settings attached to a guide download request and lets them pass between Android
 * components as a Parcelable. The Builder holds the same seven fields, so buildUpon can produce a
 * changed copy. writeToParcel and CREATOR.createFromParcel handle the fields positionally and must
 * keep the same order. utmParameters lists the "utm_" query parameter names of utmUri.
 */
package com.sydato.android.home.guide_download.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Data that are attached to a guide download request.
 */
data class DownloadExtras(
    val downloadMethod: String,
    val categoryName: String?,
    val gatingMethod: String,
    val methodType: String?,
    val launchUri: String?,
    val preferredSpace: String?,
    val utmUri: Uri?,
) : Parcelable {

    /**
     * Copies all seven fields into a new Builder, so a caller can change one and call build
     * without losing the rest.
     */
    fun buildUpon(): Builder {
        return Builder()
            .downloadMethod(downloadMethod)
            .categoryName(categoryName)
            .gatingMethod(gatingMethod)
            .methodType(methodType)
            .launchUri(launchUri)
            .preferredSpace(preferredSpace)
            .utmUri(utmUri)
    }

    /**
     * Returns names only, not values: for a utmUri like ?utm_source=a&ref=b&utm_medium=c it yields
     * [utm_source, utm_medium]. It is empty when utmUri is null.
     */
    val utmParameters: List<String> get() {
        if (!hasUtmInfo()) {
            return emptyList()
        }

        return mutableListOf<String>()
            .apply {
                // Non-null here because of the hasUtmInfo check above.
                utmUri!!
                    .queryParameterNames
                    .filter { it.startsWith("utm_") }
                    .forEach { add(it) }
            }
    }

    fun hasUtmInfo() = utmUri != null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel, because the strings are read
     * back by position only.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(downloadMethod)
        dest.writeString(categoryName)
        dest.writeString(gatingMethod)
        dest.writeString(methodType)
        dest.writeString(launchUri)
        dest.writeString(preferredSpace)
        dest.writeParcelable(utmUri, flags)
    }

    companion object CREATOR : Parcelable.Creator<DownloadExtras> {
        override fun createFromParcel(parcel: Parcel): DownloadExtras {
            // downloadMethod and gatingMethod are non-null, so a parcel holding null in the first
            // or third string slot throws here.
            return DownloadExtras(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(DownloadExtras::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<DownloadExtras?> {
            return arrayOfNulls(size)
        }
    }

    class Builder {
        /**
         * Because this field is lateinit, build throws UninitializedPropertyAccessException if
         * downloadMethod or gatingMethod was never set.
         */
        lateinit var downloadMethod: String
        var categoryName: String? = null
        lateinit var gatingMethod: String
        var methodType: String? = null
        var launchUri: String? = null
        var preferredSpace: String? = null
        var utmUri: Uri? = null

        fun downloadMethod(downloadMethod: String) = apply { this.downloadMethod = downloadMethod }
        fun categoryName(categoryName: String?) = apply { this.categoryName = categoryName }
        fun gatingMethod(gatingMethod: String) = apply { this.gatingMethod = gatingMethod }
        fun methodType(methodType: String?) = apply { this.methodType = methodType }
        fun launchUri(launchUri: String?) = apply { this.launchUri = launchUri }
        fun preferredSpace(preferredSpace: String?) = apply { this.preferredSpace = preferredSpace }
        fun utmUri(utmUri: Uri?) = apply { this.utmUri = utmUri }
        fun build() = DownloadExtras(
            downloadMethod, categoryName, gatingMethod, methodType, launchUri, preferredSpace, utmUri
        )
    }
}
