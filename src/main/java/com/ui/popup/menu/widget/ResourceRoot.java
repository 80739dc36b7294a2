/*
 * An empty final class that declares no fields or methods.
 */
package com.ui.popup.menu.widget;

public final class ResourceRoot {
    
}
