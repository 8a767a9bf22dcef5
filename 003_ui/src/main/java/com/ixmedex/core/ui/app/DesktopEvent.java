/*
 * Event types for the desktop toolbar's search, menu and sidebar-toggle actions. They are nested
 * under ApplicationEvent.ANY, so handlers registered for that type, such as DesktopApp's scene
 * handler, also receive them. Handlers can filter on DesktopEvent.ANY or on a single action.
 */
package com.ixmedex.core.ui.app;

import com.ixmedex.core.ui.event.ApplicationEvent;

import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;

public class DesktopEvent extends ApplicationEvent{

	private static final long serialVersionUID = 1L;
	public static final EventType<DesktopEvent> ANY = new EventType<DesktopEvent>(ApplicationEvent.ANY,"DesktopEvent");
	public static final EventType<DesktopEvent> SEARCH = new EventType<DesktopEvent>(ANY,"DesktopEventSearch");
	public static final EventType<DesktopEvent> MENU = new EventType<DesktopEvent>(ANY,"DesktopEventMenu");
	public static final EventType<DesktopEvent> TOGGLE_SIDEBAR = new EventType<DesktopEvent>(ANY,"DesktopEventToggleSideBar");
	
	/**
	 * Accepts any event type, not only the DesktopEvent types declared above.
	 */
	public DesktopEvent(EventType<? extends Event> eventType) {
		super(eventType);
	}

	public DesktopEvent(Object source, EventTarget target,EventType<? extends Event> eventType) {
		super(source, target, eventType);
	}

}
