/*
 * Keeps the player's saved state in one private SharedPreferences file behind a process-wide
 * singleton obtained with get. Scalars such as coins, stars, flags and login fields are stored
 * under their own keys. Whole model objects are turned into JSON with Gson and stored as strings.
 * Every write goes through apply, so changes land in memory at once and reach disk in the
 * background. updatedDate and numberofshowads live only on the singleton and are never written to
 * the file.
 */
package com.ixsano.puzzlegame.guessthename.gameUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsano.puzzlegame.guessthename.model.LevelDetailVo;
import com.ixsano.puzzlegame.guessthename.model.LevelVo;
import com.ixsano.puzzlegame.guessthename.model.User;
import com.ixsano.puzzlegame.guessthename.model.UserVo;
import com.google.gson.Gson;

public class SP {

    private static final String SHARED_PREF_NAME = "simplifiedcodingsharedprefretrofit";

    //the keys we are going to use to store user data
    private static final String KEY_USER_ID = "keyuserid";
    private static final String KEY_USER_NAME = "keyusername";
    private static final String KEY_USER_LASTNAME = "keylastname";
    private static final String KEY_USER_FIRSTNAME = "keyfirstname";
    private static final String KEY_USER_EMAIL = "keyuseremail";
    private static final String KEY_USER_MOBILE = "keyusermob";
    private static final String KEY_USER_LOGIN = "keylogin";
    private static final String KEY_FIRSTIME = "firsttime";
    private static final String KEY_ISSOUNDPLAYING = "sound_playing";
    private static final String KEY_ISSFXPLAYING = "sfx_playing";
    private static final String KEY_CHILDFIRSTIME = "child_firsttime";
    private static final String KEY_USER_PROFILENAME = "keyprofilename";
    private static final String KEY_USER_PROFILEIMAGEPATH = "keyprofileimagepath";
    private static final String KEY_USER_DISPLAYUSERID = "keydisplayuserid";
    private static final String KEY_QUIZ_LEVEL = "Quizlevel";
    private static final String KEY_COIN = "Coin";
    /**
     * Shared instance, built once from the first Context passed to get and reused after that.
     */
    private static SP mInstance;
    private final SharedPreferences sp;
    private int addCoin;
    /**
     * Held in fields only, so these two reset to null and 0 whenever the process restarts.
     */
    private String updatedDate;
    private int numberofshowads;
    private int firstTime;


    private SP(Context context) {
        sp = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads calling at once cannot build two instances; once mInstance
     * exists, a later call's context is ignored.
     */
    public static synchronized SP get(Context context) {
        if (mInstance == null) {
            mInstance = new SP(context);
        }
        return mInstance;
    }

    //method to let the user login
    //this method will store the user data in shared preferences
    public void userLogin(User user) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(KEY_USER_ID, user.getId());
        editor.putString(KEY_USER_NAME, user.getUsername());
        editor.putString(KEY_USER_FIRSTNAME, user.getFirstname());
        editor.putString(KEY_USER_LASTNAME, user.getLastname());
        editor.putString(KEY_USER_EMAIL, user.getEmail());
        // The mobile number is saved as text through string concatenation, matching the string
        // read back in getUser.
        editor.putString(KEY_USER_MOBILE, "" + user.getMobileno());
        editor.putBoolean(KEY_USER_LOGIN, user.getIslogin());
        editor.putString(KEY_USER_PROFILENAME, user.getProfilename());
        editor.putString(KEY_USER_PROFILEIMAGEPATH, user.getImagepath());
        editor.putString(KEY_USER_DISPLAYUSERID, user.getDisplayuserid());

        // One editor and one apply, so all user fields are committed together.
        editor.apply();
    }


    //this method will checker whether user is already logged in or not
    public boolean isLoggedIn() {
        return sp.getBoolean(KEY_USER_LOGIN, false);
    }


    //this method will give the logged in user
    public User getUser() {
        // Rebuilds a User from the separate keys written by userLogin, falling back to 0, empty
        // text or false for anything never stored; it does not read the JSON kept by setUserModel.
        return new User(
                sp.getInt(KEY_USER_ID, 0),
                sp.getString(KEY_USER_NAME, ""),
                sp.getString(KEY_USER_EMAIL, ""),
                sp.getString(KEY_USER_MOBILE, ""),
                sp.getBoolean(KEY_USER_LOGIN, false),
                sp.getString(KEY_USER_PROFILENAME, ""),
                sp.getString(KEY_USER_PROFILEIMAGEPATH, ""),
                sp.getString(KEY_USER_DISPLAYUSERID, ""),
                sp.getString(KEY_USER_FIRSTNAME, ""),
                sp.getString(KEY_USER_LASTNAME, "")
        );
    }

