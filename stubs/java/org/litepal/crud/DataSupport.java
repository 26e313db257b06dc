// Stand-in for the LitePal library, which no registry here serves: only what this app calls.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A model class extends this to be stored in the table of its simple name, with a long id.
 * In findBySQL and where, the first string is the SQL and the rest are bound to its "?".
 */
public class DataSupport {

	public static Cursor findBySQL(String... sql) {
		return LitePal.getDatabase().rawQuery(sql[0], Arrays.copyOfRange(sql, 1, sql.length));
	}

	public static ClusterQuery select(String... columns) {
		ClusterQuery query = new ClusterQuery();
		query.columns = columns;
		return query;
	}

	// Inserts this object and sets its id.
	public boolean save() {
		// This stub always inserts a new row, even for an object saved before, while LitePal
		// updates that object's row instead.
		ContentValues values = new ContentValues();
		try {
			for (Field field : LitePal.columns(getClass())) {
				Object value = field.get(this);
				values.put(field.getName(), value == null ? null : value.toString());
			}
			long id = LitePal.getDatabase().insert(getClass().getSimpleName(), null, values);
			Field idField = getClass().getDeclaredField("id");
			idField.setAccessible(true);
			idField.setLong(this, id);
			return id != -1;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static class ClusterQuery {
		private String[] columns;
		private String[] conditions = {null};
		private String order;

		public ClusterQuery where(String... conditions) {
			this.conditions = conditions;
			return this;
		}

		public ClusterQuery order(String order) {
			this.order = order;
			return this;
		}

		// Maps each row onto a new object of modelClass.
		public <T> List<T> find(Class<T> modelClass) {
			List<T> list = new ArrayList<T>();
			try (Cursor cursor = LitePal.getDatabase().query(modelClass.getSimpleName(), columns, conditions[0],
					Arrays.copyOfRange(conditions, 1, conditions.length), null, null, order)) {
				while (cursor.moveToNext()) {
					T object = modelClass.getDeclaredConstructor().newInstance();
					for (int i = 0; i < cursor.getColumnCount(); i++) {
						Field field = modelClass.getDeclaredField(cursor.getColumnName(i));
						field.setAccessible(true);
						// Fields that are not long are set from getString here, while LitePal
						// converts each value to its field's type.
						field.set(object, field.getType() == long.class ? (Object) cursor.getLong(i) : cursor.getString(i));
					}
					list.add(object);
				}
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			return list;
		}
	}
}
