package com.dalvono.dialclient.model;

/**
 * The name under which ResponseParser builds a MenuEntry.
 */
public class ParsedMenuEntry extends MenuEntry {
}
