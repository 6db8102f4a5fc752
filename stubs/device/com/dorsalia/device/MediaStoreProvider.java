// Stands in for the device's media provider (MediaStore, authority "media"): the external video,
// audio and file tables, answered from the files under Environment.getExternalStorageDirectory()
// as they are at query time (video and audio told by extension, durations from ffprobe). Each
// query runs through an in-memory SQLite table with the caller's projection, selection,
// arguments and order; a delete removes the matching files, and a scan call gives a file's Uri,
// as the device's provider does.
package com.dorsalia.device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaStoreProvider extends ContentProvider {

    static final String AUTHORITY = "media";

    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "mkv", "webm", "avi", "mov", "ts", "mpg", "mpeg", "flv", "wmv", "asf"));
    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList(
            "mp3", "m4a", "aac", "wav", "ogg", "oga", "opus", "flac", "amr", "awb", "mid", "midi", "wma", "3ga", "mka"));
    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "webp", "bmp", "heic"));

    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "album", "_size",
            "date_added", "datetaken", "duration", "bucket_id", "bucket_display_name", "mime_type", "media_type"};
    private static final String TABLE = "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
            + " title TEXT, album TEXT, _size INTEGER, date_added INTEGER, datetaken INTEGER, duration INTEGER,"
            + " bucket_id INTEGER, bucket_display_name TEXT, mime_type TEXT, media_type INTEGER)";

    /** Each path keeps its _id for the provider's life. */
    private final Map<String, Long> ids = new HashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** video, audio or file for a Uri of this provider's external volume, else null. */
    private static String table(Uri uri) {
        List<String> seg = uri.getPathSegments();
        if (seg.size() < 2 || !(seg.get(0).equals("external") || seg.get(0).equals("external_primary"))) {
            return null;
        }
        String t = seg.get(1);
        if ((t.equals("video") || t.equals("audio")) && seg.size() >= 3 && seg.get(2).equals("media")) {
            return seg.size() <= 4 ? t : null;
        }
        if (t.equals("file")) {
            return seg.size() <= 3 ? t : null;
        }
        return null;
    }

    /** The item id at the end of an item Uri, or -1 for a table Uri. */
    private static long itemId(Uri uri, String table) {
        int n = uri.getPathSegments().size();
        return n == (table.equals("file") ? 3 : 4) ? ContentUris.parseId(uri) : -1;
    }

    private static String where(String selection, long id) {
        if (id < 0) {
            return selection;
        }
        String byId = "_id = " + id;
        return selection == null || selection.isEmpty() ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) {
            return null;
        }
        SQLiteDatabase db = fill(table);
        try {
            // The in-memory table holds only the thirteen columns in COLUMNS. The device's tables
            // have more, such as width and height. So a projection, selection or sort order naming
            // any other column throws an SQLiteException here where the device would answer.
            Cursor c = db.query("files", projection, where(selection, itemId(uri, table)), selectionArgs, null, null, sortOrder);
            MatrixCursor copy = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row[i] = c.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: row[i] = c.getDouble(i); break;
                        case Cursor.FIELD_TYPE_STRING: row[i] = c.getString(i); break;
                        case Cursor.FIELD_TYPE_BLOB: row[i] = c.getBlob(i); break;
                        default: row[i] = null;
                    }
                }
                copy.addRow(row);
            }
            c.close();
            copy.setNotificationUri(getContext().getContentResolver(), uri);
            return copy;
        } finally {
            db.close();
        }
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table == null) {
            return 0;
        }
        SQLiteDatabase db = fill(table);
        int deleted = 0;
        try {
            Cursor c = db.query("files", new String[]{"_data"}, where(selection, itemId(uri, table)), selectionArgs, null, null, null);
            while (c.moveToNext()) {
                if (new File(c.getString(0)).delete()) {
                    deleted++;
                }
            }
            c.close();
        } finally {
            db.close();
        }
        if (deleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return deleted;
    }

    /** An in-memory table holding the table's rows for the files on external storage now. */
    private SQLiteDatabase fill(String table) {
        List<File> files = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files, (a, b) -> a.lastModified() != b.lastModified()
                ? Long.compare(a.lastModified(), b.lastModified()) : a.getPath().compareTo(b.getPath()));
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(TABLE);
        SQLiteStatement insert = db.compileStatement("INSERT INTO files (" + String.join(",", COLUMNS)
                + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)");
        db.beginTransaction();
        try {
            for (File f : files) {
                int type = mediaType(f.getName());
                if (table.equals("video") && type != 3 || table.equals("audio") && type != 2) {
                    continue;
                }
                Media.Info info = type == 2 || type == 3 ? Media.probe(f) : null;
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                File parent = f.getParentFile();
                insert.clearBindings();
                insert.bindLong(1, idOf(f.getAbsolutePath()));
                insert.bindString(2, f.getAbsolutePath());
                insert.bindString(3, name);
                insert.bindString(4, dot > 0 ? name.substring(0, dot) : name);
                insert.bindString(5, info != null && info.album != null ? info.album : parent.getName());
                insert.bindLong(6, f.length());
                // date_added is the file's modification time in seconds. The device's provider
                // sets it to when the file entered its database instead.
                insert.bindLong(7, f.lastModified() / 1000);
                insert.bindLong(8, f.lastModified());
                if (info != null) {
                    insert.bindLong(9, info.durationMs);
                } else {
                    insert.bindNull(9);
                }
                insert.bindLong(10, parent.getAbsolutePath().toLowerCase().hashCode());
                insert.bindString(11, parent.getName());
                String mime = info != null ? info.mimeType : mimeTypeOf(name);
                if (mime != null) {
                    insert.bindString(12, mime);
                } else {
                    insert.bindNull(12);
                }
                insert.bindLong(13, type);
                insert.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return db;
    }

    private static void walk(File dir, List<File> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            if (f.isDirectory()) {
                walk(f, out);
            } else if (f.isFile()) {
                out.add(f);
            }
        }
    }

    private synchronized long idOf(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = nextId++;
            ids.put(path, id);
        }
        return id;
    }

    /** 3 video, 2 audio, 1 image, 0 other (MediaStore.Files.FileColumns.MEDIA_TYPE_*). */
    static int mediaType(String name) {
        String ext = Media.extension(name);
        return VIDEO.contains(ext) ? 3 : AUDIO.contains(ext) ? 2 : IMAGE.contains(ext) ? 1 : 0;
    }

    static String mimeTypeOf(String name) {
        switch (Media.extension(name)) {
            case "mp4": case "m4v": return "video/mp4";
            case "3gp": case "3gpp": return "video/3gpp";
            case "3g2": return "video/3gpp2";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/avi";
            case "mov": return "video/quicktime";
            case "ts": return "video/mp2ts";
            case "mpg": case "mpeg": return "video/mpeg";
            case "flv": return "video/x-flv";
            case "wmv": case "asf": return "video/x-ms-wmv";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "aac": return "audio/aac";
            case "wav": return "audio/x-wav";
            case "ogg": case "oga": case "opus": return "audio/ogg";
            case "flac": return "audio/flac";
            case "amr": case "3ga": return "audio/amr";
            case "awb": return "audio/amr-wb";
            case "mid": case "midi": return "audio/midi";
            case "wma": return "audio/x-ms-wma";
            case "mka": return "audio/x-matroska";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "heic": return "image/heic";
            case "txt": return "text/plain";
            default: return null;
        }
    }

    /** The Uri a scan of this path reports: its video or audio item, else its file item. */
    synchronized Uri uriOf(String path) {
        File f = new File(path);
        if (!f.isFile()) {
            return null;
        }
        int type = mediaType(f.getName());
        String base = type == 3 ? "external/video/media" : type == 2 ? "external/audio/media" : "external/file";
        return Uri.parse("content://" + AUTHORITY + "/" + base + "/" + idOf(f.getAbsolutePath()));
    }

    /** MediaStore.scanFile (which Intent uses for a camera's file:// output): the file's Uri. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"scan_file".equals(method) || arg == null) {
            return null;
        }
        Bundle out = new Bundle();
        out.putParcelable(Intent.EXTRA_STREAM, uriOf(arg));
        return out;
    }

    /**
     * getType always gives null here, unlike the device's provider, which gives a MIME type for
     * its table and item Uris.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * insert adds no row and always returns null, unlike the device's provider, which stores the
     * values and returns the new item's Uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * update changes nothing and always returns 0, unlike the device's provider, which writes the
     * values into the matching rows and returns how many it changed.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
