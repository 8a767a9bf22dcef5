/*
 * A HiddenSidesPane that loads its own layout in the constructor and exposes the desktop's
 * observable state: progress, sidebar node, pinning flags, content page, search suggestion
 * provider and overlay. DesktopController binds these to the inner controls. The pane's own pinned
 * side doubles as the overlay switch: pinning TOP shows the overlay and clearing it hides it.
 * Pages are shown by setting contentPage, not content.
 */
package com.ixmedex.core.ui.app;

import com.ixmedex.core.ui.overlay.OverlayView;
import com.ixmedex.core.ui.service.FXMLService;

import java.util.Collection;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Side;
import javafx.scene.Node;
import javafx.util.Callback;

import org.controlsfx.control.HiddenSidesPane;
import org.controlsfx.control.textfield.AutoCompletionBinding.ISuggestionRequest;

public class DesktopView extends HiddenSidesPane { 

	/**
	 * Starts at 1.0; nothing in this class changes it.
	 */
	private final DoubleProperty progress = new SimpleDoubleProperty(1.0);
	private final ObjectProperty<Node> sideBar = new SimpleObjectProperty<Node>();
	private final ObjectProperty<OverlayView> overlay = new SimpleObjectProperty<OverlayView>();
	private final BooleanProperty sideBarPinned = new SimpleBooleanProperty();
	private final BooleanProperty overlayPinned = new SimpleBooleanProperty();
	private final ObjectProperty<Callback<ISuggestionRequest, Collection<Object>>> suggestionProvider = new SimpleObjectProperty<Callback<ISuggestionRequest, Collection<Object>>>();
	/**
	 * Setting this property is what the controller turns into breadcrumb navigation.
	 */
	private final ObjectProperty<Node> contentPage = new SimpleObjectProperty<Node>();
	
	/**
	 * The field initializers above run before this body, so every property already exists while
	 * the view loads.
	 */
	public DesktopView() { super(); FXMLService.INSTANCE.loadView(this); }
	
	/**
	 * Requires the overlay to be assigned (the controller does this during initialization),
	 * because getOverlay is dereferenced directly.
	 */
	public void showOverlay(String title, Node content){
		this.getOverlay().setOverlayTitle(title);
		this.getOverlay().setOverlayContent(content);
		this.setPinnedSide(Side.TOP);	
	}
	/**
	 * Leaves the overlay's title and content in place, so the next showOverlay call replaces them.
	 */
	public void hideOverlay(){
		this.setPinnedSide(null);
	}
	
	public final DoubleProperty progressProperty() { return this.progress; }	
	public final double getProgress() { return this.progressProperty().get(); }
	public final void setProgress(double progress) { this.progressProperty().set(progress); }

	public final ObjectProperty<Node> sideBarProperty() { return this.sideBar; }
	public final Node getSideBar() { return this.sideBarProperty().get(); }
	public final void setSideBar(Node sideBar) { this.sideBarProperty().set(sideBar); }
	
	public final BooleanProperty sideBarPinnedProperty() { return this.sideBarPinned; }
	public final boolean isSideBarPinned() { return this.sideBarPinnedProperty().get(); }
	public final void setSideBarPinned(boolean sideBarPinned) { this.sideBarPinnedProperty().set(sideBarPinned); }

	public final  ObjectProperty<Callback<ISuggestionRequest, Collection<Object>>> suggestionProviderProperty() { return this.suggestionProvider; }
	public final Callback<ISuggestionRequest, Collection<Object>> getSuggestionProvider() { return this.suggestionProviderProperty().get(); }
	public final void setSuggestionProvider(Callback<ISuggestionRequest, Collection<Object>> suggestionProvider) { this.suggestionProviderProperty().set(suggestionProvider); }

	public final  ObjectProperty<Node> contentPageProperty() { return this.contentPage; }
	public final Node getContentPage() { return this.contentPageProperty().get(); }
	public final void setContentPage(Node contentPage) { this.contentPageProperty().set(contentPage); }	
	
	public final BooleanProperty overlayPinnedProperty() { return this.overlayPinned; }
	public final boolean isOverlayPinned() { return this.overlayPinnedProperty().get(); }
	public final void setOverlayPinned(boolean overlayPinned) { this.overlayPinnedProperty().set(overlayPinned); }
	
	/**
	 * Exposed read-only; only code in this package, namely DesktopController, can assign the
	 * overlay through the package-private setter.
	 */
	public final ReadOnlyObjectProperty<OverlayView> overlayProperty() { return this.overlay; }
	public final OverlayView getOverlay() { return this.overlayProperty().get(); }
	final void setOverlay(OverlayView overlay) { this.overlay.set(overlay); }
}
