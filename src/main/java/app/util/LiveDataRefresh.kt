package app.util

import androidx.lifecycle.MutableLiveData

/** Sets the held value again, so observers see a value whose fields were changed in place. */
fun <T> MutableLiveData<T>.refresh() {
    value = value
}
