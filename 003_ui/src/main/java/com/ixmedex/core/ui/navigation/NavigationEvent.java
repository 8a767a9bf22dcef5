/*
 * Event that carries a target screen through the scene graph to request navigation, with a
 * backward variant that needs no screen.
 */
package com.ixmedex.core.ui.navigation;

import javafx.beans.NamedArg;
import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;

public class NavigationEvent extends Event {

	public static final EventType<NavigationEvent> NAVIGATE = new EventType<>(Event.ANY, "NAVIGATION_EVENT");
	/**
	 * BACKWARD is a subtype of NAVIGATE, so a filter registered for NAVIGATE also receives
	 * backward events and must check the exact type.
	 */
	public static final EventType<NavigationEvent> BACKWARD = new EventType<>(NAVIGATE, "NAVIGATE_BACKWARD");

	private final Navigable screen;

	public NavigationEvent(@NamedArg("eventType") EventType<? extends Event> eventType, Navigable screen ) {
		super(eventType);
		this.screen = screen;
	}

	public NavigationEvent(@NamedArg("source") Object source, @NamedArg("target") EventTarget target,
			@NamedArg("eventType") EventType<? extends Event> eventType, Navigable screen) {
		super(source, target, eventType);
		this.screen = screen;
	}

	public Navigable getScreen() {
		return screen;
	}
}
