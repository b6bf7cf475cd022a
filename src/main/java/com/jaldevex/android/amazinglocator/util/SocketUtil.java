/*
 * Runs all connection work on one HandlerThread: start posts update, which checks network, open
 * state and the stop flag in that order, reconnects if needed, and reschedules itself every 3 s
 * while the handler field is set. connect blocks that thread until the handshake ends, then
 * compares the peer certificate with the URI host using the platform's default HostnameVerifier
 * and closes on a mismatch. send and stop go through the same handler, so they run in order with
 * connection attempts.
 */
package com.jaldevex.android.amazinglocator.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Keeps one WebSocket connection alive from a dedicated thread. It checks every 3 s and reconnects
 * when the connection is closed, unless stop() has run.
 */
public class SocketUtil {
    private static final String TAG = "SocketUtil";

    private static URI sUri;
    private static WebSocketClient sClient;
    private static HandlerThread sWorkerThread;
    private static Handler sWorkerHandler;
    /**
     * Written on the caller's thread in start and stop and read on the worker thread in
     * updateImpl.
     */
    private static volatile boolean sStop;
    /**
     * Used only for the network check before each attempt.
     */
    private static Context sAppContext;

    public static boolean isRunning() {
        return sClient != null && sClient.isOpen();
    }

    public static void start(Context context, URI uri) {
        sAppContext = context;
        sUri = uri;
        sStop = false;
        sWorkerThread = new HandlerThread("socket-connection-monitor");
        sWorkerThread.start();
        sWorkerHandler = new Handler(sWorkerThread.getLooper());
        sWorkerHandler.post(SocketUtil::update);
    }

    private static void update() {
        updateImpl();

        // stop sets this field to null, which ends the polling chain after the current run.
        if (sWorkerHandler != null) {
            sWorkerHandler.postDelayed(SocketUtil::update, 3000);
        }
    }

    private static void updateImpl() {
        // Checked first, so no attempt is made and no toast is shown while offline.
        if (!NetworkUtil.isNetworkConnected(sAppContext)) {
            Log.e(TAG, "network is not available.");
            return;
        }

        if (isRunning()) {
            Log.d(TAG, "socket is running.");
            return;
        }

        if (sStop) {
            Log.e(TAG, "socket is stopped by user.");
            return;
        }

        Log.e(TAG, "try to reopen socket...");
        ToastUtil.warning("try to reopen socket...");
        connect();
    }

    private static void connect() {
        try {
            // Each attempt builds a new client and replaces sClient, so isRunning always reflects
            // the latest attempt.
            sClient = new WebSocketClient(sUri) {

                @Override
                protected void onSetSSLParameters(SSLParameters sslParameters) {
                    // Host name is verified manually after connecting
                }

                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.e(TAG, "onOpen:" + handshakedata.getHttpStatus());
                    ToastUtil.success("Socket已打开！");
                }

                @Override
                public void onMessage(String message) {
                    Log.e(TAG, "onMessage:" + message);
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.e(TAG, String.format("onClose(%d, %s, %b)", code, reason, remote));
                    ToastUtil.warning("Socket已关闭！");
                }

                @Override
                public void onError(Exception ex) {
                    Log.e(TAG, "onError:" + ex.getMessage());
                    ToastUtil.error("Socket因错误断开！");
                }
            };

            // Blocks the worker thread until the handshake succeeds or fails; meanwhile no update,
            // send or close posted to this handler runs.
            sClient.connectBlocking();

            HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
            SSLSession s = ((SSLSocket) sClient.getSocket()).getSession();
            // On a host mismatch the error is thrown as SSLHandshakeException so the catch below
            // closes the client.
            if (!hv.verify(sUri.getHost(), s)) {
                String error = "Expected " + sUri.getHost() + ", found " + s.getPeerPrincipal();
                Log.e(TAG, error);
                throw new SSLHandshakeException(error);
            } else {
                Log.i(TAG, "verify host:" + sUri.getHost() + " success.");
            }
        } catch (SSLHandshakeException e) {
            // After closing, isRunning is false, so the next tick tries a fresh connection unless
            // stop has run.
            if (sClient != null) {
                sClient.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The text is queued on the worker, so it goes out after any connect in progress; it is
     * dropped with a log if the socket is not open, and nothing is posted once stop has cleared
     * the handler.
     */
    public static void send(String text) {
        if (sWorkerHandler != null) {
            sWorkerHandler.post(() -> {
                if (isRunning()) {
                    sClient.send(text);
                } else {
                    Log.e(TAG, "socket is not open.");
                }
            });
        }
    }

    public static void stop() {
        if (sWorkerHandler != null) {
            sStop = true;
            // The current client is captured before posting, and the close task is queued ahead of
            // quitSafely, which still runs messages already due but drops the pending delayed
            // update.
            final WebSocketClient client = sClient;
            sWorkerHandler.post(() -> close(client));
            sWorkerHandler = null;
        }

        if (sWorkerThread != null) {
            sWorkerThread.quitSafely();
            sWorkerThread = null;
        }
    }

    /**
     * Closes only the given client, so a later start() keeps its own stop flag and client.
     */
    private static void close(WebSocketClient client) {
        if (client != null && client.isOpen()) {
            client.close();
        }
    }
}
