package com.evmeza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.pm.PackageManager;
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
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import playback.MediaPlayback;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Object tv(String method) throws InterruptedException {
        return Reply.send(activity, "CHANNEL_TV", method, null).value;
    }

    @Test
    public void startsWithItsChannels() throws Exception {
        assertNotNull(activity.getFlutterEngine());
        assertEquals(Boolean.FALSE, tv("getTV"));
        assertEquals(1, Reply.send(activity, "playback", "create", null).value);
        assertEquals("sqlite_error", Reply.send(activity, "com.dortatia.sqflite", "query", Map.of("id", 9)).code);
    }

    @Test
    public void getTVByModeOrFeature() throws Exception {
        UiModeManager uiModeManager = activity.getSystemService(UiModeManager.class);
        shadowOf(uiModeManager).setCurrentModeType(4);
        assertEquals(Boolean.TRUE, tv("getTV"));
        shadowOf(uiModeManager).setCurrentModeType(1);
        shadowOf(activity.getPackageManager()).setSystemFeature("amazon.hardware.fire_tv", true);
        assertEquals(Boolean.TRUE, tv("getTV"));
    }

    @Test
    public void getSignatureHashesTheLastCertificate() throws Exception {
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
        assertTrue(Reply.send(activity, "CHANNEL_TV", "getModel", null).notImplemented);
    }

    @Test
    public void tclTvOnlyUpToSdk28() {
        shadowOf(activity.getSystemService(UiModeManager.class)).setCurrentModeType(4);
        ShadowBuild.setManufacturer("Tcl");
        assertFalse(((MediaPlayback) ReflectionHelpers.getField(activity, "mediaPlayback")).tclTv);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            MainActivity tv = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(((MediaPlayback) ReflectionHelpers.getField(tv, "mediaPlayback")).tclTv);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void mouseWithoutButtonTouchesAsFinger() {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int[] seen = new int[2];
        view.setOnTouchListener((v, event) -> {
            seen[0] = event.getToolType(0);
            seen[1] = event.getSource();
            return true;
        });
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int buttons : new int[]{MotionEvent.BUTTON_PRIMARY, 0}) {
            MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
            properties.toolType = MotionEvent.TOOL_TYPE_MOUSE;
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            coords.x = at[0] + view.getWidth() / 2f;
            coords.y = at[1] + view.getHeight() / 2f;
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, new MotionEvent.PointerProperties[]{properties}, new MotionEvent.PointerCoords[]{coords}, 0, buttons, 1, 1, 0, 0, 8194, 0));
            assertEquals(buttons == 0 ? MotionEvent.TOOL_TYPE_FINGER : MotionEvent.TOOL_TYPE_MOUSE, seen[0]);
            assertEquals(buttons == 0 ? 4098 : 8194, seen[1]);
        }
    }

    @Test
    public void platformWrappersReachTheirApis() {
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
        View view = new View(activity);
        a_2.t(view);
        assertFalse(view.isAutoHandwritingEnabled());
    }
}
