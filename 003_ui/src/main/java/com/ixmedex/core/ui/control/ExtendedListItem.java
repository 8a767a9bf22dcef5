package com.ixmedex.core.ui.control;

import javafx.scene.control.Labeled;

/**
 * Labeled control that can be used as a list view item.
 */
public class ExtendedListItem extends Labeled {

}
