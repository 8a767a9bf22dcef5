/*
 * FXML controller that wires a DesktopView to its inner controls. It keeps the breadcrumb trail
 * and the view's contentPage in step: setting contentPage updates the selected crumb, and
 * selecting a crumb sets contentPage back to that crumb's node. Because setting a property to its
 * current value fires no change, this round trip stops after one pass. It also binds the sidebar
 * and overlay pinning state, feeds search auto-completion from the view's suggestion provider, and
 * turns toolbar clicks into DesktopEvents fired on the view.
 */
package com.ixmedex.core.ui.app;

import com.ixmedex.core.ui.overlay.OverlayView;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Labeled;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.TreeItem;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.controlsfx.control.BreadCrumbBar;
import org.controlsfx.control.HiddenSidesPane;
import org.controlsfx.control.textfield.AutoCompletionBinding;
import org.controlsfx.control.textfield.TextFields;
import org.controlsfx.glyphfont.Glyph;

public class DesktopController implements Initializable {
	
	@FXML DesktopView rootNode;
	@FXML ProgressBar progressBar;
	@FXML HiddenSidesPane contentPane;
	@FXML StackPane sideBarView;
	@FXML ToggleButton toggleSideBarButton;
	@FXML HBox appBar;
	@FXML VBox appBarContainer;
	@FXML TextField searchField;
	@FXML Button searchButton;
	@FXML Button menuButton;
	@FXML BreadCrumbBar<Node> breadCrumbBar;
	@FXML OverlayView overlayPane;
	
	public DesktopController() { }

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	
		// the displayed page is driven by contentPage; replacing the content directly is not allowed
		rootNode.contentProperty().addListener((ov,oldValue,newValue) -> { 
			throw new RuntimeException("invalid"); 
		});
		
		// Selecting a crumb, for example by clicking it, drives the content page through
		// onSelectedCrumbChanged.
		breadCrumbBar.selectedCrumbProperty().addListener((ov,oldValue,newValue) -> onSelectedCrumbChanged(ov,oldValue,newValue));		
		
		// A crumb starts with the item's toString text. When the crumb's node is Labeled, the
		// button text follows the label's text and copies its icon; that cast requires the label's
		// graphic to be a Glyph.
		breadCrumbBar.setCrumbFactory(item -> {			
			BreadCrumbBar.BreadCrumbButton button = new BreadCrumbBar.BreadCrumbButton(item.toString());
			button.getStyleClass().add("button-raised");
			Node node = item.getValue();
			if (node instanceof Labeled){
				Labeled labeled = (Labeled) node;
				button.textProperty().bind(labeled.textProperty());
				button.setGraphic(new Glyph("FontAwesome",((Glyph) labeled.getGraphic()).getIcon()));
			}
			return button;
		});
		
		// Pinning the sidebar pins the inner pane's left side; unpinning sets the pinned side to
		// null, which lets the side hide again.
		contentPane.pinnedSideProperty().bind(Bindings.when(rootNode.sideBarPinnedProperty()).then(Side.LEFT).otherwise((Side)null));
		// overlayPinned is true exactly while the view's own top side is pinned, which showOverlay
		// and hideOverlay switch.
		rootNode.overlayPinnedProperty().bind(rootNode.pinnedSideProperty().isEqualTo(Side.TOP));
		// Bidirectional, so clicking the button pins the sidebar and setSideBarPinned updates the
		// button's state.
		toggleSideBarButton.selectedProperty().bindBidirectional(rootNode.sideBarPinnedProperty());
		// The provider is read on every request, so it can be set or replaced after
		// initialization; while it is null, no suggestions are offered.
		TextFields.bindAutoCompletion(searchField, request -> {
			Callback<AutoCompletionBinding.ISuggestionRequest, Collection<Object>> provider = rootNode.getSuggestionProvider();
			return provider != null ? provider.call(request) : Collections.<Object>emptyList();
		});
		rootNode.setOverlay(overlayPane);
		rootNode.contentPageProperty().addListener((ov,oldValue,newValue) -> onRootNodeContentChanged(ov,oldValue,newValue));
		rootNode.sideBarProperty().addListener((ov,oldValue,newValue) -> onSideBarChanged(ov,oldValue,newValue));
	}


	/**
	 * Example: with trail A>B>C and C selected, setting page A walks up from C, finds A, drops A's
	 * children and selects A, leaving just A. Setting an unknown page D instead replaces C's
	 * children with D, giving A>B>C>D. Setting null clears the selection.
	 */
	private void onRootNodeContentChanged(ObservableValue<? extends Node> ov,Node oldValue, Node newValue) {
		TreeItem<Node> item= null;
		if (newValue == null){
			item = null;
		} else {
			TreeItem<Node> current = breadCrumbBar.getSelectedCrumb();
			if (current == null){
				item = new TreeItem<Node>(newValue);				
			} else {
				TreeItem<Node> prev = current;
				// Compares by identity, so only the exact node instance counts as already being in
				// the trail.
				while ((prev != null) && (prev.getValue() != newValue)){
					prev = prev.getParent();
				}
				if (prev != null) {
					prev.getChildren().clear();
					item = prev;
				} else {
					current.getChildren().clear();
					current.getChildren().add(new TreeItem<Node>(newValue));
					item = current.getChildren().get(0);
				}
			}
		}
		// Changing the selection fires onSelectedCrumbChanged, which sets the same node again and
		// therefore causes no further change.
		breadCrumbBar.setSelectedCrumb(item);
	}


	/**
	 * A null selection leaves the current page unchanged.
	 */
	private void onSelectedCrumbChanged(ObservableValue<? extends TreeItem<Node>> ov,TreeItem<Node> oldValue,TreeItem<Node> newValue) {
		if (newValue != null){
			rootNode.setContentPage(newValue.getValue());
		}
	}

	/**
	 * These handlers only fire events. Handlers further up must consume them, or DesktopApp logs
	 * them as unhandled.
	 */
	@FXML
	public void onToggleSideBar(ActionEvent evt){
		rootNode.fireEvent(new DesktopEvent(DesktopEvent.TOGGLE_SIDEBAR));
	}
	
	@FXML
	public void onSearch(ActionEvent evt){
		rootNode.fireEvent(new DesktopEvent(DesktopEvent.SEARCH));
	}
	
	@FXML
	public void onMenu(ActionEvent evt){
		rootNode.fireEvent(new DesktopEvent(DesktopEvent.MENU));
	}
	
	/**
	 * Keeps at most one child in the sidebar container.
	 */
	private void onSideBarChanged(ObservableValue<? extends Node> ov,Node oldValue,Node newValue){
		sideBarView.getChildren().clear();
		if (newValue != null){
			sideBarView.getChildren().add(newValue);		
		}
	}
}
