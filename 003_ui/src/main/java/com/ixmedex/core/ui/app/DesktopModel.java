/*
 * Declares an empty class with no fields or behaviour.
 */
package com.ixmedex.core.ui.app;

public class DesktopModel {
}
