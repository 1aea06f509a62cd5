/*
 * Hosts the Flutter UI and adds native services to it. onCreate opens a channel named CHANNEL_TV
 * whose requests are answered by method name: TV detection, a SHA-256 of this app's signing
 * certificate, or the Android ID. configureFlutterEngine builds a MediaPlayback and passes it a
 * flag for older TCL TV devices; cleanUpFlutterEngine detaches and empties its player sessions.
 * The keep-screen-on window flag follows two booleans, foreground from onResume and onPause and
 * need from setPlaybackNeedsScreen. Touch dispatch also rewrites mouse input.
 */
package com.evmeza.app;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

import android.app.UiModeManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.MotionEvent;

import e1.a1_2;

import io.flutter.embedding.android.h_2;

import java.security.MessageDigest;
import java.util.LinkedHashMap;

import k4.l_2;
import k4.n_2;
import k4.o_2;

import playback.HexByteFormatter;
import playback.MediaPlayback;
import playback.PlayerSession;

import s4.a_2;
import s4.g_2;

public final class MainActivity extends h_2 {
    private o_2 channel_tv;
    /**
     * Null until configureFlutterEngine runs and again after cleanUpFlutterEngine.
     */
    private MediaPlayback mediaPlayback;
    /**
     * Set true in onResume and false in onPause.
     */
    private boolean playbackForeground;
    private boolean playbackNeedsScreen;
    /**
     * True only while FLAG_KEEP_SCREEN_ON is on because this class added it, so a flag set by
     * other code is never removed here.
     */
    private boolean playbackOwnsScreenFlag;
    private final String CHANNEL_TV = "CHANNEL_TV";

    /**
     * Stores the new need and applies it to the window at once, so turning it off while in the
     * foreground clears the flag right away.
     */
    private static final r4.h_2 setPlaybackNeedsScreen(MainActivity mainActivity, boolean needsScreen) {
        mainActivity.playbackNeedsScreen = needsScreen;
        mainActivity.syncPlaybackScreen();
        return r4.h_2.a;
    }

    /**
     * Static bridge to the method above; it has the same arguments and the same result.
     */
    public static r4.h_2 d(MainActivity activity, boolean needsScreen) {
        return setPlaybackNeedsScreen(activity, needsScreen);
    }

