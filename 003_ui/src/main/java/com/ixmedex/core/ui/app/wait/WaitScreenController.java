/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.ixmedex.core.ui.app.wait;

public class WaitScreenController {

}
