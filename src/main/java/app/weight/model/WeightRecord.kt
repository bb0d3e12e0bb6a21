/*
 * Parcelable weight entry linked to a weight profile through weightProfileId. It carries fat and
 * water percentages, a comment, a starting-point flag and a photo URI that defaults to a drawable
 * resource URI. Its Parcel layout follows MeasureRecord but adds two floats after the timestamp,
 * and the reader must consume the fields in exactly the order they were written.
 */
package app.weight.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class WeightRecord(
	val id: Long = 0,
	var weight: Float,
	var timestamp: Long,
	var fatPercent: Float,
	var waterPercent: Float,
	var comment: String,
	var isStartingPoint: Boolean,
	val weightProfileId: Long,
	var photoUri: Uri = defaultPhotoUri
) : Parcelable {

  override fun toString(): String {
	// Only weight, date and the starting-point flag are shown; id, fat, water, comment and photo
	// are left out.
	return "Weight = $weight Date = ${Date(timestamp)} StartingPoint = $isStartingPoint"
  }

  companion object {

	val defaultPhotoUri: Uri =
	  Uri.parse("android.resource://com.norvelio.weight_loss_calculator/drawable/ic_empty_state_photo_list")

	@JvmField
	val CREATOR: Parcelable.Creator<WeightRecord> = object : Parcelable.Creator<WeightRecord> {
	  override fun createFromParcel(parcel: Parcel): WeightRecord {
		return WeightRecord(
		  parcel.readLong(),
		  parcel.readFloat(),
		  parcel.readLong(),
		  parcel.readFloat(),
		  parcel.readFloat(),
		  parcel.readString()!!,
		  parcel.readInt() != 0,
		  parcel.readLong(),
		  parcel.readParcelable<Uri>(WeightRecord::class.java.classLoader)!!
		)
	  }

	  override fun newArray(size: Int): Array<WeightRecord?> {
		return arrayOfNulls(size)
	  }
	}

	// First record's weight minus the last one's; 0 when there are fewer than two records
	fun weightChange(weightRecords: List<WeightRecord>): Float {
	  // For weights of 92, 90 and 88 the result is 92 - 88 = 4, so a loss comes out positive.
	  return if (weightRecords.getOrNull(1) != null) {
		weightRecords.first().weight - weightRecords.last().weight
	  } else {
		0f
	  }
	}
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
	out.writeLong(id)
	out.writeFloat(weight)
	out.writeLong(timestamp)
	out.writeFloat(fatPercent)
	out.writeFloat(waterPercent)
	out.writeString(comment)
	out.writeInt(if (isStartingPoint) 1 else 0)
	out.writeLong(weightProfileId)
	// The reader applies !! to this URI, so photoUri must never be written as null.
	out.writeParcelable(photoUri, flags)
  }

  override fun describeContents(): Int {
	return 0
  }

}
