/*
 * Typed getters and setters over one preferences file, reached through a lazily created singleton
 * that keeps no fields, so every get reads the file and every set writes it with apply. Most
 * values are plain keys with a zero or false default. The daily coin tally is paired with the day
 * it was written so it resets when the calendar day changes, and the config is stored as Gson
 * JSON.
 */
package com.midenix.comm.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.midenix.base.BaseApplication;
import com.midenix.comm.net.response.ConfigResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's stored values. Every read goes to the preferences file, so values outlive a restart.
 */
public class AppPrefs {

    /**
     * Created on the first getInstance. The class holds no data of its own, so the instance only
     * gives callers an object to call.
     */
    private static AppPrefs instance;

    /**
     * synchronized so two first callers cannot each create an instance.
     */
    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }

    /**
     * Looked up on every call; the framework returns the same file object for the same name, so
     * all accessors share one store.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    private static String today() {
        // Uses the device's default time zone. The US locale keeps the digits ASCII, so stored
        // days compare equal whatever the user's locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public static boolean isFirstLaunch() {
        // True until markLaunched has run once; nothing here sets it back.
        return sp().getBoolean("first_launch", true);
    }

    public static void markLaunched() {
        sp().edit().putBoolean("first_launch", false).apply();
    }

    private void putLong(String key, long value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after sees the new value.
        sp().edit().putLong(key, value).apply();
    }

    private void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public ConfigResponse getConfigResponse() {
        String json = sp().getString("config", null);
        // No stored JSON gives a fresh ConfigResponse rather than null, so callers can read fields
        // before the first fetch succeeds.
        return json == null ? new ConfigResponse() : new Gson().fromJson(json, ConfigResponse.class);
    }

    public void setConfigResponse(ConfigResponse config) {
        sp().edit().putString("config", new Gson().toJson(config)).apply();
    }

    public long getLastSteps() {
        // The step values default to 0 until first written.
        return sp().getLong("last_steps", 0);
    }

    public void setLastSteps(long steps) {
        putLong("last_steps", steps);
    }

    public long getTotalSteps() {
        return sp().getLong("total_steps", 0);
    }

    public void setTotalSteps(long steps) {
        putLong("total_steps", steps);
    }

    /**
     * StepCounter writes this on every sensor reading with today's step count.
     */
    public long getSyncedSteps() {
        return sp().getLong("synced_steps", 0);
    }

    public void setSyncedSteps(long steps) {
        putLong("synced_steps", steps);
    }

    /** Coins granted today; a tally from an earlier day reads 0. */
    public int getDailyCoins() {
        // The stored day and today are compared as strings, and the tally counts only when they
        // match. For example, 40 coins written before midnight read 0 after it, and a missing day
        // key also gives 0.
        return today().equals(sp().getString("daily_coins_day", null)) ? sp().getInt("daily_coins", 0) : 0;
    }

    public void setDailyCoins(int coins) {
        // Writes the day and the tally in one edit so they always change together.
        sp().edit().putString("daily_coins_day", today()).putInt("daily_coins", coins).apply();
    }

    public int getAdBubbleValue() {
        return sp().getInt("ad_bubble_value", 0);
    }

    public void setAdBubbleValue(int value) {
        putInt("ad_bubble_value", value);
    }

    public int getFirstBubbleValue() {
        // Bubble values and times read 0 when unset.
        return sp().getInt("t_bubble_value", 0);
    }

    public void setFirstBubbleValue(int value) {
        putInt("t_bubble_value", value);
    }

    public long getFirstBubbleTime() {
        return sp().getLong("t_bubble_time", 0);
    }

    public void setFirstBubbleTime(long time) {
        putLong("t_bubble_time", time);
    }

    public int getSecondBubbleValue() {
        return sp().getInt("u_bubble_value", 0);
    }

    public void setSecondBubbleValue(int value) {
        putInt("u_bubble_value", value);
    }

    public long getSecondBubbleTime() {
        return sp().getLong("u_bubble_time", 0);
    }

    public void setSecondBubbleTime(long time) {
        putLong("u_bubble_time", time);
    }

    public int getBubbleTotal() {
        return sp().getInt("bubble_total", 0);
    }

    public void setBubbleTotal(int total) {
        putInt("bubble_total", total);
    }

    public boolean isClaimedStart() {
        // Each claimed flag reads false until its setter stores true, and each milestone has its
        // own key.
        return sp().getBoolean("claimed_start", false);
    }

    public void setClaimedStart(boolean claimed) {
        putBoolean("claimed_start", claimed);
    }

    public boolean isClaimed2500() {
        return sp().getBoolean("claimed_2500", false);
    }

    public void setClaimed2500(boolean claimed) {
        putBoolean("claimed_2500", claimed);
    }

    public boolean isClaimed5000() {
        return sp().getBoolean("claimed_5000", false);
    }

    public void setClaimed5000(boolean claimed) {
        putBoolean("claimed_5000", claimed);
    }

    public boolean isClaimed7500() {
        return sp().getBoolean("claimed_7500", false);
    }

    public void setClaimed7500(boolean claimed) {
        putBoolean("claimed_7500", claimed);
    }

    public boolean isClaimed10000() {
        return sp().getBoolean("claimed_10000", false);
    }

    public void setClaimed10000(boolean claimed) {
        putBoolean("claimed_10000", claimed);
    }

    public boolean isNewcomerAwardShown() {
        // Reads false while the key is absent.
        return sp().getBoolean("newcomer_award_shown", false);
    }

    public boolean isNewcomerAwardReceived() {
        return sp().getBoolean("newcomer_award_received", false);
    }

    public long getLastRewardTime() {
        // Reads 0 when no reward time is stored.
        return sp().getLong("last_reward_time", 0);
    }
}
