package com.ixmedex.core.exception.sevice;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Opens the system mail client with a prepared mail.
 */
public class MailToService {

	private static final Logger logger = LoggerFactory.getLogger(MailToService.class);

	private MailToService() {
	}

	/**
	 * Hands a mailto: URI with the recipients, the subject and the body to the system mail client.
	 * The client is started on a thread of its own: on the JavaFX application thread, which holds
	 * GTK's lock, Desktop.mail would wait for that lock forever.
	 */
	public static void mailto(List<String> recipients, String subject, String body)
			throws IOException, URISyntaxException {
		// Only subject and body are percent-encoded, so a '&', '?' or space in them cannot break
		// the query. The recipients are joined with commas as they are.
		URI uri = new URI("mailto:" + String.join(",", recipients) + "?subject=" + encode(subject) + "&body="
				+ encode(body));
		// Fetched on the calling thread, so a platform without desktop support throws to the
		// caller instead of inside the mail thread.
		Desktop desktop = Desktop.getDesktop();
		new Thread(() -> {
			try {
				desktop.mail(uri);
			} catch (IOException e) {
				// The caller has already returned by now, so a failure is only logged.
				logger.error("could not open the mail client for " + uri, e);
			}
		}, "MailTo").start();
	}

	/**
	 * Percent-encodes a value; a space becomes %20, as mailto: URIs expect, not the form's +.
	 */
	private static String encode(String value) {
		// URLEncoder turns "a b+c" into "a+b%2Bc". A literal plus is already %2B, so the replace
		// touches only spaces: "a%20b%2Bc".
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}
}
