/*
 * Keeps the logged-in user's LoginModel in the private SharedPreferences file named by
 * SHAREPRE_NAME, one string per field. userLogin writes every field, getUser rebuilds the model
 * from them, isLoggedIn tests only the stored mobile, and logout clears the whole file. Every
 * method reads the static mCtx, so an instance from getInstance must exist first; the public
 * no-arg constructor leaves mCtx untouched.
 */
package com.demo.banarjeerecharge.skyking.Helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.demo.banarjeerecharge.skyking.Model.LoginModel;

public class SharePreMAnager {

    /**
     * These are key names inside that file, not the values stored; changing one makes data saved
     * under the old name unreadable.
     */
    public static String SHAREPRE_NAME = "Logindata";
    public static String KEY_STATUS = "STATUS";
    public static String KEY_LOGINTYPE = "LOGINTYPE";
    public static String KEY_ID = "ID";
    public static String KEY_NAME = "SKYKING(TEST)";
    public static String KEY_DSGN = "CNF";
    public static String KEY_MOBILE = "mobile_no";
    public static String KEY_RCHBAL = "rchbal";
    public static String KEY_DMRBAL = "dmrbal";
    public static String KEY_MSG = "Login Success";
    public static String KEY_SECURITY = "SECURITY";
    public static Context mCtx;
    private static SharePreMAnager mInstance;

    public SharePreMAnager() {

    }

    private SharePreMAnager(Context context) {
        mCtx = context;
    }

    /**
     * Stores the context only on the first call; later calls return the same instance and ignore
     * the context they pass.
     */
    public static synchronized SharePreMAnager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharePreMAnager(context);
        }
        return mInstance;
    }

    public void userLogin(LoginModel user) {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHAREPRE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_STATUS, user.getSTATUS());
        editor.putString(KEY_LOGINTYPE, user.getLOGINTYPE());
        // The model's KEY value is stored under KEY_ID, and getUser passes it back in the third
        // constructor slot.
        editor.putString(KEY_ID, user.getKEY());
        editor.putString(KEY_NAME, user.getNAME());
        editor.putString(KEY_DSGN, user.getDSGN());
        editor.putString(KEY_MOBILE, user.getMOBILE());
        editor.putString(KEY_RCHBAL, user.getRCHBAL());
        editor.putString(KEY_DMRBAL, user.getDMRBAL());
        editor.putString(KEY_MSG, user.getMSG());
        editor.putString(KEY_SECURITY, user.getSECURITY());
        // apply writes to disk in the background, while the in-memory values are visible to the
        // next getUser at once.
        editor.apply();
    }

    public boolean isLoggedIn() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHAREPRE_NAME, Context.MODE_PRIVATE);
        // A user counts as logged in whenever a mobile is saved, even if other fields are null.
        return sharedPreferences.getString(KEY_MOBILE, null) != null;

    }

    /**
     * Any missing key yields null in its slot; the arguments follow the same order as the puts in
     * userLogin.
     */
    public LoginModel getUser() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHAREPRE_NAME, Context.MODE_PRIVATE);
        return new LoginModel(sharedPreferences.getString(KEY_STATUS, null), sharedPreferences.getString(KEY_LOGINTYPE, null), sharedPreferences.getString(KEY_ID, null),
                sharedPreferences.getString(KEY_NAME, null), sharedPreferences.getString(KEY_DSGN, null), sharedPreferences.getString(KEY_MOBILE, null),
                sharedPreferences.getString(KEY_RCHBAL, null), sharedPreferences.getString(KEY_DMRBAL, null), sharedPreferences.getString(KEY_MSG, null),
                sharedPreferences.getString(KEY_SECURITY, null));

    }

    public void logout() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHAREPRE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in the file, so isLoggedIn returns false afterwards.
        editor.clear();
        editor.apply();
    }
}
