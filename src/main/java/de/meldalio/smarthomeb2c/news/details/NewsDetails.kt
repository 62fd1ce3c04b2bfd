/*
 * Carries one news item's fields between screens as a Parcelable, with every field nullable.
 */
package de.meldalio.smarthomeb2c.news.details

import android.os.Parcel
import android.os.Parcelable

data class NewsDetails(
	val headline: String?, val detailText: String?,
	val imageUrl: String?, val largeImageUrl: String?,
	val externalLink: String?, val externalLinkDescription: String?
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Fields are written in a fixed order that the Parcel constructor reads back in the same
	 * order; changing one without the other shifts every value.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(headline)
		parcel.writeString(detailText)
		parcel.writeString(imageUrl)
		parcel.writeString(largeImageUrl)
		parcel.writeString(externalLink)
		parcel.writeString(externalLinkDescription)
	}

	class NewsDetailsCreator : Parcelable.Creator<NewsDetails> {
		override fun createFromParcel(source: Parcel): NewsDetails {
			return NewsDetails(source)
		}

		override fun newArray(size: Int): Array<NewsDetails?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		/**
		 * Android looks up a static field named CREATOR to rebuild the object, which JvmField
		 * provides.
		 */
		@JvmField
		val CREATOR = NewsDetailsCreator()
	}

	constructor(parcel: Parcel) : this(
		headline = parcel.readString(),
		detailText = parcel.readString(),
		imageUrl = parcel.readString(),
		largeImageUrl = parcel.readString(),
		externalLink = parcel.readString(),
		externalLinkDescription = parcel.readString()
	)
}
