/*
 * Each test builds controls on the FX thread and checks them through their API or their scene
 * graph. The checks cover the list header's buttons and the events they fire, the size and text of
 * list items, the percent field's parsing and formatting under the German locale, and the page
 * header's position above the content.
 */
package com.ixmedex.core.ui.control;

import static com.ixmedex.core.ui.FxTestSupport.onFx;
import static com.ixmedex.core.ui.FxTestSupport.ownerStage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixmedex.core.ui.beans.input.PercentTextField;
import com.ixmedex.core.ui.page.PageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javafx.event.EventType;
import javafx.geometry.Bounds;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

/**
 * The controls of 003_ui as a caller uses them: ExtendedListView with its items, PercentTextField
 * and PageView.
 */
class ControlsTest {

	@Test
	void extendedListButtonsFireTheirEventsAndEditAndRemoveNeedASelection() throws Exception {
		onFx(() -> {
			ExtendedListView<Label> list = new ExtendedListView<>();
			list.getItems().setAll(new Label("Eins"), new Label("Zwei"));
			List<EventType<?>> fired = new ArrayList<>();
			list.addEventHandler(ExtendedListEvent.ANY, evt -> fired.add(evt.getEventType()));
			// The header is the list's first child, with add, edit and remove at indices 1 to 3;
			// the test depends on that order.
			HBox header = (HBox) list.getChildren().get(0);
			Button add = (Button) header.getChildren().get(1);
			Button edit = (Button) header.getChildren().get(2);
			Button remove = (Button) header.getChildren().get(3);

			// With no selection, edit and remove are disabled, so firing them sends nothing and
			// only ADD is recorded.
			assertTrue(edit.isDisabled());
			assertTrue(remove.isDisabled());
			add.fire();
			edit.fire();
			remove.fire();
			assertEquals(List.of(ExtendedListEvent.ADD), fired);

			list.getSelectionModel().select(1);
			edit.fire();
			remove.fire();
			assertEquals(List.of(ExtendedListEvent.ADD, ExtendedListEvent.EDIT, ExtendedListEvent.REMOVE), fired);

			// setRemoveButtonDisable keeps remove disabled even with a selection and leaves edit
			// alone.
			list.setRemoveButtonDisable(true);
			assertFalse(edit.isDisabled());
			assertTrue(remove.isDisabled());
		});
	}

	@Test
	void extendedListItemsShowTheirTextInTheList() throws Exception {
		onFx(() -> {
			ExtendedListItem first = new ExtendedListItem();
			first.setText("Erstes");
			ExtendedListItem second = new ExtendedListItem();
			second.setText("Zweites");
			ExtendedListView<ExtendedListItem> list = new ExtendedListView<>();
			list.getItems().setAll(first, second);
			// The list has to be in a shown stage before CSS and layout give the items a size;
			// since this code already runs on the FX thread, ownerStage runs its work directly.
			Stage stage = ownerStage("Liste", list);
			try {
				list.applyCss();
				list.layout();
				for (ExtendedListItem item : List.of(first, second)) {
					assertTrue(item.getWidth() > 0 && item.getHeight() > 0, item.getLayoutBounds().toString());
					// Each item's text is drawn by a Text node, found by its text style class.
					Text text = (Text) item.lookup(".text");
					assertEquals(item.getText(), text.getText());
				}
			} finally {
				stage.hide();
			}
		});
	}

	@Test
	void percentFieldShowsTheValueAndTakesTypedText() throws Exception {
		Locale locale = Locale.getDefault();
		// The German locale gives a comma decimal and a no-break space before %; the previous
		// default is restored in finally.
		Locale.setDefault(Locale.GERMANY);
		try {
			onFx(() -> {
				PercentTextField field = new PercentTextField(12.5);
				assertEquals("12,5\u00a0%", field.getText());

				field.setText("7,255 %");
				// 7,255 is rounded to two decimals, 7.26.
				assertEquals(7.26, field.getPercentValue());

				field.setText("-7,5 %");
				assertEquals(-7.5, field.getPercentValue());

				field.setText("kein Wert");
				// Text that cannot be parsed leaves the last value, -7.5, in place.
				assertEquals(-7.5, field.getPercentValue());

				field.setText("");
				// Empty text sets the value to 0.
				assertEquals(0, field.getPercentValue());

				field.setPercentValue(150);
				// A whole number is shown without decimals, and a value above 100 is not capped.
				assertEquals("150\u00a0%", field.getText());
			});
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	void pageViewLaysTheHeaderOutAboveTheContent() throws Exception {
		onFx(() -> {
			PageView titled = new PageView();
			titled.setTitle("Titel");
			// Placing the page in a scene and applying CSS builds the title label, which is looked
			// up by style class.
			new Scene(titled).getRoot().applyCss();
			assertEquals("Titel", ((Label) titled.lookup(".page-title")).getText());

			PageView page = new PageView();
			Label header = new Label("Kopf");
			Label content = new Label("Inhalt");
			page.setHeader(header);
			page.setContent(content);
			VBox root = new VBox(page);
			new Scene(root, 300, 200);
			root.applyCss();
			root.layout();

			// Both bounds are mapped through scene coordinates into the page's own coordinates, so
			// they can be compared.
			Bounds headerBounds = page.sceneToLocal(header.localToScene(header.getLayoutBounds()));
			Bounds contentBounds = page.sceneToLocal(content.localToScene(content.getLayoutBounds()));
			assertTrue(headerBounds.getHeight() > 0, headerBounds.toString());
			// The header ends at or above the top of the content, and the page is tall enough to
			// hold the content.
			assertTrue(headerBounds.getMaxY() <= contentBounds.getMinY(), headerBounds + " " + contentBounds);
			assertTrue(page.getHeight() >= contentBounds.getMaxY(), page.getHeight() + " " + contentBounds);
		});
	}
}
