/*
 * Each method wraps its arguments in one of the nested command classes and passes it to
 * executeCommands, which hands it on to the attached navigator. The command classes only hold
 * public final fields that CAppNavigator reads.
 */
package com.zalnovia.app.utils.cicirone;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.dialog.DialogBuilder;

import ru.terrakok.cicerone.Router;
import ru.terrakok.cicerone.commands.Command;

/**
 * Cicerone router with the dialog, loader and alert commands that {@link CAppNavigator} applies.
 */
public class CRouter extends Router {

    public void showDialog(@NonNull String screenKey) {
        // No data is passed, so createDialog receives null.
        showDialog(screenKey, null);
    }

    public void showDialog(@NonNull String screenKey, @Nullable Object data) {
        executeCommands(new ShowDialog(screenKey, data));
    }

    public void showDialog(@NonNull DialogBuilder builder) {
        executeCommands(new ShowDialogBuilder(builder));
    }

    public void showLoader(@Nullable String message) {
        // A loader is cancelable unless the caller says otherwise.
        showLoader(message, true);
    }

    public void showLoader(@Nullable String message, boolean cancelable) {
        executeCommands(new ShowLoader(message, cancelable));
    }

    public void hideLoader() {
        // On the navigator, hiding when no loader is shown does nothing.
        executeCommands(new HideLoader());
    }

    public void showAlert(@Nullable String title, @Nullable String message) {
        executeCommands(new ShowAlert(title, message));
    }

    public void showErrorAlert(@Nullable String message) {
        // An error alert is an alert with a null title.
        showAlert(null, message);
    }

    public static class ShowDialog implements Command {
        public final String screenKey;
        public final Object data;

        /**
         * The constructors are package-private, so only this package builds these commands.
         */
        ShowDialog(String screenKey, Object data) {
            this.screenKey = screenKey;
            this.data = data;
        }
    }

    public static class ShowDialogBuilder implements Command {
        public final DialogBuilder builder;

        ShowDialogBuilder(DialogBuilder builder) {
            this.builder = builder;
        }
    }

    public static class ShowLoader implements Command {
        public final String message;
        public final boolean cancelable;

        ShowLoader(String message, boolean cancelable) {
            this.message = message;
            this.cancelable = cancelable;
        }
    }

    /**
     * Carries no data; its class alone identifies the command.
     */
    public static class HideLoader implements Command {
    }

    public static class ShowAlert implements Command {
        public final String title;
        public final String message;

        ShowAlert(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }
}
