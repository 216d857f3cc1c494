// Stand-in for the phone's media store (a device can't be had): the "media" content provider over the phone's
// pictures folder, which the start command fills with the sample pictures and video in stubs/device/gallery. It
// answers the gallery's (PictureSelector's) queries and opens the files, so a picked picture or video is a real file.
package com.template.device

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import org.robolectric.Robolectric
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

class Gallery : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, signal: CancellationSignal?): Cursor {
        // the gallery asks for a page as "<limit> offset <offset>"
        val page = queryArgs?.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)?.split("offset")?.map { it.trim().toInt() }
        return rows(queryArgs?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), page?.getOrNull(1) ?: 0, page?.get(0) ?: Int.MAX_VALUE)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
        rows(args, 0, Int.MAX_VALUE)

    /** The pictures (and videos) of the kinds the selection asks for (its media types), a page of them. */
    private fun rows(args: Array<String>?, offset: Int, limit: Int): Cursor {
        // Every column comes back whatever the projection asks, in file-name order whatever the
        // sort order, unlike the real media store.
        val cursor = MatrixCursor(COLUMNS)
        files().withIndex().filter { args == null || "${mediaType(it.value)}" in args }.drop(offset).take(limit).forEach { (i, f) ->
            val size = size(f)
            cursor.addRow(arrayOf<Any?>(i + 1L, f.path, mime(f), size[0], size[1], duration(f), f.length(),
                f.parentFile!!.name, f.name, f.parentFile!!.path.hashCode().toLong(), f.lastModified() / 1000, 0))
        }
        return cursor
    }

    /**
     * Opens read-only whatever the mode, unlike the real media store, which honours a write mode
     * when permitted.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files()[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri) = files().getOrNull(ContentUris.parseId(uri).toInt() - 1)?.let { mime(it) }
    /**
     * Nothing can be added, removed or changed in this stub; the real media store accepts inserts,
     * deletes and updates.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        private val COLUMNS = arrayOf(FileColumns._ID, FileColumns.DATA, FileColumns.MIME_TYPE, FileColumns.WIDTH,
            FileColumns.HEIGHT, "duration", FileColumns.SIZE, "bucket_display_name", FileColumns.DISPLAY_NAME, "bucket_id",
            FileColumns.DATE_ADDED, "orientation")

        /** The phone's pictures folder. */
        fun folder(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        /** Puts the media store in place and fills the pictures folder with the sample pictures. */
        fun install() {
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
            folder().mkdirs()
            File("stubs/device/gallery").listFiles()?.forEach { it.copyTo(File(folder(), it.name), true) }
            files().forEach { size(it) }
        }

        /**
         * Width and height of each file, read as it is put in place, on the main thread: Robolectric's native
         * graphics abort on a first file decode made on the gallery's loader thread.
         */
        private val sizes = ConcurrentHashMap<String, IntArray>()

        private fun size(f: File) = sizes.getOrPut(f.path) {
            BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(f.path, it) }.let { intArrayOf(it.outWidth, it.outHeight) }
        }

        private fun files() = folder().listFiles().orEmpty().filter { mime(it) != null }.sortedBy { it.name }

        private fun mime(f: File) = when (f.extension.lowercase()) {
            "png" -> "image/png"
            "jpg", "jpeg" -> "image/jpeg"
            "mp4" -> "video/mp4"
            else -> null
        }

        /** A video's length in ms, from its movie header (mvhd: time scale, then duration). */
        private fun duration(f: File): Long {
            if (mediaType(f) != FileColumns.MEDIA_TYPE_VIDEO) return 0
            val bytes = f.readBytes()
            val at = String(bytes, Charsets.ISO_8859_1).indexOf("mvhd").takeIf { it >= 0 } ?: return 0
            val header = ByteBuffer.wrap(bytes, at + 4, bytes.size - at - 4)
            val v1 = header.get().toInt() == 1
            header.position(header.position() + 3 + if (v1) 16 else 8)
            val scale = header.int
            return (if (v1) header.long else header.int.toLong() and 0xffffffffL) * 1000 / scale
        }

        private fun mediaType(f: File) = if (mime(f)!!.startsWith("video")) FileColumns.MEDIA_TYPE_VIDEO else FileColumns.MEDIA_TYPE_IMAGE
    }
}
