/*
 * Carries out Cicerone navigation commands for the splash activity by starting, finishing or
 * toasting on it directly. Back and BackTo close the splash activity. Replace starts the screen
 * its key names, plus a follow-up screen if splash info came with it. SystemMessage shows a long
 * toast, and any other command is ignored.
 */
package com.zalnovia.app.presentation.view.splash;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.zalnovia.app.models.splash.SplashInfo;
import com.zalnovia.app.presentation.view.login.AuthActivity;
import com.zalnovia.appold.screens.main.ADsActivity;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.ManualActivity;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

public class SplashNavigator implements Navigator {
    @NonNull
    private final Activity activity;

    public SplashNavigator(@NonNull Activity activity) {
        this.activity = activity;
    }

    @Override
    public void applyCommands(Command[] commands) {
        // Commands run in array order, so a Replace followed by Back first opens the next screen
        // and then finishes the splash.
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    private void applyCommand(@NonNull Command command) {
        if (command instanceof BackTo || command instanceof Back) {
            activity.finish();
        } else if (command instanceof Replace) {
            openNextScreen((Replace) command);
        } else if (command instanceof SystemMessage) {
            Toast.makeText(activity, ((SystemMessage) command).getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void openNextScreen(@NonNull Replace replace) {
        // Keys other than MAIN and AUTHORIZATION start no screen, yet the follow-up below still
        // runs.
        if ("MAIN".equals(replace.getScreenKey())) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else if ("AUTHORIZATION".equals(replace.getScreenKey())) {
            activity.startActivity(new Intent(activity, AuthActivity.class));
        }

        // The follow-up starts after the main screen, so it opens on top of it. It is the manual
        // when that has not been shown yet, otherwise the ad page if a non-empty URL came with the
        // info; at most one of the two is started.
        if (replace.getTransitionData() instanceof SplashInfo) {
            SplashInfo splashInfo = (SplashInfo) replace.getTransitionData();

            if (!splashInfo.isManualShown()) {
                activity.startActivity(new Intent(activity, ManualActivity.class));
            } else if(splashInfo.getAdUrl() != null && !splashInfo.getAdUrl().isEmpty()) {
                ADsActivity.startActivity(activity, splashInfo.getAdUrl());
            }
        }
    }
}
