/*
 * Narrows the generic ApplicationEventHandler to ExtendedListEvent, adding no methods.
 */
package com.ixmedex.core.ui.control;

import com.ixmedex.core.ui.event.ApplicationEventHandler;

public interface ExtendedListEventHandler extends ApplicationEventHandler<ExtendedListEvent> {

}
