/*
 * Implements DiskCache on top of a DiskJournal whose entries each have two files, with index 0
 * exposed as source and index 1 as data. Keys pass through hashKey before reaching the journal.
 * EditorImpl and SnapshotImpl wrap journal editors and snapshots, convert between the two in both
 * directions, and pass null through unchanged.
 */
package app.diskcache

import lf.d0_2
import sg.f_2
import sg.i_2
import sg.y_2

class LruDiskCache(
    val maxSize: Long,
    val directory: y_2,
    override val fileSystem: i_2,
    dispatcher: d0_2
) : DiskCache {

    /**
     * fileCount = 2 matches the two file indices, 0 and 1, used by EditorImpl and SnapshotImpl.
     */
    private val journal = DiskJournal(
        fileSystem = fileSystem,
        directory = directory,
        dispatcher = dispatcher,
        maxSize = maxSize,
        appVersion = VERSION,
        fileCount = 2
    )

    override fun edit(key: String): DiskCache.Editor? {
        return journal.edit(hashKey(key))?.let(::EditorImpl)
    }

    override fun snapshot(key: String): DiskCache.Snapshot? {
        return journal.get(hashKey(key))?.let(::SnapshotImpl)
    }

    /**
     * Both edit and snapshot look entries up by this value, never by the raw key.
     */
    private fun hashKey(key: String): String {
        return f_2.E
            .c(key)
            .E()
            .r()
    }

    private class EditorImpl(private val editor: DiskJournal.JournalEditor) : DiskCache.Editor {

        override fun getSource(): y_2 {
            return editor.file(0)
        }

        override fun getData(): y_2 {
            return editor.file(1)
        }

        override fun commit() {
            editor.commit()
        }

        override fun getSnapshot(): DiskCache.Snapshot? {
            return editor.snapshot()?.let(::SnapshotImpl)
        }
    }

    private class SnapshotImpl(private val snapshot: DiskJournal.JournalSnapshot) : DiskCache.Snapshot {

        override fun getSource(): y_2 {
            return snapshot.file(0)
        }

        override fun getData(): y_2 {
            return snapshot.file(1)
        }

        override fun edit(): DiskCache.Editor? {
            return snapshot.edit()?.let(::EditorImpl)
        }

        override fun close() {
            return snapshot.close()
        }
    }

    companion object {
        const val VERSION = 1
    }
}
