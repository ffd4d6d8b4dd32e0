/*
 * Pairs a column name with its SQL type, appended as "name type" when building CREATE TABLE.
 */
package com.velvitra.datamap.provider;

public class ColumnDef {
	public final String name;
	public final String type;

	public ColumnDef(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public StringBuilder appendTo(StringBuilder builder) {
		builder.append(name).append(' ').append(type);
		return builder;
	}
}