    //this method will logout the user
    public void logout() {
        // clear removes every key in the file, not just login data, so coins, stars, saved levels
        // and sound settings are reset too.
        sp.edit().clear().apply();
    }

    public void setCoin(int coin) {
        sp.edit().putInt(KEY_COIN, coin).apply();
    }

    public int getCoin() {
        // Defaults to 0 when no balance has been saved.
        return sp.getInt(KEY_COIN, 0);
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String value) {
        this.updatedDate = value;
    }

    public int getNumberofshowads() {
        return numberofshowads;
    }

    public void setNumberofshowads(int numberofshowads) {
        this.numberofshowads = numberofshowads;
    }

    public void setFirstTime(boolean value) {
        sp.edit().putBoolean(KEY_FIRSTIME, value).apply();
    }

    public boolean getFirstTime() {
        // The boolean flags in this class all default to false when unset.
        return sp.getBoolean(KEY_FIRSTIME, false);
    }

    public void setChildFirstTime(boolean value) {
        sp.edit().putBoolean(KEY_CHILDFIRSTIME, value).apply();
    }

    public boolean getChikdFirstTime() {
        return sp.getBoolean(KEY_CHILDFIRSTIME, false);
    }

    public void setLevelModel(LevelVo levelModel) {
        Gson gson = new Gson();
        String json = gson.toJson(levelModel);
        sp.edit().putString("LevelVo", json).apply();
    }


    public LevelVo getLevelModel() {
        Gson gson = new Gson();
        String json = sp.getString("LevelVo", "");
        // When nothing is stored, the empty default makes Gson return null, so callers get null
        // rather than an empty LevelVo.
        return gson.fromJson(json, LevelVo.class);

    }

    public void setLevelDetailVo(int level, LevelDetailVo levelDetailVo) {
        Gson gson = new Gson();
        String json = gson.toJson(levelDetailVo);
        // Each level gets its own key by appending the number, e.g. level 3 is stored under
        // LevelDetailVo3.
        sp.edit().putString("LevelDetailVo" + level, json).apply();

    }

    public LevelDetailVo getLevelDetailVo(int level) {
        Gson gson = new Gson();
        String json = sp.getString("LevelDetailVo" + level, "");
        return gson.fromJson(json, LevelDetailVo.class);

    }

    public void setUserModel(User userModel) {
        Gson gson = new Gson();
        String json = gson.toJson(userModel);
        sp.edit().putString("User", json).apply();
    }

    public User getuserVo() {
        Gson gson = new Gson();
        String json = sp.getString("User", "");
        return gson.fromJson(json, User.class);

    }

    public int getStar() {
        return sp.getInt("star", 0);
    }

    public void setStar(int star) {
        // Adds to the stored total instead of replacing it: with 5 saved, setStar(3) stores 8.
        int s = star + sp.getInt("star", 0);
        sp.edit().putInt("star", s).apply();
    }

    public void setLeaderbordModel(UserVo userVo) {
        Gson gson = new Gson();
        String json = gson.toJson(userVo);
        sp.edit().putString("UserVo", json).apply();

    }

    public UserVo getLeaderboardModel() {
        Gson gson = new Gson();
        String json = sp.getString("UserVo", "");
        return gson.fromJson(json, UserVo.class);

    }

    public void setSoundSwitchOff(boolean value) {
        sp.edit().putBoolean(KEY_ISSOUNDPLAYING, value).apply();
    }

    public boolean isSoundSwitchOff() {
        // Shares its key with setSoundSwitchOff, so it returns whatever that method last stored,
        // or false by default.
        return sp.getBoolean(KEY_ISSOUNDPLAYING, false);
    }


    public boolean isSfxSwitchOff() {
        return sp.getBoolean(KEY_ISSFXPLAYING, false);
    }

    public void setSfxSwitchOff(boolean value) {
        sp.edit().putBoolean(KEY_ISSFXPLAYING, value).apply();
    }
}
