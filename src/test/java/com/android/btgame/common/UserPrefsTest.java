/*
 * Round-trips values through UserPrefs against the Robolectric application context and checks
 * which key each reader uses.
 */
package com.android.btgame.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.btgame.app.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void gameStateIsEmptyUntilSetAndClearedBack() {
        // The room screens call equals on it without a null check.
        assertEquals("", UserPrefs.getGameState(context));
        UserPrefs.setGameState(context, "start_game_state");
        assertEquals("start_game_state", UserPrefs.getGameState(context));
        // Clearing is done by storing an empty string, which reads back as empty.
        UserPrefs.setGameState(context, "");
        assertEquals("", UserPrefs.getGameState(context));
    }

    @Test
    public void eachValueReadsBackUnderItsOneKey() {
        UserPrefs.saveUserId(context, "42");
        // Nicknames are stored per user id, so the one returned belongs to the saved user id 42,
        // not to the last one saved.
        UserPrefs.saveNickname(context, "42", "ace");
        UserPrefs.saveNickname(context, "7", "other");
        assertEquals("ace", UserPrefs.getNickname(context));

        // Written by saveAccount and read by getPhone, so the two share a key.
        UserPrefs.saveAccount(context, "13800000000");
        assertEquals("13800000000", UserPrefs.getPhone(context));

        UserPrefs.saveEmuInfo(context, "com.emu.fba", "3");
        assertEquals("3", UserPrefs.getEmuVersion(context, "com.emu.fba"));
        // A package with nothing saved gives null, not an empty string.
        assertNull(UserPrefs.getEmuVersion(context, "com.emu.gba"));

        assertFalse(UserPrefs.isGuideFinished(context));
        UserPrefs.setMainStarted(context, true);
        // setMainStarted feeds the guide flag, so a started main screen counts as the guide being
        // finished.
        assertTrue(UserPrefs.isGuideFinished(context));

        assertFalse(ShownFlagStore.isShown(context, "2024-01-01"));
        UserPrefs.setShownFlag(context, "2024-01-01", "show");
        // A flag set through UserPrefs is visible to ShownFlagStore, so both read and write the
        // same entry.
        assertTrue(ShownFlagStore.isShown(context, "2024-01-01"));
    }

    @Test
    public void savedHostIsAppliedAtStartOnlyWhenItIsHttp() {
        // URL_BASE_HOST is a static field shared by every test, so it is put back in finally even
        // when an assertion fails.
        String before = Constants.URL_BASE_HOST;
        try {
            UserPrefs.saveHost(context, "ftp://elsewhere");
            App.applySavedHosts(context);
            assertEquals(before, Constants.URL_BASE_HOST);

            UserPrefs.saveHost(context, "http://127.0.0.1:8080");
            App.applySavedHosts(context);
            assertEquals("http://127.0.0.1:8080", Constants.URL_BASE_HOST);
        } finally {
            Constants.URL_BASE_HOST = before;
        }
    }
}
