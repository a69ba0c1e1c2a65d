/*
 * Asks the user to confirm sending a stored message through the ChatOn MessageAPI. When the user
 * confirms, it finds the first "http:" link in the message and sends the text, together with that
 * link if there is one. The message goes from getInstance into the fragment arguments, is read
 * back in onCreate, and is used by the positive-button callback. A result code from the send call
 * that maps to an error string is shown as a short toast.
 */
package com.zalnovia.appold.screens.social;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.Toast;

import app.ediva.bmb.R;

import com.sec.chaton.clientapi.MessageAPI;

import org.jetbrains.annotations.Nullable;

/**
 * This class displays a dialog for sending a message, with its link if any, via the ChatOn application.
 *
 */
public class ChatOnDialog extends DialogFragment implements DialogInterface.OnClickListener {

   private static final String ARG_MESSAGE = "message";

   /**
    * Null when the dialog has no arguments; the positive button then does nothing.
    */
   @Nullable
   private String mTopUPMessage;

   /**
    * The message is kept in the fragment arguments rather than set on a field, so onCreate can
    * read it back when the fragment is recreated.
    */
   public static ChatOnDialog getInstance(String message) {
      ChatOnDialog dialog = new ChatOnDialog();
      dialog.setArguments(new Bundle());
      dialog.getArguments().putString(ARG_MESSAGE, message);
      return dialog;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if ( getArguments() != null ) {
         mTopUPMessage = getArguments().getString(ARG_MESSAGE);
      }
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The negative button has no listener, so it only closes the dialog; only the positive
      // button reaches onClick.
      return new AlertDialog.Builder(getActivity())
            .setTitle(R.string.dlg_chat_on_title)
            .setMessage(R.string.dlg_chat_on_message)
            .setCancelable(true)
            .setPositiveButton(R.string.yes, this)
            .setNegativeButton(R.string.no, null)
            .create();
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      final String msgString = mTopUPMessage;
      if (msgString == null) {
         return;
      }

      String uriString = null;

      int idx1 = msgString.indexOf("http:");
      if (idx1 >= 0) {
         int idx2 = msgString.indexOf(" ", idx1);

         if (idx2 < 0) {
            uriString = msgString.substring(idx1);
         } else {
            uriString = msgString.substring(idx1, idx2);
         }
      }

      sendMsg(msgString, uriString);
   }

   private void sendMsg(String msgString, String link) {
      Integer errorId = null;

      final int result;
      // An empty or null link selects the plain-text call; otherwise the link is passed separately
      // along with the full message.
      if (TextUtils.isEmpty(link)) {
         result = MessageAPI.sendTextMessage(getActivity(), msgString);
      } else {
         result = MessageAPI.sendTextMessageWithURL(getActivity(), msgString, link);
      }

      // MessageAPI result codes
      switch ( result ) {
         case 2:
            errorId = R.string.error_chat_on_version;
            break;
         case 3:
         case 6:
         case 7:
            errorId = R.string.error_chat_on_send_message;
            break;
         default:
            errorId = null;
            break;
      }

      if (errorId != null) {
         Toast.makeText(getActivity(), getString(errorId), Toast.LENGTH_SHORT).show();
      }
   }



}
