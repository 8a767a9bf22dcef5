package com.ixmedex.core.ui.utils.thread;

import javafx.concurrent.Task;

/**
 * Runs tasks away from the JavaFX application thread.
 */
public interface TaskManager {

	/**
	 * Returns at once; results and failures come through the Task itself.
	 */
	void addTask(Task<?> task);
}
