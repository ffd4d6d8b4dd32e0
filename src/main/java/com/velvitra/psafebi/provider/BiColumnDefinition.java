/*
 * Holds one column's name and SQL type, and appends them as "name type" to a CREATE TABLE
 * statement under construction.
 */
package com.velvitra.psafebi.provider;

public class BiColumnDefinition {
    public final String name;
    public final String type;

    public BiColumnDefinition(String name, String type) {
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
