package com.midenix.main;

import com.midenix.comm.CommApplication;

/**
 * The application that the manifest names.
 */
public class App extends CommApplication {
}
