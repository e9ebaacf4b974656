/*
 * Carries a PDF's id, url, name and cacheable flag across Android parcels, with equality and
 * hashing over all four fields. writeToParcel and DocumentCreator must keep the same order: three
 * strings, then an int flag.
 */
package com.prirero.android.pdf.loading

import android.os.Parcel
import android.os.Parcelable

class PDFDocument(
    @JvmField val id: String,
    @JvmField val url: String,
    @JvmField val name: String,
    @JvmField val cacheable: Boolean
) : Parcelable {
  class DocumentCreator : Parcelable.Creator<PDFDocument> {
    override fun createFromParcel(parcel: Parcel): PDFDocument {
      // Fields are read in the order they were written; a null string fails the cast, and any
      // nonzero int counts as cacheable.
      return PDFDocument(id = parcel.readString() as String, url = parcel.readString() as String,
          name =
          parcel.readString() as String, cacheable = parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<PDFDocument?> {
      return arrayOfNulls(size)
    }
  }

  /**
   * Defaults cacheable to true, so PDFDocument("a", "u", "n") equals PDFDocument("a", "u", "n",
   * true).
   */
  constructor(
      id: String,
      url: String,
      name: String
  ) : this(id = id, url = url, name = name, cacheable = true)

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(
      parcel: Parcel,
      flags: Int
  ) {
    parcel.writeString(id)
    parcel.writeString(url)
    parcel.writeString(name)
    parcel.writeInt(if (cacheable) 1 else 0)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PDFDocument) return false
    if (id != other.id) return false
    if (url != other.url) return false
    if (name != other.name) return false
    return cacheable == other.cacheable
  }

  override fun hashCode(): Int {
    return ((id.hashCode() * 31 + url.hashCode()) * 31 + name.hashCode()) * 31 +
        (if (cacheable) 1 else 0)
  }

  override fun toString(): String {
    return "PDFDocument(id=$id, url=$url, name=$name, cacheable=$cacheable)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PDFDocument> = DocumentCreator()
  }
}
