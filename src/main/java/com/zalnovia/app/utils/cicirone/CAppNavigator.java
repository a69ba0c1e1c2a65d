/*
 * Applies Cicerone commands to one FragmentActivity. applyCommands first flushes pending fragment
 * transactions, then passes each command in turn to applyCommand, which dispatches on the
 * command's class. Forward and Replace go through open, which tries createActivityIntent first and
 * falls back to createFragment; subclasses override these and createDialog, and the defaults
 * return null, so a key that no subclass maps is ignored. Dialog, loader and alert commands come
 * from CRouter. At most one loader dialog is held at a time, in the loader field, which ShowLoader
 * and HideLoader manage.
 */
package com.zalnovia.app.utils.cicirone;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.zalnovia.app.models.dialog.DialogBuilder;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.dialogs.ConfirmationDialog;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;
import ru.terrakok.cicerone.commands.SystemMessage;

/**
 * Navigator of one activity: screen keys become activities ({@link #createActivityIntent}),
 * fragments in the container ({@link #createFragment}) or dialogs ({@link #createDialog}).
 */
public class CAppNavigator implements Navigator {
    @NonNull
    protected final FragmentActivity activity;
    /**
     * Id of the view into which open places fragments.
     */
    private final int containerId;
    /**
     * The loader currently shown, or null; only ShowLoader and hideLoader write it.
     */
    @Nullable
    private ProgressDialog loader;

    public CAppNavigator(@NonNull FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    @Override
    public void applyCommands(Command[] commands) {
        try {
            // Flushing first makes the back stack counts that Replace and Back read include
            // transactions committed earlier.
            activity.getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException executing) {
            // asked by a screen while the manager is adding it (a loader shown from onViewCreated)
        }
        // Commands run in array order, so a Back followed by a Forward pops before it opens.
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    /**
     * A command of any other class matches no branch and is ignored.
     */
    protected void applyCommand(@NonNull Command command) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (command instanceof Forward) {
            Forward forward = (Forward) command;
            // Forward always puts a fragment on the back stack under its screen key, which BackTo
            // looks up later.
            open(forward.getScreenKey(), forward.getTransitionData(), true, false);
        } else if (command instanceof Replace) {
            Replace replace = (Replace) command;
            // the new screen takes the replaced one's place in the back stack, if it had one
            boolean stacked = fm.getBackStackEntryCount() > 0;
            if (stacked) {
                // With stack [A, B] and B shown, Replace(C) pops B and then stacks C, giving [A,
                // C]. With an empty stack nothing is popped and C is not stacked, so a later Back
                // finishes the activity.
                fm.popBackStackImmediate();
            }
            open(replace.getScreenKey(), replace.getTransitionData(), stacked, true);
        } else if (command instanceof Back) {
            // Pops one fragment if any is stacked; at the root the activity is closed.
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStackImmediate();
            } else {
                activity.finish();
            }
        } else if (command instanceof BackTo) {
            String key = ((BackTo) command).getScreenKey();
            // A null key pops every entry back to the root fragment. Otherwise it pops down to the
            // entry named key and keeps that entry; if no entry has that name, nothing is popped.
            if (key == null) {
                fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } else {
                fm.popBackStackImmediate(key, 0);
            }
        } else if (command instanceof SystemMessage) {
            Toast.makeText(activity, ((SystemMessage) command).getMessage(), Toast.LENGTH_SHORT).show();
        } else if (command instanceof CRouter.ShowDialog) {
            CRouter.ShowDialog showDialog = (CRouter.ShowDialog) command;
            // A null from createDialog means the key has no dialog, so nothing is shown; otherwise
            // the screen key becomes the dialog's fragment tag.
            DialogFragment dialog = createDialog(showDialog.screenKey, showDialog.data);
            if (dialog != null) {
                dialog.show(fm, showDialog.screenKey);
            }
        } else if (command instanceof CRouter.ShowDialogBuilder) {
            showDialog(((CRouter.ShowDialogBuilder) command).builder);
        } else if (command instanceof CRouter.ShowLoader) {
            CRouter.ShowLoader showLoader = (CRouter.ShowLoader) command;
            // A loader already shown is dismissed first, so a second ShowLoader replaces it rather
            // than stacking dialogs, and the field never loses one.
            hideLoader();
            // Indeterminate, with no title; cancelable comes from the command, and
            // CRouter.showLoader(message) sets it to true.
            loader = ProgressDialog.show(activity, null, showLoader.message, true, showLoader.cancelable);
        } else if (command instanceof CRouter.HideLoader) {
            hideLoader();
        } else if (command instanceof CRouter.ShowAlert) {
            CRouter.ShowAlert alert = (CRouter.ShowAlert) command;
            new AlertDialog.Builder().setTitle(alert.title).setMessage(alert.message).createAndShow(fm);
        }
    }

    /**
     * addToBackStack only matters for fragments; replacing only matters for activities, where the
     * current activity finishes after starting the new one.
     */
    private void open(String screenKey, Object data, boolean addToBackStack, boolean replacing) {
        Intent intent = createActivityIntent(screenKey, data);
        if (intent != null) {
            // An intent takes priority: a key that maps to an activity never becomes a fragment.
            activity.startActivity(intent);
            if (replacing) {
                activity.finish();
            }
            return;
        }
        Fragment fragment = createFragment(screenKey, data);
        if (fragment == null) {
            // A key with neither an activity nor a fragment does nothing.
            return;
        }
        android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(containerId, fragment);
        if (addToBackStack) {
            // The entry is named by the screen key, which is the name that BackTo(key) pops to.
            transaction.addToBackStack(screenKey);
        }
        // commit runs later; the next applyCommands flushes it with executePendingTransactions.
        transaction.commit();
    }

    private void showDialog(@NonNull DialogBuilder builder) {
        FragmentManager fm = activity.getSupportFragmentManager();
        // A builder with a request id asks for an answer, which comes back as an OnConfirmEvent.
        if (builder.getRequestId() != 0) {
            ConfirmationDialog.showSingle(fm, builder.getMessage(), builder.getRequestId(),
                    builder.getRequestData());
        } else {
            // Without a request id a plain alert is shown, and the builder's request data is not
            // used.
            new AlertDialog.Builder().setTitle(builder.getTitle()).setMessage(builder.getMessage())
                    .createAndShow(fm);
        }
    }

    private void hideLoader() {
        if (loader != null) {
            loader.dismiss();
            // Cleared so that a second hide does nothing.
            loader = null;
        }
    }

    /**
     * Default maps no key to an activity; override to return an intent for keys that open
     * activities.
     */
    @Nullable
    protected Intent createActivityIntent(String screenKey, Object data) {
        return null;
    }

    /**
     * Default maps no key to a fragment; a subclass returns the fragment to show in the container.
     */
    @Nullable
    protected Fragment createFragment(String screenKey, Object data) {
        return null;
    }

    /**
     * Default has no dialogs; a subclass returns one for each dialog key it knows.
     */
    @Nullable
    protected DialogFragment createDialog(String screenKey, Object data) {
        return null;
    }
}
