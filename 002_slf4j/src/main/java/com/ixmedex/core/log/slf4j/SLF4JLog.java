/*
 * Passes info and warn messages unchanged to one SLF4J logger, which is named either after a class
 * or by a given string and fixed at construction.
 */
package com.ixmedex.core.log.slf4j;

import com.ixmedex.core.log.ILog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ILog over an SLF4J logger.
 */
public class SLF4JLog implements ILog {

	private final Logger logger;

	public SLF4JLog(Class<?> clazz) {
		this.logger = LoggerFactory.getLogger(clazz);
	}

	public SLF4JLog(String name) {
		this.logger = LoggerFactory.getLogger(name);
	}

	@Override
	public void info(String message) {
		logger.info(message);
	}

	@Override
	public void warn(String message) {
		logger.warn(message);
	}
}
