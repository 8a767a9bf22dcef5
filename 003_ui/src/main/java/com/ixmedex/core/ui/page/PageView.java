/*
 * Shows a header node above a content node in a BorderPane whose top and center are bound to the
 * header and content properties, so replacing either property swaps what is on screen. The
 * constructor builds the default header from a title label bound to the title property and a
 * button whose glyph follows the icon font and icon name properties. The BorderPane is the only
 * node the constructor adds to the control's children, and the default skin displays it.
 */
package com.ixmedex.core.ui.page;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;
import javafx.scene.control.SkinBase;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.text.Font;

import org.controlsfx.glyphfont.Glyph;

/**
 * A Control that lays out a header slot above a content slot. The title label and the close button
 * are built in the constructor and sit in the default header, which setHeader replaces.
 */
public class PageView extends Control {

	/**
	 * The BorderPane reads both through bindings set up in the constructor; header starts as the
	 * built-in title bar and content starts as null.
	 */
	private final ObjectProperty<Node> header;
	private final ObjectProperty<Node> content;

	private final StringProperty title;
	private final StringProperty iconFont;
	private final StringProperty icon;

	{
		// This initializer runs before the constructor body, so every property already exists when
		// the constructor binds to it; the font and icon defaults let the button show a glyph even
		// if setIconFont and setIcon are never called.
		title = new SimpleStringProperty();
		iconFont = new SimpleStringProperty("FontAwesome");
		icon = new SimpleStringProperty("INFO");

		header = new SimpleObjectProperty<>();
		content = new SimpleObjectProperty<>();
	}

	public PageView() {
		Label titleLabel = new Label();
		titleLabel.getStyleClass().add("page-title");
		titleLabel.textProperty().bind(title);

		Glyph iconGlyph = new Glyph();
		// The Font is rebuilt at size 10 each time iconFont changes; for example, setIconFont with
		// another family name gives the glyph a new 10-point font of that family.
		iconGlyph.fontProperty()
				.bind(Bindings.createObjectBinding(() -> new Font(iconFont.get(), 10), iconFont));
		iconGlyph.iconProperty().bind(icon);

		Button closeButton = new Button();
		closeButton.getStyleClass().add("close-button");
		closeButton.setGraphic(iconGlyph);

		AnchorPane headerPane = new AnchorPane();
		headerPane.getStyleClass().add("page-header");
		headerPane.getChildren().addAll(titleLabel, closeButton);

		AnchorPane.setLeftAnchor(titleLabel, 0.);
		AnchorPane.setRightAnchor(closeButton, 0.);
		// The pane goes through the header property rather than straight into the BorderPane, so a
		// later setHeader call replaces this default header.
		setHeader(headerPane);

		BorderPane container = new BorderPane();
		// These are bound, not set, so the BorderPane follows header and content; setting its top
		// or center directly would fail while the bindings hold.
		container.topProperty().bind(header);
		container.centerProperty().bind(content);

		getChildren().add(container);
	}

	/**
	 * The plainest skin: it lays out the control's own children, the BorderPane, over its area.
	 */
	@Override
	protected Skin<?> createDefaultSkin() {
		return new SkinBase<PageView>(this) {
		};
	}

	public final StringProperty titleProperty() {
		return this.title;
	}

	public final String getTitle() {
		return this.titleProperty().get();
	}

	public final void setTitle(final String title) {
		this.titleProperty().set(title);
	}

	public final StringProperty iconFontProperty() {
		return this.iconFont;
	}

	public final String getIconFont() {
		return this.iconFontProperty().get();
	}

	public final void setIconFont(final String iconFont) {
		this.iconFontProperty().set(iconFont);
	}

	public final StringProperty iconProperty() {
		return this.icon;
	}

	public final String getIcon() {
		return this.iconProperty().get();
	}

	public final void setIcon(final String icon) {
		this.iconProperty().set(icon);
	}

	public final ObjectProperty<Node> headerProperty() {
		return this.header;
	}

	public final Node getHeader() {
		return this.headerProperty().get();
	}

	public final void setHeader(final Node header) {
		this.headerProperty().set(header);
	}

	public final ObjectProperty<Node> contentProperty() {
		return this.content;
	}

	public final Node getContent() {
		return this.contentProperty().get();
	}

	public final void setContent(final Node content) {
		this.contentProperty().set(content);
	}
}
