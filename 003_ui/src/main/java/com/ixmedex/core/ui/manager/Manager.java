package com.ixmedex.core.ui.manager;

import com.ixmedex.core.ui.utils.thread.TaskManager;

import javafx.scene.Node;

import org.apache.deltaspike.core.api.provider.BeanProvider;

/**
 * Abstrakte Basisklasse für alle Manager Klassen
 * 
 *
 * @param <T> Typ der Instanz welche der Manager verwaltet und steuert
 */
public abstract class Manager<T extends Node>
{
   private T managedInstance;
   private TaskManager taskManager;
   
   private Class<T> clazz;
   
   public Manager(Class<T> clazz)
   {
      this.clazz = clazz;
   }
   
   /**
    * Resolved lazily on the first call and then cached. Later calls return the same instance
    * without another lookup. The lookup is not synchronized.
    */
   public T getManagedInstance()
   {
      if(this.managedInstance == null)
      {
         this.managedInstance = BeanProvider.getContextualReference(clazz);
      }
      
      return this.managedInstance;
   }
   
   public TaskManager getTaskManager()
   {
      if(this.taskManager == null)
      {
         this.taskManager = BeanProvider.getContextualReference(TaskManager.class);
      }
      
      return taskManager;
   }

   /**
    * Initialisiert die Instanz, welche durch den Manager verwaltet wird.
    */
   public abstract void initialize();
   
   /**
    * Diese Methode ist dazu gedacht die Instanz in ihren Urzustand zu versetzen.
    */
   public abstract void reset();

}
