/*
 * Overlay events under DesktopEvent.ANY: SHOW, HIDE and CLOSE all derive from OverlayEvent.ANY, so
 * one handler for ANY receives every kind. Each event also carries a title and a content node as
 * properties that the sender fills through the setters before firing, since neither constructor
 * sets them. JavaFX copies events during dispatch with a shallow clone, so every copy shares the
 * same two property objects, and a value set on one copy is seen by all.
 */
package com.ixmedex.core.ui.overlay;

import com.ixmedex.core.ui.app.DesktopEvent;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;
import javafx.scene.Node;

public class OverlayEvent extends DesktopEvent {

	private static final long serialVersionUID = 1L;
	public static final EventType<OverlayEvent> ANY = new EventType<>(DesktopEvent.ANY, "OverlayEvent");
	public static final EventType<OverlayEvent> SHOW = new EventType<>(ANY, "OverlayEventShow");
	public static final EventType<OverlayEvent> HIDE = new EventType<>(ANY, "OverlayEventHide");
	public static final EventType<OverlayEvent> CLOSE = new EventType<>(ANY, "OverlayEventClose");

	private final StringProperty titleText = new SimpleStringProperty();
	private final ObjectProperty<Node> content = new SimpleObjectProperty<>();

	/**
	 * Leaves title and content null; CLOSE, for example, is fired with neither set.
	 */
	public OverlayEvent(EventType<? extends Event> eventType) {
		super(eventType);
	}

	public OverlayEvent(Object source, EventTarget target, EventType<? extends Event> eventType) {
		super(source, target, eventType);
	}

	public final ObjectProperty<Node> contentProperty() {
		return content;
	}

	public final Node getContent() {
		return contentProperty().get();
	}

	public final void setContent(Node content) {
		contentProperty().set(content);
	}

	public final StringProperty titleTextProperty() {
		return titleText;
	}

	public final String getTitleText() {
		return titleTextProperty().get();
	}

	public final void setTitleText(String titleText) {
		titleTextProperty().set(titleText);
	}
}
