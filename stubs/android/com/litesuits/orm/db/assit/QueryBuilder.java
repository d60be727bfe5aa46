/* Stand-in for LiteOrm (com.litesuits.orm): not the real library; a WHERE clause with "?" values, used by LiteOrm.query. */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryBuilder<T> {
    private final Class<T> clazz;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<>();

    public QueryBuilder(Class<T> clazz) {
        this.clazz = clazz;
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        this.where.setLength(0);
        this.whereArgs.clear();
        return append(null, where, whereArgs);
    }

    public QueryBuilder<T> whereAnd(String where, Object... whereArgs) {
        return append(" AND ", where, whereArgs);
    }

    public QueryBuilder<T> whereOr(String where, Object... whereArgs) {
        return append(" OR ", where, whereArgs);
    }

    private QueryBuilder<T> append(String op, String clause, Object[] args) {
        if (op != null && where.length() > 0) where.append(op);
        where.append(clause);
        if (args != null) whereArgs.addAll(Arrays.asList(args));
        return this;
    }

    public Class<T> getQueryClass() {
        return clazz;
    }

    public String getWhere() {
        return where.toString();
    }

    public List<Object> getWhereArgs() {
        return whereArgs;
    }
}
