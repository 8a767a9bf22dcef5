/*
 * Wraps the hint text in a label inset 10 px from each edge of an anchor pane, which DialogContent
 * uses as its popover content.
 */
package com.ixmedex.core.exception.ui.content;

import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;

public class HintView extends AnchorPane{

	private final Label hintArea = new Label();
	
	String style = "-fx-border-color: transparent; -fx-background-color: transparent;";

public HintView(String hintText){
		
	hintArea.setText(hintText);
	
	    this.getChildren().add(hintArea);
	    
	    AnchorPane.setTopAnchor(hintArea, 10.0);
		AnchorPane.setRightAnchor(hintArea, 10.0);
		AnchorPane.setBottomAnchor(hintArea, 10.0);
		AnchorPane.setLeftAnchor(hintArea, 10.0);
		
	}

	
}
