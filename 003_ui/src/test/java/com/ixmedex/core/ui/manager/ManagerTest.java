/*
 * Checks two things about a Manager bound to StartPage. It must hand out the container's StartPage
 * bean, and its task manager must run a JavaFX Task away from both the calling thread and the
 * JavaFX Application Thread. The container is booted once before all tests because both of them
 * reach CDI beans.
 */
package com.ixmedex.core.ui.manager;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.ixmedex.core.ui.FxTestSupport;
import com.ixmedex.core.ui.testApp.DesktopTestApplication.StartPage;

import java.util.concurrent.TimeUnit;

import javafx.concurrent.Task;

import org.apache.deltaspike.core.api.provider.BeanProvider;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ManagerTest {

	/**
	 * Minimal Manager with empty initialize and reset, so only the base class behaviour is
	 * exercised.
	 */
	static class StartPageManager extends Manager<StartPage> {
		StartPageManager() {
			super(StartPage.class);
		}

		@Override
		public void initialize() {
		}

		@Override
		public void reset() {
		}
	}

	@BeforeAll
	static void container() {
		FxTestSupport.bootCdi();
	}

	@Test
	void managedInstanceComesFromTheContainer() {
		assertSame(BeanProvider.getContextualReference(StartPage.class), new StartPageManager().getManagedInstance());
	}

	@Test
	void taskManagerRunsATaskOnABackgroundThread() throws Exception {
		Task<Thread> task = new Task<Thread>() {
			@Override
			protected Thread call() {
				return Thread.currentThread();
			}
		};
		new StartPageManager().getTaskManager().addTask(task);

		// Blocks until call() returns; the 10 second limit turns a task that never runs into a
		// TimeoutException instead of a hanging test.
		Thread worker = task.get(10, TimeUnit.SECONDS);
		assertNotSame(Thread.currentThread(), worker);
		// assertNotSame only rules out the test thread, so the name check also rules out the
		// JavaFX Application Thread.
		assertNotEquals("JavaFX Application Thread", worker.getName());
	}
}
