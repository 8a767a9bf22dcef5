/*
 * Main body of the exception dialog, loaded from FXML with this object as both root and
 * controller. After loading, initialize binds the top label to the message property and fills the
 * bottom label with the exception's toString. Two FXML handlers share the hint text: one opens the
 * mail client addressed to the hyperlink's text, the other shows the text in a popover at the
 * clicked node.
 */
package com.ixmedex.core.exception.ui.content;

import com.ixmedex.core.exception.sevice.MailToService;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.controlsfx.control.PopOver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DialogContent extends BorderPane implements Initializable{
	

	private static final Logger logger = LoggerFactory.getLogger(DialogContent.class);

	private static final URL FXML_LOCATION = DialogContent.class.getResource("/com/ixmedex/core/exception/ui/DialogContent.fxml");
	private static final String BULLET = "•";
	
	@FXML
	private Label lbTopMessage;
	
	@FXML
	private Label lbBottomMessage;
	
	@FXML
	private Hyperlink lbMailTo;
	
	/** Message shown at the top of the content. */
	private final StringProperty message = new SimpleStringProperty(this, "message", DEFAULT_MESSAGE);

	/** The exception to be described. */
	private final Throwable exception;
	
	private static final String DEFAULT_MESSAGE = "Bei der letzten ausgeführten Aktion ist etwas schiefgelaufen..\nBitte versuchen Sie es nochmals. Sofern das Problem weiterhin besteht, wenden Sie sich bitte per Email an den Software Support.\n\n";
	private static final String HINT_TEMPLATE = "Vielen Dank, dass Sie uns diesen Fehler melden..\n\n"
			+ "Bitte unterstützen Sie uns, indem Sie eine möglichst ausführliche Fehlerbeschreibung anfügen.\n"
			+ "Hierbei sind für uns folgende Punkte wichtig:\n\n"
			+ "• Was wollten Sie gerade in der Anwendung machen?\n"
			+ "• Welche Schritte haben Sie dafür ausgeführt?\n"
			+ "• Bitte kopieren Sie den Stacktrace und fügen ihn zu Ihrer Nachricht hinzu. Dieser is unter 'Details Anzeigen' zu finden.\n\n"
			+ "JJe genauer und detaillierter Ihre Angaben sind, desto einfacher und vor allem schneller können wir Ihnen helfen!";
	
	private static final String BOTTOM_MESSAGE = "Folgender Fehler ist aufgetreten: ";

	
	/**
	 * Class Constructor.
	 * 
	 * @param exception - The exception to be shown in the content.
	 */
	public DialogContent(Throwable exception){
		// Assigned before load, because load calls initialize, which reads exception.
		this.exception = exception;
		
		
		FXMLLoader fxmlLoader = new FXMLLoader(FXML_LOCATION);
		
		try {
			
			fxmlLoader.setController(this);
			
			fxmlLoader.setRoot(this);
			fxmlLoader.load();
		
		} catch (IOException ex) {
			// A load failure is only printed; the pane stays empty and the constructor still
			// returns.
			ex.printStackTrace();
		}
		
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {

		
		// Binding keeps the label in step with setMessage calls made after construction, as
		// ExceptionDialog makes them.
		lbTopMessage.textProperty().bind(this.message);
		lbBottomMessage.setText(BOTTOM_MESSAGE+exception.toString());
		
	}

	@FXML
	private void mailToAction(ActionEvent evt){
		
		// The title of the first open window, which must be a Stage, prefixes the subject; a
		// window titled Exception Dialog Test and a NullPointerException give "Exception Dialog
		// Test: java.lang.NullPointerException".
		String appTitle = Window.getWindows().get(0) == null ? "<Bitte Anwendung angegeben>" : ((Stage) Window.getWindows().get(0)).getTitle();
		String subject = appTitle+": "+exception.toString();
		
		List<String> recipients = new ArrayList<>();
		recipients.add(lbMailTo.getText());
		
		try {
			MailToService.mailto(recipients, subject, HINT_TEMPLATE);
		} catch (IOException | URISyntaxException e) {
			
			// A failure to open the mail client is only logged, without the cause, and the dialog
			// stays open.
			logger.error("Failed to Send Access mailTo client");
		}
		
	}

	@FXML
	private void showHints(ActionEvent evt){
		
		/*
		 * Hint for user
		 */
		HintView view = new HintView(HINT_TEMPLATE);
		
	    PopOver hintOver = new PopOver(view);
	    hintOver.setDetachable(false);
	    hintOver.setHeaderAlwaysVisible(false);
	    hintOver.setArrowLocation(PopOver.ArrowLocation.BOTTOM_CENTER);
	    
	    
	    // The event source is the clicked control; the bottom-centred arrow places the popover
	    // above it.
	    hintOver.show((Node)evt.getSource());
	}
	
	public void setMessage(String message) {
		
		// Null restores the default text, so a call without a description shows the generic
		// message.
		this.message.set(message == null ? DEFAULT_MESSAGE : message );
	}

	
}
