/*
 * Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb, not served by any registry here): only the
 * OpenOtherPageWays choice the app passes to AgentWeb.Builder.setOpenOtherPageWays.
 */
package com.just.agentweb;

public class DefaultWebClient {

    /** DISALLOW: links to other apps are not opened. */
    public enum OpenOtherPageWays { DISALLOW }
}
