package com.ixmedex.core.ui.utils.thread;

import javafx.concurrent.Task;

import javax.inject.Singleton;

/**
 * Starts each task on a background thread of its own.
 */
@Singleton
public class TaskManagerImpl implements TaskManager {

	@Override
	public void addTask(Task<?> task) {
		// A new thread on every call, with no pool; a task titled "Laden" runs on
		// "TaskManager-Laden".
		Thread thread = new Thread(task, "TaskManager-" + task.getTitle());
		// A running task does not keep the application alive.
		thread.setDaemon(true);
		thread.start();
	}
}
