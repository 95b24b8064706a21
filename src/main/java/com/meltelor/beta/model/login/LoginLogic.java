/*
 * Implements Google API client connection-failure listening with an empty failure callback and an
 * empty activity-result handler, and holds a public maxAttempts field that starts at 10 and is not
 * read in this class.
 */
package com.meltelor.beta.model.login;

import android.content.Intent;

import com.meltelor.beta.model.userinfo.UserDetailPresenter;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class LoginLogic implements GoogleApiClient.OnConnectionFailedListener {

    public void handleActivityResult(int requestCode, int resultCode, Intent intent, UserDetailPresenter mDetailPresenter) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    public int maxAttempts = 10;
}
