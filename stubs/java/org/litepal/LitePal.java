// Stand-in for the LitePal library, which no registry here serves: only what this app calls.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LitePal {

	private static SQLiteDatabase database;

	/**
	 * Reads assets/litepal.xml (dbname, version, mapping classes), opens that database and creates
	 * a table for each mapped class: its simple name, an "id" key and a column for each other field.
	 */
	public static void initialize(Context context) {
		try {
			String xml = new Scanner(context.getAssets().open("litepal.xml"), "UTF-8").useDelimiter("\\A").next();
			Matcher dbname = Pattern.compile("<dbname value=\"([^\"]+)\"").matcher(xml);
			Matcher version = Pattern.compile("<version value=\"(\\d+)\"").matcher(xml);
			dbname.find();
			version.find();
			if (database != null) {
				database.close();
			}
			database = context.openOrCreateDatabase(dbname.group(1) + ".db", Context.MODE_PRIVATE, null);
			for (Matcher mapping = Pattern.compile("<mapping class=\"([^\"]+)\"").matcher(xml); mapping.find(); ) {
				Class<?> type = Class.forName(mapping.group(1));
				String sql = "create table if not exists " + type.getSimpleName() + " (id integer primary key autoincrement";
				for (Field field : columns(type)) {
					// Only long fields become integer columns here and all other fields become
					// text, while LitePal maps each field type to its own column type.
					sql += ", " + field.getName() + (field.getType() == long.class ? " integer" : " text");
				}
				database.execSQL(sql + ")");
			}
			// Only the number is stored here, so a new field adds no column to an existing table,
			// while LitePal upgrades the tables when the version rises.
			database.setVersion(Integer.parseInt(version.group(1)));
		} catch (Exception e) {
			throw new IllegalStateException("litepal.xml", e);
		}
	}

	public static SQLiteDatabase getDatabase() {
		return database;
	}

	// The fields stored as columns: all but id and the static ones.
	public static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : type.getDeclaredFields()) {
			if (!field.getName().equals("id") && !Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.add(field);
			}
		}
		return fields;
	}
}
