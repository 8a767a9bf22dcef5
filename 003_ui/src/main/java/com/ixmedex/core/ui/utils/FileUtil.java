/*
 * Creates, reads and writes properties files, logging I/O exceptions instead of throwing them to
 * the caller.
 */
package com.ixmedex.core.ui.utils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtil {

	private static final Logger log = LoggerFactory.getLogger(FileUtil.class);

	/**
	 * Creates the folder and an empty file when they do not exist yet.
	 */
	public static File getFileOrCreate(String path, String name) {
		File folder = new File(path);
		folder.mkdirs();
		File file = new File(folder, name);
		try {
			// createNewFile does nothing when the file exists, so existing content is kept.
			file.createNewFile();
		} catch (IOException e) {
			log.error("could not create " + file, e);
		}
		return file;
	}

	/**
	 * Returns null when the file cannot be read.
	 */
	public static Properties convertFileToProperties(File file) {
		Properties properties = new Properties();
		// try-with-resources closes the reader on both the success and the failure path;
		// FileReader reads with the platform default charset.
		try (Reader reader = new FileReader(file)) {
			properties.load(reader);
			return properties;
		} catch (IOException e) {
			log.error("could not read " + file, e);
			return null;
		}
	}

	public static void overwritePropertieFile(Properties properties, File file) {
		try (Writer writer = new FileWriter(file)) {
			// Replaces the file's content; with a null comment, store still writes its timestamp
			// comment line.
			properties.store(writer, null);
		} catch (IOException e) {
			log.error("could not write " + file, e);
		}
	}
}
