/*
 * Abstract base whose only contract is a display name to match on.
 */
package com.dalvono.dialclient.model;

/**
 * An entry that ItemFilter matches by its display name; the entries are built as TvChannel.
 */
public abstract class Item {

	public abstract String getDisplayName();
}
