package com.ixmedex.core.log;

/**
 * Logger handed out by the LogProducer.
 */
public interface ILog {

	/**
	 * Both methods take a finished message, with no format arguments or throwable.
	 */
	void info(String message);

	void warn(String message);
}
