/*
 * Parcelable length measurement linked to a measure profile through measureProfileId, with a
 * timestamp, a comment, a starting-point flag and a photo URI that defaults to a shared drawable
 * resource URI. writeToParcel and CREATOR must agree on the order and type of every field. The
 * companion also offers lengthChange, which works over a list of records.
 */
package app.weight.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

data class MeasureRecord(
  val id: Long = 0,
  var lengthCm: Float = 0.0f,
  var timestamp: Long,
  var comment: String,
  var isStartingPoint: Boolean,
  val measureProfileId: Long,
  var photoUri: Uri = defaultPhotoUri
) : Parcelable {

  override fun toString(): String {
    return "MeasureRecord(id=$id, lengthCm=$lengthCm, timestamp=$timestamp, comment=$comment, isStartingPoint=$isStartingPoint, measureProfileId=$measureProfileId, photoUri=$photoUri)"
  }

  companion object {

    val defaultPhotoUri: Uri =
      Uri.parse("android.resource://com.norvelio.weight_loss_calculator/drawable/ic_empty_state_photo_list")

    @JvmField
    val CREATOR: Parcelable.Creator<MeasureRecord> = object : Parcelable.Creator<MeasureRecord> {
      override fun createFromParcel(parcel: Parcel): MeasureRecord {
        return MeasureRecord(
          parcel.readLong(),
          parcel.readFloat(),
          parcel.readLong(),
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readLong(),
          parcel.readParcelable<Uri>(MeasureRecord::class.java.classLoader)!!
        )
      }

      override fun newArray(size: Int): Array<MeasureRecord?> {
        return arrayOfNulls(size)
      }
    }

    // First record's length minus the last one's; 0 when there are fewer than two records
    fun lengthChange(measureRecords: List<MeasureRecord>): Float {
      // getOrNull(1) checks for a second element without throwing. With records of 80, 78 and 75
      // cm the result is 80 - 75 = 5.
      return if (measureRecords.getOrNull(1) != null) {
        measureRecords.first().lengthCm - measureRecords.last().lengthCm
      } else {
        0.0f
      }
    }
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    out.writeFloat(lengthCm)
    out.writeLong(timestamp)
    out.writeString(comment)
    // The Boolean goes out as 1 or 0, and the reader treats any nonzero int as true.
    out.writeInt(if (isStartingPoint) 1 else 0)
    out.writeLong(measureProfileId)
    out.writeParcelable(photoUri, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

}
