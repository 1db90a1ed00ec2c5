/*
 * Stand-in for AgentWeb's PermissionInterceptor (com.just.agentweb, not served by any registry here).
 * Asked before a page gets a permission (location, camera, microphone); returning true refuses it.
 */
package com.just.agentweb;

public interface PermissionInterceptor {

    boolean intercept(String url, String[] permissions, String action);
}
