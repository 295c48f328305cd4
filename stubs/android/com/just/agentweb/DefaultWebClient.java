/*
 * Stand-in for AgentWeb's DefaultWebClient (not served by any registry): only its choice of how
 * links to other apps are opened; AgentWeb's WebViewClient acts on it.
 */
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        /** Ask the user before leaving for the app that handles the link. */
        ASK
    }
}
