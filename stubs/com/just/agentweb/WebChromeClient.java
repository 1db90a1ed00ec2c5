/*
 * Stand-in for AgentWeb's WebChromeClient (com.just.agentweb, not served by any registry here): a plain
 * android.webkit.WebChromeClient that, inside an AgentWeb, moves the progress indicator and answers a
 * page's location, camera and microphone requests: granted when the PermissionInterceptor lets them
 * through and the app holds the permissions, refused otherwise (the stand-in asks the user for none).
 */
package com.just.agentweb;

import android.Manifest;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class WebChromeClient extends android.webkit.WebChromeClient {

    /** Set by the AgentWeb this client is given to; null when used on a plain WebView. */
    AgentWeb agentWeb;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (agentWeb != null) {
            agentWeb.showProgress(newProgress);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (agentWeb == null) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            return;
        }
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
        callback.invoke(origin, agentWeb.allows(permissions, "Location"), false);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (agentWeb == null) {
            super.onPermissionRequest(request);
            return;
        }
        List<String> resources = new ArrayList<>();
        List<String> permissions = new ArrayList<>();
        for (String resource : request.getResources()) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                resources.add(resource);
                permissions.add(Manifest.permission.CAMERA);
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                resources.add(resource);
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
        }
        String action = permissions.contains(Manifest.permission.CAMERA) ? "Camera" : "Microphone";
        if (!permissions.isEmpty() && agentWeb.allows(permissions.toArray(new String[0]), action)) {
            request.grant(resources.toArray(new String[0]));
        } else {
            request.deny();
        }
    }
}
