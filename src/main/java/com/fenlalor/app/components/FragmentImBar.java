package com.fenlalor.app.components;

/** Marks a fragment whose title bar (view id toolbar) is fitted under the status bar by ImmersionBar. */
public interface FragmentImBar {
}