    // Hex SHA-256 of the last signing certificate, or null when it cannot be read.
    private final String assinatura() {
        Signature[] signatures;
        Signature signature;
        String hash = null;
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                // GET_SIGNING_CERTIFICATES fills signingInfo on API 28 and later.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                // Without a SigningInfo the signature array stays null and the method returns
                // null.
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo == null) {
                    signatures = null;
                } else if (signingInfo.hasMultipleSigners()) {
                    signatures = signingInfo.getApkContentsSigners();
                } else {
                    signatures = signingInfo.getSigningCertificateHistory();
                }
            } else {
                // GET_SIGNATURES is the only signature source before API 28.
                signatures = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            }
            byte[] signatureBytes = null;
            if (signatures != null) {
                if (signatures.length == 0) {
                    signature = null;
                } else {
                    // Picks the last entry: for a rotation history this is the current
                    // certificate, and an empty array yields no hash.
                    signature = signatures[signatures.length - 1];
                }
                if (signature != null) {
                    signatureBytes = signature.toByteArray();
                }
            }
            if (signatureBytes != null) {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signatureBytes);
                hash = g_2.O(digest, "", new HexByteFormatter(), 30);
            }
        } catch (Exception ignored) {
        }
        return hash;
    }

    private static final CharSequence hexByte(byte value) {
        // %x prints a negative byte as its unsigned value: 10 gives "0a" and -1 gives "ff", so
        // each byte yields exactly two characters.
        return String.format("%02x", value);
    }

    public static CharSequence c(byte value) {
        return hexByte(value);
    }

    // Keeps the screen on while playback in the foreground needs it; only clears the flag this activity set.
    private final void syncPlaybackScreen() {
        if (this.playbackForeground && this.playbackNeedsScreen) {
            // The flag is only taken over if nothing else has set it, so when it is already on,
            // ownership stays false.
            if ((getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) == 0) {
                getWindow().addFlags(FLAG_KEEP_SCREEN_ON);
                this.playbackOwnsScreenFlag = true;
            }
            return;
        }
        // Reached when the activity is paused or playback no longer needs the screen; it clears
        // the flag only if this class owns it.
        if (this.playbackOwnsScreenFlag) {
            getWindow().clearFlags(FLAG_KEEP_SCREEN_ON);
            this.playbackOwnsScreenFlag = false;
        }
    }

    /**
     * Routes by the method name in call.a: getTV answers a Boolean, getSignature answers the hash
     * string or null, getAndroidId answers ANDROID_ID, and any other name goes to result.a().
     */
    private static final void onTvChannelCall(MainActivity mainActivity, l_2 call, n_2 result) {
        String str = call.a;
        if (!"getTV".equals(str)) {
            if ("getSignature".equals(str)) {
                result.success(mainActivity.assinatura());
            } else if ("getAndroidId".equals(str)) {
                result.success(Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID));
            } else {
                result.a();
            }
        } else {
            result.success(mainActivity.isAndroidTV());
        }
    }

    public static void b(MainActivity activity, l_2 call, n_2 result) {
        onTvChannelCall(activity, call, result);
    }

    private final boolean isAndroidTV() {
        PackageManager packageManager = getPackageManager();
        Object systemService = getSystemService(UI_MODE_SERVICE);
        // A missing service or one of another type becomes null, so only the feature checks
        // decide.
        UiModeManager uiModeManager = (UiModeManager) (systemService instanceof UiModeManager ? systemService : null);
        // Any single check passing is enough.
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) || packageManager.hasSystemFeature("android.software.leanback") || packageManager.hasSystemFeature("android.hardware.type.television") || packageManager.hasSystemFeature("amazon.hardware.fire_tv");
    }

    @Override
    public void cleanUpFlutterEngine(a4.c_2 flutterEngine) {
        // Detaches the channel handler first, then resets each session: it raises the generation
        // by one and drops the listener, the player's J target and the surface.
        MediaPlayback mediaPlayback = this.mediaPlayback;
        if (mediaPlayback != null) {
            mediaPlayback.channel.b(null);
            LinkedHashMap<Integer, PlayerSession> players = mediaPlayback.players;
            for (PlayerSession session : players.values()) {
                session.setGeneration(session.generation + 1);
                session.listener = null;
                session.player.J(null);
                session.surface = null;
            }
            // The map is cleared only after the loop, because removing entries while iterating
            // over values() would break the iteration.
            players.clear();
            mediaPlayback.dispose();
        }
        // Cleared so that a second cleanup call does nothing.
        this.mediaPlayback = null;
    }

    @Override
    public void configureFlutterEngine(a4.c_2 flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        // True on Android TV devices up to API 28 whose manufacturer or brand matches TCL or whose model matches P8M.
        boolean tclTv;
        if (isAndroidTV() && Build.VERSION.SDK_INT <= 28) {
            String str = Build.MANUFACTURER;
            tclTv = true;
            if (!l5.i_2.L(str, "TCL", true)) {
                String str2 = Build.BRAND;
                if (!l5.i_2.L(str2, "TCL", true)) {
                    String str3 = Build.MODEL;
                    if (!l5.i_2.L(str3, "P8M", true)) {
                        tclTv = false;
                    }
                }
            }
        } else {
            tclTv = false;
        }
        // Built after super, so the engine is already configured when MediaPlayback gets it.
        this.mediaPlayback = new MediaPlayback(this, flutterEngine, tclTv, new a_2(1, this));
    }

    // Mouse events with no button pressed are re-dispatched as finger touches from the touchscreen.
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The guard keeps getToolType(0) from reading a pointer that does not exist in an empty
        // event.
        if (motionEvent.getPointerCount() > 0) {
            // Button state 0 means the mouse moves with nothing pressed.
            if (motionEvent.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE && motionEvent.getButtonState() == 0) {
                int pointerCount = motionEvent.getPointerCount();
                MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[pointerCount];
                // getPointerProperties and getPointerCoords fill objects passed to them, so every
                // slot is allocated first.
                for (int i = 0; i < pointerCount; i++) {
                    pointerProperties[i] = new MotionEvent.PointerProperties();
                }
                MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[pointerCount];
                for (int i = 0; i < pointerCount; i++) {
                    pointerCoords[i] = new MotionEvent.PointerCoords();
                }
                // Pointer ids and coordinates are copied unchanged; only the tool type is changed
                // to finger.
                for (int i = 0; i < pointerCount; i++) {
                    motionEvent.getPointerProperties(i, pointerProperties[i]);
                    pointerProperties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
                    motionEvent.getPointerCoords(i, pointerCoords[i]);
                }
                // Button state is passed as 0 to match a finger.
                MotionEvent touchEvent = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(), motionEvent.getAction(), pointerCount, pointerProperties, pointerCoords, motionEvent.getMetaState(), 0, motionEvent.getXPrecision(), motionEvent.getYPrecision(), motionEvent.getDeviceId(), motionEvent.getEdgeFlags(), InputDevice.SOURCE_TOUCHSCREEN, motionEvent.getFlags());
                boolean handled = super.dispatchTouchEvent(touchEvent);
                // The copy comes from MotionEvent.obtain and is recycled here; the original event
                // still belongs to the caller.
                touchEvent.recycle();
                return handled;
            }
        }
        // Button presses, non-mouse tools and empty events pass through unchanged.
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        a4.c_2 flutterEngine = getFlutterEngine();
        // The channel is built on the engine's messenger field, so the engine must exist by the
        // time onCreate runs.
        o_2 channel = new o_2(flutterEngine.b.n, this.CHANNEL_TV);
        this.channel_tv = channel;
        channel.b(new a1_2(23, this));
    }

    @Override
    public void onPause() {
        // Marked as background before super.onPause, so an owned keep-screen-on flag is released
        // as the activity leaves the foreground.
        this.playbackForeground = false;
        syncPlaybackScreen();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set after super.onResume, so the flag returns only if playback still needs the screen.
        this.playbackForeground = true;
        syncPlaybackScreen();
    }
}
