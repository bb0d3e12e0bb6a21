/*
 * Holds bitmaps under weak references, keyed by Key, with each key mapping to a list of entries
 * ordered by descending generation. get returns the first entry whose bitmap is still reachable,
 * paired with its extras as a Value. put inserts a new entry at its generation slot, or replaces
 * the entry that already holds the same bitmap. Both calls share a counter that triggers a sweep
 * of cleared references every few accesses, and onTrimMemory runs the same sweep under memory
 * pressure. The shared state is guarded by the instance lock on the synchronized methods.
 */
package app.cache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import app.cache.BitmapMemoryCache.Key
import app.cache.BitmapMemoryCache.Value
import java.lang.ref.WeakReference

class BitmapCache : BitmapCacheContract {

    /**
     * Counts get and put calls since the last sweep; trim resets it to zero.
     */
    private var accessCount = 0

    class Entry(
        val hash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val generation: Int
    )

    private val entries = LinkedHashMap<Key, ArrayList<Entry>>()

    @Synchronized
    override fun get(key: Key): Value? {
        val list = entries[key] ?: return null

        /**
         * Walks in list order, so the highest generation with a live bitmap wins. Cleared entries
         * are skipped here, not removed.
         */
        val entry = list.firstNotNullOfOrNull { entry ->
            entry.bitmapRef.get()?.let { bitmap ->
                Value(bitmap, entry.extras)
            }
        }

        countAndTrim()

        return entry
    }

    @Synchronized
    override fun put(key: Key, bitmap: Bitmap, extras: Map<String, Any>, generation: Int) {
        val list = entries.getOrPut(key) { arrayListOf() }
        // The identity hash is a cheap first check before the reference comparison below.
        val bitmapHash = System.identityHashCode(bitmap)

        val entry = Entry(bitmapHash, WeakReference(bitmap), extras, generation)

        // Entries stay ordered by descending generation; the same bitmap is replaced in place.
        val listSize = list.size
        var placed = false
        // With generations [5, 3, 1], putting a new bitmap at generation 3 skips index 0 and is
        // inserted at index 1, giving [5, 3new, 3, 1]. A newer entry of equal generation therefore
        // precedes the older one.
        for (index in 0 until listSize) {
            if (generation < list[index].generation) {
                continue
            }

            // Only the first slot whose generation is not higher is checked for the same bitmap
            // object.
            if (list[index].hash != bitmapHash || list[index].bitmapRef.get() !== bitmap) {
                list.add(index, entry)
            } else {
                list[index] = entry
            }

            placed = true
            break
        }

        // This branch handles an empty list, or one whose generations are all higher; the entry is
        // appended last.
        if (!placed) {
            list.add(entry)
        }

        countAndTrim()
    }

    private fun countAndTrim() {
        // The check uses the value before the increment, so a sweep runs on the eleventh call
        // after a reset.
        if (accessCount++ >= ACCESS_COUNT_TRIM_THRESHOLD) {
            trim()
        }
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        // Trim under memory pressure, but not when the UI has merely been hidden.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW &&
            level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
        ) {
            trim()
        }
    }

    fun trim() {
        accessCount = 0

        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next()
            if (list.size > 1) {
                val listSize = list.size
                var removed = 0
                for (index in 0 until listSize) {
                    // Each removal shifts later elements left by one. Subtracting removed keeps
                    // the walk over the original positions.
                    if (list[index - removed].bitmapRef.get() == null) {
                        list.removeAt(index - removed)
                        removed += 1
                    }
                }

                if (list.isEmpty()) {
                    iterator.remove()
                }
            } else if (list.firstOrNull()?.bitmapRef?.get() == null) {
                iterator.remove()
            }
        }
    }

    companion object {
        // Number of cache accesses between sweeps of cleared references.
        private const val ACCESS_COUNT_TRIM_THRESHOLD = 10
    }
}
