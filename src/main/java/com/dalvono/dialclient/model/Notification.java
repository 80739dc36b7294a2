package com.dalvono.dialclient.model;

/**
 * The name under which ResponseParser builds a Notification2.
 */
public class Notification extends Notification2 {
}
