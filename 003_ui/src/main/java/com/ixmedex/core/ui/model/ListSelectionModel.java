/*
 * Holds an observable list of items and one selected item, and fills the list from onReload when
 * load runs, which PostConstruct marks to run after injection. Subclasses override onReload; the
 * default gives an empty list.
 */
package com.ixmedex.core.ui.model;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ListProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.annotation.PostConstruct;

public class ListSelectionModel<T>
{
   private final ListProperty<T> items = new SimpleListProperty<>(FXCollections.observableArrayList());
   private final ObjectProperty<T> selectedItem = new SimpleObjectProperty<T>();

   public final ListProperty<T> itemsProperty()
   {
      return items;
   }

   public final ObservableList<T> getItems()
   {
      return itemsProperty().get();
   }

   public final void setItems(ObservableList<T> value)
   {
      itemsProperty().set(value);
   }

   public final ObjectProperty<T> selectedItemProperty()
   {
      return selectedItem;
   }

   public final T getSelectedItem()
   {
      return selectedItemProperty().get();
   }

   public final void setSelectedItem(T selectedItem)
   {
      selectedItemProperty().set(selectedItem);
   }

   @PostConstruct
   public final void load()
   {
      // setAll replaces the contents of the current list rather than the list itself, so bindings
      // see one change; the list must not be null, and the selected item is left as it was.
      this.getItems().setAll(onReload());
   }

   protected List<T> onReload()
   {
      return new ArrayList<>();
   }

   
}
