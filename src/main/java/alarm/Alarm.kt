/*
 * Holds one alarm as an hour, a minute, an enabled flag and a list of day values, and packs it
 * into an Android Parcel. writeToParcel and createFromParcel must keep the same field order,
 * because the Parcel holds bare ints with no names.
 */
package alarm

import android.os.Parcel
import android.os.Parcelable

data class Alarm(
	var id: Int = 0,
	var isEnabled: Boolean = true,
	val hours: Int,
	val minutes: Int,
	val days: ArrayList<Int> = arrayListOf(1, 1, 1, 1, 1, 1, 1)
) : Parcelable {


	override fun describeContents() = 0

	override fun toString(): String {
		return "Alarm(id=$id, isEnabled=$isEnabled, hours=$hours, minutes=$minutes)"
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(id)
		out.writeInt((if (isEnabled) 1 else 0))
		out.writeInt(hours)
		out.writeInt(minutes)
		// Writing the count first tells the reader how many day ints follow. An empty list writes
		// only 0.
		out.writeInt(days.size)
		days.forEach {
			out.writeInt(it)
		}
	}

	companion object CREATOR : Parcelable.Creator<Alarm> {
		override fun createFromParcel(parcel: Parcel): Alarm {
			val id = parcel.readInt()
			val isEnabled = parcel.readInt() != 0
			val hours = parcel.readInt()
			val minutes = parcel.readInt()
			val daysSize = parcel.readInt()
			val days =  ArrayList<Int>(daysSize)
			for (i in 0 until daysSize) {
				days.add(parcel.readInt())
			}

			return Alarm(id, isEnabled, hours, minutes, days)
		}

		override fun newArray(size: Int): Array<Alarm?> {
			return arrayOfNulls(size)
		}
	}
}
