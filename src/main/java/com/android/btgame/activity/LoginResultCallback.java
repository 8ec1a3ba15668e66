/*
 * Turns the server's login reply into stored preferences through UserPrefs and closes
 * LoginActivity on success. Both the whole reply string and its separate fields are stored, and
 * the nickname is keyed by the user id. A parse error and a request error both end in the same
 * fixed failure toast, and in those cases the screen stays open.
 */
package com.android.btgame.activity;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The login reply. On status 1 the reply is kept as the login info (GameUtils.isLoggedIn reads
 * it), with the account's phone, its user id (the token the user's requests carry), its
 * nickname and its head url; then the screen closes. Otherwise the server's message shows.
 */
class LoginResultCallback extends ApiCallback<String> {
    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject reply = new JSONObject(result);
            if (reply.getInt("status") == 1) {
                JSONObject account = reply.getJSONObject("data");
                // getString throws JSONException when phone or userid is absent, and the failure
                // toast then shows, even though saveLoginInfo has already run.
                UserPrefs.saveLoginInfo(activity, result);
                UserPrefs.saveAccount(activity, account.getString("phone"));
                UserPrefs.saveUserId(activity, account.getString("userid"));
                if (!account.isNull("username")) {
                    UserPrefs.saveNickname(activity, account.getString("userid"), account.getString("username"));
                }
                if (!account.isNull("logo")) {
                    UserPrefs.saveHeadUrl(activity, account.getString("logo"));
                }
                // The toast uses the application context, which outlives the activity that
                // finishes on the next line.
                ToastUtil.show(activity.getApplicationContext(), reply.getString("msg"));
                activity.finish();
            } else {
                ToastUtil.show(activity, reply.getString("msg"));
            }
        } catch (JSONException e) {
            ToastUtil.show(activity, "登录失败");
        }
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(activity, "登录失败");
    }
}
