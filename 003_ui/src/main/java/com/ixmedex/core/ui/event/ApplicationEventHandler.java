package com.ixmedex.core.ui.event;

import javafx.event.EventHandler;

/**
 * Basis für alle Event-Handler von {@link ApplicationEvent}s
 *
 *
 * @param <T> Type of event to handle
 */
public interface ApplicationEventHandler<T extends ApplicationEvent> extends EventHandler<T>
{

}
