/*
 * Serves saved files through content uris: uriOf turns a file path into a uri under AUTHORITY, and
 * openFile turns the uri's path back into a File, ignoring the mode argument. getType answers PDF
 * for any uri, and the query, insert, delete and update methods change nothing.
 */
package com.cvi.cvi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Path;

/**
 * Lets the viewer that savePdf starts read the saved file: it is not exported, so only an app
 * granted a file's uri can open it, and only for reading.
 */
public final class DocumentProvider extends ContentProvider {
    /**
     * A content resolver routes a uri with this authority to this provider only if it matches the
     * authority the provider is registered under.
     */
    static final String AUTHORITY = "com.cvi.cvi.documents";

    static Uri uriOf(Path path) {
        return new Uri.Builder().scheme("content").authority(AUTHORITY)
                .path(path.toAbsolutePath().toString()).build();
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // If no file exists at the path, open throws FileNotFoundException, which reaches whoever
        // called openInputStream or openFileDescriptor.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // The type ignores the uri and matches the type savePdf puts on its view intent.
        return "application/pdf";
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up; true reports a successful start.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // No rows are offered: this provider only hands out file descriptors.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Nothing is stored, so there is no new uri to return.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Zero rows affected, since there is nothing to delete.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
