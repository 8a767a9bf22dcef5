package com.ixmedex.core.ui.event;

import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;

/**
 * Base class for all application events
 * 
 *
 */
public class ApplicationEvent extends Event
{

   private static final long serialVersionUID = 1L;

   /**
    * Parent type for all application event types, directly under EventType.ROOT. Subtypes should
    * derive from it so that handlers registered for ANY receive every application event.
    */
   public static final EventType<ApplicationEvent> ANY = new EventType<ApplicationEvent>(EventType.ROOT, "ApplicationEvent");

   /**
    * Create a new application-event with the given event-type and source and target 'null'
    * 
    * @param eventType The event-type of the new event
    */
   public ApplicationEvent(EventType<? extends Event> eventType)
   {
      // Source and target stay null, as the class comment above states.
      super(eventType);
   }

   /**
    * Create a new application-event with the given event-type, source and target.
    * 
    * @param source The event-source of the new event
    * @param target The event-target of the new event
    * @param eventType The event-type of the new event
    */
   public ApplicationEvent(Object source, EventTarget target, EventType<? extends Event> eventType)
   {
      super(source, target, eventType);
   }
}
