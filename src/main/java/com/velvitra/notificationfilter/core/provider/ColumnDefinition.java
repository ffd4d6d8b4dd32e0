/*
 * Holds one column's name and SQL type, and appends them as "name type" to a CREATE TABLE
 * statement that is being built.
 */
package com.velvitra.notificationfilter.core.provider;

/**
 * Column Definition
 */
public class ColumnDefinition {
    public final String name;
    public final String type;

    public ColumnDefinition(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public StringBuilder appendTo(StringBuilder sb) {
        sb.append(name);
        sb.append(' ');
        sb.append(type);
        return sb;
    }
}
