/*
 * Declares a final class that has no fields or methods.
 */
package com.dalvono.dialclient.activity;

public final class ActivityHelper {

}
