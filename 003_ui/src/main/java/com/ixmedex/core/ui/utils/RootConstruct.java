/*
 * Implemented by types that expose a root node of a type the implementer chooses.
 */
package com.ixmedex.core.ui.utils;

public interface RootConstruct<RootNode> {

	RootNode getRootNode();

}
