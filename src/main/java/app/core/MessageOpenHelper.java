/*
 * Creates or opens chat_messages.db at version 1 and builds the message_data table on first
 * creation. The kind is stored with the helper, but onCreate makes the same table whatever it is.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * An open helper, chosen by kind: 1 opens the chat's messages (table message_data: _id, sender,
 * message, timestamp).
 */
public final class MessageOpenHelper extends SQLiteOpenHelper {
    public final int kind;

    public MessageOpenHelper(Context context, int kind) {
        super(context, "chat_messages.db", null, 1);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file doesn't exist yet; AUTOINCREMENT keeps deleted _id
        // values from being handed out again, and these ids are what chat rows are tagged with.
        db.execSQL("CREATE TABLE message_data (_id INTEGER PRIMARY KEY AUTOINCREMENT, sender TEXT, message TEXT, timestamp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
