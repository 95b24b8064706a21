/*
 * Stand-in for the Tencent X5 web SDK, which no package registry serves: a plain layer over android.webkit
 * with only the members this app calls.
 */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
    boolean isForMainFrame();
}
