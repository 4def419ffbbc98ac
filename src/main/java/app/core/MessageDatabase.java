/*
 * Groups the context with the chat's open helper and database. The helper and database fields stay
 * null until they are assigned, and nothing here opens or closes them.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat's message store: its open helper and the database it opened.
 */
public final class MessageDatabase {
    public final Context context;
    public SQLiteOpenHelper helper;
    public SQLiteDatabase database;

    public MessageDatabase(Context context) {
        this.context = context;
    }
}
