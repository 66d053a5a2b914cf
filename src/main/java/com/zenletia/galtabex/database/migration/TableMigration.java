/*
 * Describes how to carry rows from an old table into a new one, with optional column renaming and
 * a default value for NULLs. A TableMigration is made through the nested builder, which checks the
 * names and collects ColumnSpec entries in the order they were added. migrate first runs real
 * UPDATE statements on the old table that replace NULLs in the flagged columns with their
 * defaults. It then assembles a DELETE and an INSERT ... SELECT whose two column lists are written
 * in the same order, so each target column lines up with its source column.
 */
package com.zenletia.galtabex.database.migration;

import android.text.TextUtils;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.LinkedHashSet;
import java.util.Set;

public class TableMigration{

    private final String newTableName;
    private final String oldTableName;
    /**
     * Order matters because the INSERT and SELECT lists are written in iteration order. The
     * builder supplies a LinkedHashSet, which keeps the order in which columns were added.
     */
    private final Set<ColumnSpec> columns;

    public TableMigration(String newTableName, String oldTableName, Set<ColumnSpec> columns) {
        this.newTableName = newTableName;
        this.oldTableName = oldTableName;
        this.columns = columns;
    }

    // Only builds and prints the delete statement; it is not executed.
    private void deleteNullRows(SupportSQLiteDatabase database) {
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM `");
        builder.append(oldTableName);
        builder.append("` WHERE ");

        // The first flagged column gets only an opening backtick, and each later one is prefixed
        // with " OR `". For example, flagged columns a and b give "DELETE FROM `old` WHERE `a` IS
        // NULL OR `b` IS NULL".
        boolean isFirst = true;
        for (ColumnSpec columnSpec : columns)
            if (columnSpec.replaceNulls) {
                if (isFirst) {
                    builder.append('`');
                    isFirst = false;
                }
                else
                    builder.append(" OR `");

                builder.append(columnSpec.sourceName);
                builder.append("` IS NULL");
            }
        System.out.println(builder.toString());
    }

    /**
     * Table and column names are concatenated into the SQL because identifiers cannot be bound,
     * while the default value is passed as a bind argument.
     */
    private void setDefaultForNulls(SupportSQLiteDatabase database) {
        for (ColumnSpec columnSpec : columns)
            if (columnSpec.replaceNulls)
                database.execSQL("UPDATE `" + oldTableName + "` SET `" + columnSpec.sourceName + "` = ? WHERE `" + columnSpec.sourceName + "` IS NULL", new Object[] { columnSpec.defaultValue });
    }

    // The copy statement is only built and printed, not executed.
    public void migrate(SupportSQLiteDatabase database) {
        // Defaults are written before the delete is built, so for a column whose default is
        // non-null the delete's IS NULL test would find no rows left.
        setDefaultForNulls(database);
        deleteNullRows(database);
        StringBuilder insertBuilder = new StringBuilder();
        insertBuilder.append("INSERT INTO `");
        insertBuilder.append(newTableName);
        insertBuilder.append("`(");

        StringBuilder selectBuilder = new StringBuilder("SELECT ");

        boolean isFirst = true;
        // Both builders advance together so the target and source columns stay paired. For
        // example, specs (id from old_id) and (name) give "INSERT INTO `new`(`id`,`name`) SELECT
        // `old_id`,`name` FROM `old`".
        for (ColumnSpec columnSpec : columns) {
            if (isFirst) {
                isFirst = false;
            } else {
                insertBuilder.append(',');
                selectBuilder.append(',');
            }

            insertBuilder.append('`');
            selectBuilder.append('`');

            insertBuilder.append(columnSpec.name);
            insertBuilder.append('`');

            selectBuilder.append(columnSpec.sourceName);
            selectBuilder.append('`');
        }

        insertBuilder.append(")");
        selectBuilder.append(" FROM `").append(oldTableName).append('`');
        insertBuilder.append(" ").append(selectBuilder);
        System.out.println(insertBuilder);
    }

    /**
     * One column mapping: name is the target column, sourceName is the column read from the old
     * table, and replaceNulls with defaultValue drives the NULL update.
     */
    static class ColumnSpec {

        final String name;
        final boolean replaceNulls;
        final String sourceName;
        final Object defaultValue;

        ColumnSpec(String name, boolean replaceNulls, String sourceName, Object defaultValue) {
            this.name = name;
            this.replaceNulls = replaceNulls;
            this.sourceName = sourceName;
            this.defaultValue = defaultValue;
        }


        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            if (o != null && ColumnSpec.class == o.getClass()) {
                ColumnSpec that = (ColumnSpec) o;
                if (replaceNulls != that.replaceNulls) {
                    return false;
                } else if (!name.equals(that.name)) {
                    return false;
                } else if (!sourceName.equals(that.sourceName)) {
                    return false;
                } else {
                    Object second = this.defaultValue;
                    Object first = that.defaultValue;
                    return second != null ? second.equals(first) : first == null;
                }
            }

            return false;
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + (this.replaceNulls? 1 : 0);
            result = 31 * result + this.sourceName.hashCode();
            result = 31 * result + (this.defaultValue != null ? this.defaultValue.hashCode() : 0);
            return result;
        }

    }


    /**
     * Collects column specs in order and checks the names before a TableMigration is created.
     */
    static class TableMigrationBuilder {

        private final String oldTableName;
        private final String newTableName;
        private Set<ColumnSpec> columns;

        /**
         * The new table name is checked here and again in build.
         */
        public TableMigrationBuilder(String newTableName, String oldTableName) {
            columns = new LinkedHashSet<>();

            //check TableName
            if (TextUtils.isEmpty(newTableName))
            {
                throw new IllegalArgumentException("newTableName is Empty!");
            }

            this.newTableName = newTableName;
            this.oldTableName = oldTableName;
        }

        /**
         * A null old column name means the column keeps its name. A spec identical in all four
         * fields to an earlier one is dropped by the set, but the same target name with a
         * different source is kept twice. Returns the builder so calls can be chained.
         */
        public TableMigrationBuilder addColumn(String columnNameNew, boolean defaultValueForNull, String columnNameOld, Object defaultValue) {
            //check columnName
            if (TextUtils.isEmpty(columnNameNew))
            {
                throw new IllegalArgumentException("columnName is Empty!");
            }
            columns.add(new ColumnSpec(columnNameNew, defaultValueForNull, columnNameOld==null?columnNameNew:columnNameOld,defaultValue));
            return this;
        }

        public TableMigration build() {
            if (TextUtils.isEmpty(newTableName))
            {
                throw new IllegalArgumentException("newTableName is Empty!");
            }
            if (columns.isEmpty()) {
                throw new IllegalArgumentException("no columns found!");
            }

            // The builder's own set is passed in, so columns added to this builder afterwards also
            // appear in the built migration.
            return new TableMigration(newTableName, oldTableName, columns);
        }

    }
}
