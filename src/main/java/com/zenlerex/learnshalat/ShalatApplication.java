package com.zenlerex.learnshalat;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Scanner;

/**
 * Creates the database shalat.sqlite from the asset shalat.sql on the first start, before Myshalat
 * reads it. An existing database is left alone.
 */
public class ShalatApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		new SQLiteOpenHelper(this, "shalat.sqlite", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// One statement at a time: execSQL runs only the first statement of a string.
				try (Scanner script = new Scanner(getAssets().open("shalat.sql"), "UTF-8")) {
					script.useDelimiter(";\\s*\n");
					while (script.hasNext()) {
						db.execSQL(script.next());
					}
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase().close();
	}
}
