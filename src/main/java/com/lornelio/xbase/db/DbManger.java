package com.lornelio.xbase.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A small SQLite store of beans: one table per registered class, named after the class, one
 * column per non-static, non-transient field of a simple type (numbers and booleans as INTEGER or
 * REAL, String as TEXT), named after the field. init only records the settings; the database file
 * is opened (and created, with its folder) by the first getSQLiteDatabase. When the stored version
 * differs from the given one, missing tables and columns are added; rows are kept.
 * Values always travel as SQL parameters; where and order clauses are the caller's SQL.
 */
public class DbManger {

    private static final String TAG = "DbManger";
    private static DbManger instance;

    private final int version;
    private final String name;
    private final String path;
    private final Class<?>[] tables;
    private SQLiteDatabase database;

    private DbManger(int version, String name, String path, Class<?>[] tables) {
        this.version = version;
        this.name = name;
        this.path = path;
        this.tables = tables;
    }

    /**
     * @param version the schema version
     * @param name    the database's name in the log
     * @param path    the database file
     * @param tables  the bean classes, one table each
     */
    public static void init(int version, String name, String path, Class<?>... tables) {
        instance = new DbManger(version, name, path, tables);
    }

    public static DbManger getInstance() {
        return instance;
    }

    /** Whether the database is open and its tables exist. */
    public boolean isCreate() {
        return database != null && database.isOpen();
    }

    public synchronized SQLiteDatabase getSQLiteDatabase() {
        if (database == null) {
            try {
                File file = new File(path);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) dir.mkdirs();
                SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
                try {
                    if (db.getVersion() != version) {
                        db.beginTransaction();
                        try {
                            for (Class<?> table : tables) createTable(db, table);
                            db.setVersion(version);
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                } catch (RuntimeException e) {
                    db.close();
                    throw e;
                }
                database = db;
            } catch (RuntimeException e) {
                Log.e(TAG, "cannot open database " + name + " at " + path, e);
            }
        }
        return database;
    }

    private static String tableName(Class<?> c) {
        return c.getSimpleName();
    }

    private static String quote(String identifier) {
        return "\"" + identifier + "\"";
    }

    private static List<Field> columns(Class<?> c) {
        List<Field> fields = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
            if (sqlType(f.getType()) == null) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    private static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == String.class) return "TEXT";
        return null;
    }

    private static void createTable(SQLiteDatabase db, Class<?> c) {
        List<Field> fields = columns(c);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(tableName(c))).append(" (");
        if (fields.isEmpty()) {
            sql.append("_id INTEGER PRIMARY KEY AUTOINCREMENT");
        }
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) sql.append(", ");
            sql.append(quote(fields.get(i).getName())).append(' ').append(sqlType(fields.get(i).getType()));
        }
        db.execSQL(sql.append(")").toString());
        // Columns of fields added since the table was made.
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(tableName(c)) + ")", null)) {
            int col = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) existing.add(cursor.getString(col));
        }
        for (Field f : fields) {
            if (!existing.contains(f.getName())) {
                db.execSQL("ALTER TABLE " + quote(tableName(c)) + " ADD COLUMN " + quote(f.getName()) + " " + sqlType(f.getType()));
            }
        }
    }

    private static ContentValues toValues(Object bean) {
        ContentValues values = new ContentValues();
        for (Field f : columns(bean.getClass())) {
            try {
                Object v = f.get(bean);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else if (v instanceof Number && sqlType(f.getType()).equals("REAL")) values.put(f.getName(), ((Number) v).doubleValue());
                else if (v instanceof Number) values.put(f.getName(), ((Number) v).longValue());
                else values.put(f.getName(), v.toString());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return values;
    }

    private static <T> T fromCursor(Cursor cursor, Class<T> c) throws ReflectiveOperationException {
        T bean = c.getDeclaredConstructor().newInstance();
        for (Field f : columns(c)) {
            int i = cursor.getColumnIndex(f.getName());
            if (i < 0 || cursor.isNull(i)) continue;
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) f.set(bean, cursor.getInt(i));
            else if (t == long.class || t == Long.class) f.set(bean, cursor.getLong(i));
            else if (t == short.class || t == Short.class) f.set(bean, cursor.getShort(i));
            else if (t == byte.class || t == Byte.class) f.set(bean, (byte) cursor.getInt(i));
            else if (t == boolean.class || t == Boolean.class) f.set(bean, cursor.getInt(i) != 0);
            else if (t == float.class || t == Float.class) f.set(bean, cursor.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(bean, cursor.getDouble(i));
            else f.set(bean, cursor.getString(i));
        }
        return bean;
    }

    public Insert createInsert() {
        return new Insert();
    }

    public Update createUpdate(Class<?> table) {
        return new Update(table);
    }

    public Delete createDelete(Class<?> table) {
        return new Delete(table);
    }

    public Select createSelect() {
        return new Select();
    }

    public class Insert {
        /** Adds the bean as a row of its class's table; the new row id, or -1. */
        public long insert(Object bean) {
            return getSQLiteDatabase().insert(quote(tableName(bean.getClass())), null, toValues(bean));
        }
    }

    public class Update {
        private final Class<?> table;
        private String where;
        private String[] args;

        Update(Class<?> table) {
            this.table = table;
        }

        public Update where(String where, String... args) {
            this.where = where;
            this.args = args;
            return this;
        }

        /** Sets these columns in the rows that match; the number of rows changed. */
        public int update(ContentValues values) {
            return getSQLiteDatabase().update(quote(tableName(table)), values, where, args);
        }
    }

    public class Delete {
        private final Class<?> table;

        Delete(Class<?> table) {
            this.table = table;
        }

        /** Deletes the rows that match; the number of rows deleted. */
        public int dell(String where, String[] args) {
            return getSQLiteDatabase().delete(quote(tableName(table)), where, args);
        }
    }

    public class Select {
        private String order;
        private int offset = 0;
        private int limit = -1;

        /** An ORDER BY clause without the keywords, e.g. "time desc". */
        public Select order(String order) {
            this.order = order;
            return this;
        }

        public Select offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Select limit(int limit) {
            this.limit = limit;
            return this;
        }

        /** The matching rows of the class's table as beans. */
        public <T> List<T> finds(Class<T> table) {
            String limitClause = limit < 0 ? null : offset + "," + limit;
            List<T> list = new ArrayList<>();
            try (Cursor cursor = getSQLiteDatabase().query(quote(tableName(table)), null, null, null, null, null, order, limitClause)) {
                while (cursor.moveToNext()) list.add(fromCursor(cursor, table));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + table.getName(), e);
            }
            return list;
        }
    }
}
