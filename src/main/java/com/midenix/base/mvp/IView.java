package com.midenix.base.mvp;

/**
 * Marker for the view side of a screen.
 */
public interface IView {
}
