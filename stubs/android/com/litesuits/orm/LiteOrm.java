/* Stand-in for LiteOrm (com.litesuits.orm): not the real library. Stores objects in SQLite, one table per class
   (@Table name, else the class name), one column per field. @Mapping children (classes with a @PrimaryKey) are saved,
   loaded and deleted with their parent and keep their own table; the parent column holds the children's keys (JSON).
   Other non-scalar fields are stored as Gson JSON text. Values always go in as "?" parameters. */
package com.litesuits.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.google.gson.Gson;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.enums.AssignType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class LiteOrm {
    private static final Gson GSON = new Gson();
    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, Entity> entities = new HashMap<>();
    private boolean debugged;

    private LiteOrm(final DataBaseConfig config) {
        debugged = config.debugged;
        helper = new SQLiteOpenHelper(config.context, config.dbName, null, config.dbVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.onUpdateListener != null) config.onUpdateListener.onUpdate(db, oldVersion, newVersion);
            }
        };
    }

    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Inserts, or replaces the row with the same primary key; an unset AUTO_INCREMENT key is assigned. */
    public synchronized long save(final Object entity) {
        return entity == null ? -1 : tx(db -> saveOne(db, entity));
    }

    public synchronized <T> int save(final Collection<T> collection) {
        return collection == null ? 0 : tx(db -> {
            int n = 0;
            for (T t : collection) if (t != null && saveOne(db, t) != -1) n++;
            return n;
        });
    }

    public synchronized int update(final Object entity) {
        return entity == null ? 0 : tx(db -> updateOne(db, entity));
    }

    public synchronized int update(final Collection<?> collection) {
        return collection == null ? 0 : tx(db -> {
            int n = 0;
            for (Object o : collection) if (o != null) n += updateOne(db, o);
            return n;
        });
    }

    public synchronized int delete(final Object entity) {
        return entity == null ? 0 : tx(db -> deleteOne(db, entity));
    }

    public synchronized int delete(final Collection<?> collection) {
        return collection == null ? 0 : tx(db -> {
            int n = 0;
            for (Object o : collection) if (o != null) n += deleteOne(db, o);
            return n;
        });
    }

    public synchronized int delete(final Class<?> claxx) {
        return tx(db -> {
            Entity e = entity(db, claxx);
            int n = 0;
            if (!e.children.isEmpty()) {
                for (String key : keys(db, e)) n += deleteByKey(db, e, key);
            }
            return n + exec(db, "DELETE FROM " + q(e.table), new Object[0]);
        });
    }

    public int deleteAll(Class<?> claxx) {
        return delete(claxx);
    }

    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        return select(helper.getWritableDatabase(), claxx, null, new String[0]);
    }

    /**
     * Only the builder's where clause and arguments are used here; LiteOrm's QueryBuilder also
     * applies its ordering, grouping and limit.
     */
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        List<Object> args = builder.getWhereArgs();
        String[] sArgs = new String[args.size()];
        for (int i = 0; i < sArgs.length; i++) {
            Object a = args.get(i);
            sArgs[i] = a instanceof Boolean ? ((Boolean) a ? "1" : "0") : String.valueOf(a);
        }
        return select(helper.getWritableDatabase(), builder.getQueryClass(), builder.getWhere(), sArgs);
    }

    public synchronized <T> T queryById(String id, Class<T> claxx) {
        return byKey(helper.getWritableDatabase(), claxx, id);
    }

    public <T> T queryById(long id, Class<T> claxx) {
        return queryById(String.valueOf(id), claxx);
    }

    /* ---------------- table description ---------------- */

    private static final class Entity {
        Class<?> type;
        String table;
        Field key;
        boolean autoKey;
        final List<Field> fields = new ArrayList<>();
        final Map<Field, Class<?>> children = new LinkedHashMap<>();
    }

    private Entity entity(SQLiteDatabase db, Class<?> c) {
        Entity e = entities.get(c);
        if (e != null) return e;
        e = new Entity();
        e.type = c;
        Table table = c.getAnnotation(Table.class);
        e.table = table != null ? table.value() : c.getName().replace('.', '_').replace('$', '_');
        List<String> names = new ArrayList<>();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(q(e.table)).append(" (");
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || names.contains(f.getName())) continue;
                f.setAccessible(true);
                names.add(f.getName());
                e.fields.add(f);
                if (names.size() > 1) sql.append(", ");
                sql.append(q(f.getName())).append(' ');
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                Class<?> child = childClass(f);
                if (pk != null && e.key == null) {
                    e.key = f;
                    e.autoKey = pk.value() == AssignType.AUTO_INCREMENT;
                    sql.append(e.autoKey ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(f.getType()) + " PRIMARY KEY");
                } else if (child != null) {
                    e.children.put(f, child);
                    sql.append("TEXT");
                } else {
                    sql.append(sqlType(f.getType()));
                }
            }
        }
        exec(db, sql.append(')').toString(), new Object[0]);
        entities.put(c, e);
        return e;
    }

    private static Field keyField(Class<?> c) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) if (f.getAnnotation(PrimaryKey.class) != null) return f;
        }
        return null;
    }

    /** Element class of a @Mapping field when it has a primary key (then it gets its own table), else null. */
    private static Class<?> childClass(Field f) {
        if (f.getAnnotation(Mapping.class) == null) return null;
        Class<?> c = f.getType();
        if (Collection.class.isAssignableFrom(c)) {
            Type g = f.getGenericType();
            Type arg = g instanceof ParameterizedType ? ((ParameterizedType) g).getActualTypeArguments()[0] : null;
            c = arg instanceof Class ? (Class<?>) arg : null;
        }
        return c != null && keyField(c) != null ? c : null;
    }

    private static String sqlType(Class<?> t) {
        if (t == byte[].class) return "BLOB";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return "TEXT";
    }

    /* ---------------- writing ---------------- */

    private long saveOne(SQLiteDatabase db, Object o) {
        Entity e = entity(db, o.getClass());
        boolean assign = e.autoKey && isUnset(get(e.key, o));
        List<String> cols = new ArrayList<>();
        List<Object> vals = new ArrayList<>();
        for (Field f : e.fields) {
            if (f == e.key && assign) continue;
            cols.add(q(f.getName()));
            vals.add(column(db, e, f, o));
        }
        String marks = String.join(",", Collections.nCopies(cols.size(), "?"));
        String sql = cols.isEmpty() ? "INSERT INTO " + q(e.table) + " DEFAULT VALUES"
                : "INSERT OR REPLACE INTO " + q(e.table) + " (" + String.join(",", cols) + ") VALUES (" + marks + ")";
        log(sql);
        SQLiteStatement st = db.compileStatement(sql);
        try {
            bind(st, vals.toArray());
            long rowId = st.executeInsert();
            if (assign && rowId != -1) setKey(e.key, o, rowId);
            return rowId;
        } finally {
            st.close();
        }
    }

    private int updateOne(SQLiteDatabase db, Object o) {
        Entity e = entity(db, o.getClass());
        Object key = e.key == null ? null : get(e.key, o);
        if (key == null) {
            Log.w("LiteOrm", "update needs a primary key value: " + o.getClass().getName());
            return 0;
        }
        List<String> sets = new ArrayList<>();
        List<Object> vals = new ArrayList<>();
        for (Field f : e.fields) {
            if (f == e.key) continue;
            sets.add(q(f.getName()) + "=?");
            vals.add(column(db, e, f, o));
        }
        if (sets.isEmpty()) return 0;
        vals.add(String.valueOf(key));
        return exec(db, "UPDATE " + q(e.table) + " SET " + String.join(",", sets) + " WHERE " + q(e.key.getName()) + "=?", vals.toArray());
    }

    /** Value of field f for its column; @Mapping children are saved first and give their keys. */
    private Object column(SQLiteDatabase db, Entity e, Field f, Object o) {
        Object v = get(f, o);
        if (v == null) return null;
        Class<?> child = e.children.get(f);
        if (child != null) {
            List<String> keys = new ArrayList<>();
            for (Object c : v instanceof Collection ? (Collection<?>) v : Arrays.asList(v)) {
                if (c == null) continue;
                saveOne(db, c);
                keys.add(String.valueOf(get(entity(db, c.getClass()).key, c)));
            }
            return GSON.toJson(keys);
        }
        if (v instanceof Boolean) return (Boolean) v ? 1L : 0L;
        switch (sqlType(f.getType())) {
            case "INTEGER":
                return ((Number) v).longValue();
            case "REAL":
                return ((Number) v).doubleValue();
            case "BLOB":
                return v;
            default:
                return v instanceof String || v instanceof Character ? v.toString() : GSON.toJson(v, f.getGenericType());
        }
    }

    private int deleteOne(SQLiteDatabase db, Object o) {
        Entity e = entity(db, o.getClass());
        Object key = e.key == null ? null : get(e.key, o);
        if (key == null) {
            Log.w("LiteOrm", "delete needs a primary key value: " + o.getClass().getName());
            return 0;
        }
        return deleteByKey(db, e, String.valueOf(key));
    }

    private int deleteByKey(SQLiteDatabase db, Entity e, String key) {
        for (Map.Entry<Field, Class<?>> c : e.children.entrySet()) {
            Cursor cur = db.rawQuery("SELECT " + q(c.getKey().getName()) + " FROM " + q(e.table) + " WHERE " + q(e.key.getName()) + "=?", new String[]{key});
            try {
                while (cur.moveToNext()) {
                    if (cur.isNull(0)) continue;
                    Entity ce = entity(db, c.getValue());
                    for (String k : GSON.fromJson(cur.getString(0), String[].class)) deleteByKey(db, ce, k);
                }
            } finally {
                cur.close();
            }
        }
        return exec(db, "DELETE FROM " + q(e.table) + " WHERE " + q(e.key.getName()) + "=?", new Object[]{key});
    }

    /* ---------------- reading ---------------- */

    private <T> ArrayList<T> select(SQLiteDatabase db, Class<T> c, String where, String[] args) {
        Entity e = entity(db, c);
        String sql = "SELECT * FROM " + q(e.table) + (where == null || where.isEmpty() ? "" : " WHERE " + where);
        log(sql);
        ArrayList<T> list = new ArrayList<>();
        Cursor cur = db.rawQuery(sql, args);
        try {
            while (cur.moveToNext()) list.add(c.cast(row(db, e, cur)));
        } finally {
            cur.close();
        }
        return list;
    }

    private <T> T byKey(SQLiteDatabase db, Class<T> c, String key) {
        Entity e = entity(db, c);
        if (e.key == null || key == null) return null;
        ArrayList<T> list = select(db, c, q(e.key.getName()) + "=?", new String[]{key});
        return list.isEmpty() ? null : list.get(0);
    }

    private List<String> keys(SQLiteDatabase db, Entity e) {
        List<String> keys = new ArrayList<>();
        if (e.key == null) return keys;
        Cursor cur = db.rawQuery("SELECT " + q(e.key.getName()) + " FROM " + q(e.table), new String[0]);
        try {
            while (cur.moveToNext()) keys.add(cur.getString(0));
        } finally {
            cur.close();
        }
        return keys;
    }

    @SuppressWarnings("unchecked")
    private Object row(SQLiteDatabase db, Entity e, Cursor cur) {
        Object o = newInstance(e.type);
        for (Field f : e.fields) {
            int i = cur.getColumnIndex(f.getName());
            if (i < 0) continue;
            Object v = null;
            Class<?> child = e.children.get(f);
            if (cur.isNull(i)) {
                v = null;
            } else if (child != null) {
                List<Object> items = new ArrayList<>();
                for (String k : GSON.fromJson(cur.getString(i), String[].class)) {
                    Object item = byKey(db, child, k);
                    if (item != null) items.add(item);
                }
                if (!Collection.class.isAssignableFrom(f.getType())) {
                    v = items.isEmpty() ? null : items.get(0);
                } else {
                    Collection<Object> coll = f.getType().isAssignableFrom(ArrayList.class)
                            ? new ArrayList<>() : (Collection<Object>) newInstance(f.getType());
                    coll.addAll(items);
                    v = coll;
                }
            } else {
                v = read(cur, i, f);
            }
            if (v != null || !f.getType().isPrimitive()) set(f, o, v);
        }
        return o;
    }

    private static Object read(Cursor c, int i, Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == short.class || t == Short.class) return c.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) c.getInt(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        if (t == double.class || t == Double.class) return c.getDouble(i);
        if (t == byte[].class) return c.getBlob(i);
        if (t == String.class) return c.getString(i);
        if (t == char.class || t == Character.class) {
            String s = c.getString(i);
            return s.isEmpty() ? null : s.charAt(0);
        }
        return GSON.fromJson(c.getString(i), f.getGenericType());
    }

    /* ---------------- helpers ---------------- */

    private <R> R tx(Function<SQLiteDatabase, R> work) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            R r = work.apply(db);
            db.setTransactionSuccessful();
            return r;
        } finally {
            db.endTransaction();
        }
    }

    private int exec(SQLiteDatabase db, String sql, Object[] args) {
        log(sql);
        SQLiteStatement st = db.compileStatement(sql);
        try {
            bind(st, args);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    private static void bind(SQLiteStatement st, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object a = args[i];
            if (a == null) st.bindNull(i + 1);
            else if (a instanceof Long) st.bindLong(i + 1, (Long) a);
            else if (a instanceof Double) st.bindDouble(i + 1, (Double) a);
            else if (a instanceof byte[]) st.bindBlob(i + 1, (byte[]) a);
            else st.bindString(i + 1, a.toString());
        }
    }

    private void log(String sql) {
        if (debugged) Log.d("LiteOrm", sql);
    }

    private static String q(String name) {
        return "\"" + name + "\"";
    }

    private static boolean isUnset(Object key) {
        String s = String.valueOf(key);
        return key == null || s.isEmpty() || s.equals("0");
    }

    private static void setKey(Field f, Object o, long id) {
        Class<?> t = f.getType();
        set(f, o, t == int.class || t == Integer.class ? (Object) (int) id : t == String.class ? String.valueOf(id) : (Object) id);
    }

    private static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object newInstance(Class<?> c) {
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (NoSuchMethodException e) {
            return GSON.fromJson("{}", c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
