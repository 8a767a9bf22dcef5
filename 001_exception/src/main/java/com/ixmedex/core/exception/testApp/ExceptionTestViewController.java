package com.ixmedex.core.exception.testApp;

import javafx.scene.control.Button;
import javafx.scene.layout.StackPane;

/**
 * The test program's view: one button whose handler throws an exception that nothing catches, so
 * the installed default handler gets it.
 */
public class ExceptionTestViewController extends StackPane {

	public ExceptionTestViewController() {
		Button throwButton = new Button("Exception auslösen");
		throwButton.setOnAction(evt -> {
			// Nothing in the event dispatch catches this, so it reaches the thread's
			// uncaught-exception handler.
			throw new IllegalStateException("Test-Exception aus dem ExceptionTestViewController");
		});
		getChildren().add(throwButton);
		setPrefSize(300, 150);
	}
}
