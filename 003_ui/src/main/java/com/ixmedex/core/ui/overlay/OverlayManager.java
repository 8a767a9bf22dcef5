/*
 * Contract for showing a titled node as an overlay, hiding it and checking whether one is shown.
 */
package com.ixmedex.core.ui.overlay;

import javafx.scene.Node;

public interface OverlayManager {

	void showOverlay(String overlayTitle, Node overlayContent);

	void hideOverlay();

	boolean isOverlayVisible();

}
