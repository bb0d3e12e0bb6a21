/*
 * Parcelable measure profile with a name, an icon and a goal in centimetres. The CREATOR companion
 * rebuilds it by reading the four fields in the same order that writeToParcel writes them.
 */
package app.weight.model

import android.os.Parcel
import android.os.Parcelable
import app.dialogs.WeightIcon

data class MeasureProfile(
    val id: Long = 0,
    var name: String,
    var icon: WeightIcon,
    val goalCm: Float,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        // The icon is written as its enum name, and createFromParcel turns it back with valueOf,
        // which throws on an unknown name.
        parcel.writeString(icon.name)
        parcel.writeFloat(goalCm)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeasureProfile> {
        override fun createFromParcel(parcel: Parcel): MeasureProfile {
            return MeasureProfile(
                parcel.readLong(),
                parcel.readString()!!,
                WeightIcon.valueOf(parcel.readString()!!),
                parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<MeasureProfile?> {
            return arrayOfNulls(size)
        }
    }

}
