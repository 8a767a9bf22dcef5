/*
 * Defines an application event with a root type ANY, registered under ApplicationEvent.ANY, and
 * three subtypes ADD, EDIT and REMOVE. A handler registered for ANY therefore receives all three.
 * The constructors pass straight through to ApplicationEvent.
 */
package com.ixmedex.core.ui.control;

import com.ixmedex.core.ui.event.ApplicationEvent;

import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;

public class ExtendedListEvent extends ApplicationEvent {

	private static final long serialVersionUID = 1L;

	public static final EventType<ExtendedListEvent> ANY = new EventType<>(ApplicationEvent.ANY, "ExtendedListViewEvent");
	public static final EventType<ExtendedListEvent> ADD = new EventType<>(ANY, "ExtendedListViewEventAdd");
	public static final EventType<ExtendedListEvent> EDIT = new EventType<>(ANY, "ExtendedListViewEventEdit");
	public static final EventType<ExtendedListEvent> REMOVE = new EventType<>(ANY, "ExtendedListViewEventRemove");

	public ExtendedListEvent(EventType<? extends Event> eventType) {
		super(eventType);
	}

	public ExtendedListEvent(Object source, EventTarget target, EventType<? extends Event> eventType) {
		super(source, target, eventType);
	}

}
