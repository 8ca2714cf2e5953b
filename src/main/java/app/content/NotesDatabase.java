/*
 * Keeps one free-text note per article in a local notes table, created on first open. getNote
 * reads the body for an article id and closes the helper. saveNote updates an existing row, or
 * inserts one when no row matched.
 */
package app.content;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotesDatabase extends SQLiteOpenHelper {


	public NotesDatabase(Context context, final String name,
						 SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		Intrinsics.checkNotNullParameter(name, "name");
	}

	// Each set bit in mask replaces the matching argument with its default value.
	public NotesDatabase(Context context, final String name, SQLiteDatabase.CursorFactory factory, int version, int mask, final DefaultConstructorMarker marker){
		// The defaults are the name NOTES_DB, no cursor factory and version 1.
		this(context, (mask & 0x2) != 0 ? "NOTES_DB" : name, (mask & 0x4) != 0 ? null : factory, (mask & 0x8) != 0 ? 1 : version);
	}

	public final String getNote(Integer articleId) {
		final SQLiteDatabase readableDatabase = this.getReadableDatabase();
		final String[] selectionArgs = new String[1];

		if (articleId != null) {
			selectionArgs[0] = String.valueOf(articleId.intValue());
		} else {
			// A null id is looked up with the fixed value 10000 rather than left unbound.
			selectionArgs[0] = "10000";
		}

		final Cursor cursor = readableDatabase.query("notes", null, "article_id=?", selectionArgs, null, null, null);
		String note = null;
		if (cursor != null) {
				// No match returns null; when an id has duplicate rows, only the first row's body
				// is returned.
				if (cursor.getCount() <= 0 || !cursor.moveToFirst()) {
					cursor.close();
					this.close();
					return null;
				}
				note = cursor.getString(cursor.getColumnIndex("body"));
				cursor.close();
		}
		this.close();

		return note;
	}

	public final void saveNote(Integer articleId, String body) {
		final String NOTE_TABLE = "notes";
		Intrinsics.checkNotNullParameter(body, "body");
		final ContentValues values = new ContentValues();
		values.put("article_id", articleId);
		values.put("body", body);
		// update returns the number of rows changed; 0 means no note exists yet, so the second
		// call inserts it.
		final int noteSaved = this.getWritableDatabase().update(NOTE_TABLE, values, "article_id=?", new String[] {String.valueOf(articleId)});
		if (noteSaved == 0) {
			this.getWritableDatabase().insert(NOTE_TABLE, null, values);
		}

	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		if (sqLiteDatabase != null) {
			sqLiteDatabase.execSQL("CREATE TABLE notes(article_id INTEGER, body TEXT)");
		}

	}

	/**
	 * Empty, so a version change keeps the existing table as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
