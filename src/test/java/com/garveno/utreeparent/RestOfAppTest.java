/*
 * Checks parts of the app that sit beneath its screens. Generated protobuf signal messages must
 * round-trip through bytes, including nested records and enum numbers the schema lacks. Glide must
 * load images through the app's own request manager and shared OkHttp client, fetching from a
 * local HTTP server. A SmartRefreshLayout must pick up the app's refresh header and animate it
 * only while refreshing. Each test builds its own inputs; the Glide and refresh tests open a
 * LoginMainActivity only to host views.
 */
package com.garveno.utreeparent;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.garveno.utreeparent.view.activity.LoginMainActivity;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.mimc.proto.RtsSignal$CallType;
import com.xiaomi.mimc.proto.RtsSignal$RTSMessageType;
import com.xiaomi.mimc.proto.RtsSignal$RTSResult;

import net.common.api.http.client.OkHttpClients;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

import javax.imageio.ImageIO;

import app.image.glide.GlideRequestManager;
import app.proto.signal.Envelope;
import app.proto.signal.RtsMessage;
import app.proto.signal.RtsResultMessage;
import app.proto.signal.TimedLabeledRecord;
import widget.bubble.RefreshHeaderView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The signal messages, the app's Glide module and request classes, and the refresh header. */
public class RestOfAppTest extends AppTestBase {

    @Test
    public void signalMessageBuiltWithItsBuilderParsesBackEqualAndTruncatedInputIsRejected() throws Exception {
        // Includes a negative receive time and non-ASCII content so that both are shown to survive
        // encoding.
        RtsMessage message = RtsMessage.newBuilder()
                .setMessageType(RtsSignal$RTSMessageType.CREATE_REQUEST).setSendTime(1_700_000_000_000L)
                .setCallType(RtsSignal$CallType.SINGLE_CALL).setReceiveTime(-5).setContent("通话请求")
                .setPayload(ByteString.copyFromUtf8("sdp")).setSeq(42).build();
        ByteString bytes = message.toByteString();

        RtsMessage back = RtsMessage.parseFrom(bytes);
        assertEquals(message, back);
        assertEquals("通话请求", back.getContent());
        assertEquals(-5, back.getReceiveTime());
        assertEquals(42, back.getSeq());
        try {
            // Dropping the final byte always cuts the last encoded field short, and parsing must
            // throw instead of returning a partial message.
            RtsMessage.parseFrom(bytes.substring(0, bytes.size() - 1));
            fail("a truncated message was accepted");
        } catch (InvalidProtocolBufferException expected) {
        }
    }

    @Test
    public void nestedMessagesAndUnknownEnumNumbersSurviveTheRoundTrip() throws Exception {
        // Header and body share the record type but set different fields, so equality also checks
        // that nested fields stay with their own record.
        Envelope envelope = Envelope.newBuilder()
                .setHeader(TimedLabeledRecord.newBuilder().setTimestamp(7).setLabel("head"))
                .setBody(TimedLabeledRecord.newBuilder().setDuration(30).setExtra("body"))
                .setFlag(true).setLabel("call").build();
        Envelope back = Envelope.parseFrom(envelope.toByteString());
        assertEquals(envelope, back);
        assertEquals("head", back.getHeader().getLabel());
        assertEquals("body", back.getBody().getExtra());

        // result = 7: no RTSResult has that number, so it reads as unset yet is written back
        byte[] unknown = {8, 7};
        // getResult returns SUCC, the enum default, for the unrecognised number, and toByteArray
        // still reproduces the exact input bytes.
        RtsResultMessage result = RtsResultMessage.parseFrom(ByteString.copyFrom(unknown));
        assertFalse(result.hasResult());
        assertEquals(RtsSignal$RTSResult.SUCC, result.getResult());
        assertArrayEquals(unknown, result.toByteArray());
    }

    @Test
    public void imagesLoadThroughTheAppsGlideModuleAndSharedOkHttpClient() throws Exception {
        // A one-element array lets the handler lambda pass back the User-Agent it received.
        String[] agent = new String[1];
        // Port 0 takes any free port; the request URL reads the real port back from the server
        // address.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4x4 PNG, so Glide can decode it and set a drawable on the view.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        images.createContext("/oss/", ex -> {
            agent[0] = ex.getRequestHeaders().getFirst("User-Agent");
            ex.sendResponseHeaders(200, png.size());
            ex.getResponseBody().write(png.toByteArray());
            // Closing the exchange completes the response; without it the client would keep
            // waiting.
            ex.close();
        });
        images.start();
        try {
            LoginMainActivity activity = open(LoginMainActivity.class, null);
            RequestManager manager = Glide.with(activity);
            // Glide.with must return the app's request manager subclass, which shows the app's
            // Glide module is in effect.
            assertTrue(manager instanceof GlideRequestManager);

            ImageView head = new ImageView(activity);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(head, 40, 40);
            // The handler serves the same PNG for any path under /oss/, so the query parameters do
            // not change what comes back.
            manager.load("http://127.0.0.1:" + images.getAddress().getPort() + "/oss/head.png?x-oss-process=image/resize,p_50")
                    .apply(new RequestOptions().circleCrop()).into(head);
            waitFor(() -> head.getDrawable() != null);
            // An okhttp User-Agent plus a live connection in the shared pool show the image was
            // fetched with the client from OkHttpClients.
            assertTrue(agent[0].startsWith("okhttp/"));
            assertTrue(OkHttpClients.getClient().connectionPool().connectionCount() > 0);
        } finally {
            // Stops immediately so the port is released even when an assertion fails.
            images.stop(0);
        }
    }

    @Test
    public void refreshLayoutsPullDownTheAppsHeaderWhichAnimatesWhileRefreshing() {
        LoginMainActivity activity = open(LoginMainActivity.class, null);
        // The test sets no header, so the one checked below comes from the app's default refresh
        // header setup.
        SmartRefreshLayout layout = new SmartRefreshLayout(activity);
        layout.addView(new View(activity));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout);
        RefreshHeaderView header = (RefreshHeaderView) layout.getRefreshHeader();

        layout.autoRefresh();
        // Two seconds of looper time let the pull-down animation reach the Refreshing state.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.Refreshing, layout.getState());
        assertTrue(header.frameAnimation.isRunning());
        assertTrue(header.refreshImage.getDrawable() instanceof AnimationDrawable);

        // Finishing must return the layout to None and stop the header's frame animation.
        layout.finishRefresh();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RefreshState.None, layout.getState());
        assertFalse(header.frameAnimation.isRunning());
    }
}
