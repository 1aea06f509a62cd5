/*
 * Robolectric tests that send calls through the engine's messenger as the Dart side would and
 * check MainActivity's answers, its playback sessions and the window's keep-screen-on flag.
 * start() gives each test a freshly created and resumed activity, so playback ids begin at 1 in
 * every test. Some tests read the private mediaPlayback field by reflection, so renaming that
 * field breaks them.
 */
package com.evmeza.app;

import static org.junit.Assert.*;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.media.ImageReader;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dortatia.sqflite.a_2;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import media.Player;

import playback.MediaPlayback;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, which the screen tests rely
        // on.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static MediaPlayback playback(MainActivity activity) {
        return ReflectionHelpers.getField(activity, "mediaPlayback");
    }

    private Reply play(String method, Integer id) throws InterruptedException {
        return Reply.send(activity, "playback", method, id == null ? null : Map.of("id", id));
    }

    private boolean screenOn() {
        return (activity.getWindow().getAttributes().flags & FLAG_KEEP_SCREEN_ON) != 0;
    }

    private Object tv(String method) throws InterruptedException {
        return Reply.send(activity, "CHANNEL_TV", method, null).value;
    }

    @Test
    public void startsWithItsChannels() throws Exception {
        assertNotNull(activity.getFlutterEngine());
        assertEquals(Boolean.FALSE, tv("getTV"));
        assertEquals(1, play("create", null).value);
        // No database was opened with id 9, so the plugin answers sqlite_error without queuing
        // work.
        assertEquals("sqlite_error", Reply.send(activity, "com.dortatia.sqflite", "query", Map.of("id", 9)).code);
    }

    @Test
    public void getTVByModeOrFeature() throws Exception {
        UiModeManager uiModeManager = activity.getSystemService(UiModeManager.class);
        shadowOf(uiModeManager).setCurrentModeType(4);
        assertEquals(Boolean.TRUE, tv("getTV"));
        // Moving the mode type away from 4 before setting the feature shows the feature alone
        // yields true.
        shadowOf(uiModeManager).setCurrentModeType(1);
        shadowOf(activity.getPackageManager()).setSystemFeature("amazon.hardware.fire_tv", true);
        assertEquals(Boolean.TRUE, tv("getTV"));
    }

    @Test
    public void getSignatureHashesTheLastCertificate() throws Exception {
        // With no signing info in the package, getSignature answers null.
        assertNull(tv("getSignature"));
        SigningInfo signingInfo = new SigningInfo();
        shadowOf(signingInfo).setSignatures(new Signature[]{new Signature("01"), new Signature("00")});
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signingInfo = signingInfo;
        assertEquals("6e340b9cffb37a989ca544e6bb780a2c78901d3fb33738768511a30617afa01d", tv("getSignature"));
    }

    @Test
    public void getAndroidIdAndOtherMethods() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), "android_id", "a1b2");
        assertEquals("a1b2", tv("getAndroidId"));
        // getModel is not handled on this channel, so the reply is not implemented.
        assertTrue(Reply.send(activity, "CHANNEL_TV", "getModel", null).notImplemented);
    }

    private boolean tclTv() {
        // tclTv is final and fixed when MediaPlayback is built, so each check builds a new
        // activity after changing the environment.
        return playback(Robolectric.buildActivity(MainActivity.class).setup().get()).tclTv;
    }

    @Test
    public void tclTvOnlyUpToSdk28() {
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.leanback", true);
        ShadowBuild.setManufacturer("Tcl");
        assertFalse(tclTv());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        boolean tclTv = tclTv();
        // SDK_INT goes back to 35 before asserting, so a failing assertion does not leave it at 28
        // for other tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        assertTrue(tclTv);
    }

    @Test
    public void mouseWithoutButtonTouchesAsFinger() {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String[] seen = new String[1];
        // The assignment inside the comparison records tool type and source, and the listener
        // returns true, consuming the event.
        view.setOnTouchListener((v, event) -> (seen[0] = event.getToolType(0) + " " + event.getSource()) != null);
        // Runs pending main-looper work before any event is dispatched.
        shadowOf(Looper.getMainLooper()).idle();
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        // Below the action bar, on the content view.
        coords.x = coords.y = 300;
        // The first press holds a button and must arrive as sent; the second holds none and must
        // arrive with the tool type and source the expected string shows.
        for (int buttons = 1; buttons >= 0; buttons--) {
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords}, 0, buttons, 1, 1, 0, 0, 8194, 0));
            assertEquals(buttons == 0 ? "1 4098" : "3 8194", seen[0]);
        }
    }

    @Test
    public void platformWrappersReachTheirApis() {
        // Results are checked only through the values these wrappers return and the reader built
        // from the configured builder.
        assertEquals(128L, a_2.d().getValue());
        assertEquals(0L, a_2.e().getValue());
        ImageReader.Builder builder = a_2.g(8, 8);
        a_2.o(builder);
        a_2.z(builder);
        a_2.C(builder);
        ImageReader reader = builder.build();
        assertEquals(7, reader.getMaxImages());
        assertEquals(34, reader.getImageFormat());
        assertEquals(256L, reader.getUsage());
    }

    @Test
    public void playbackSessionsByChannel() throws Exception {
        play("create", null);
        play("create", null);
        assertNull(play("play", 1).code);
        assertNull(play("pause", 1).code);
        assertNull(play("dispose", 2).code);
        // Disposing 2 leaves only key 1; LinkedHashMap's keySet prints in insertion order.
        assertEquals("[1]", playback(activity).players.keySet().toString());
        assertEquals("unknown_id", play("play", 2).code);
        // seek answers not implemented although session 1 exists, since the method is checked
        // before the id.
        assertTrue(play("seek", 1).notImplemented);
    }

    @Test
    public void screenStaysOnWhileResumedAndPlaying() throws Exception {
        play("create", null);
        play("create", null);
        play("play", 1);
        assertTrue(screenOn());
        play("pause", 1);
        assertFalse(screenOn());
        play("play", 2);
        // Session 2 still plays, yet pausing the activity clears the flag, and resuming sets it
        // again.
        controller.pause();
        assertFalse(screenOn());
        controller.resume();
        assertTrue(screenOn());
        play("dispose", 2);
        assertFalse(screenOn());
    }

    @Test
    public void destroyDropsSessions() throws Exception {
        play("create", null);
        play("play", 1);
        MediaPlayback playback = playback(activity);
        Player player = playback.players.get(1).player;
        controller.destroy();
        assertFalse(screenOn());
        assertTrue(playback.players.isEmpty());
        // After destroy, the same player's pause and play must not turn the screen on, and the
        // playback channel must answer create as not implemented.
        player.pause();
        player.play();
        assertFalse(screenOn());
        assertTrue(play("create", null).notImplemented);
    }
}
