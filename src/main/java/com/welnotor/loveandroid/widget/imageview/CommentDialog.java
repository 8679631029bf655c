/*
 * Shows a bottom sheet with a text field and a send button, and hands the trimmed text to the
 * caller's listener when it is sent. A text watcher keeps the button disabled while the trimmed
 * text is empty. The click handler checks the text again before dismissing the sheet and calling
 * back.
 */
package com.welnotor.loveandroid.widget.imageview;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welnotor.loveandroid.R;
import com.welnotor.loveandroid.impl.SimpleTextWatcher;

public class CommentDialog {

    public static void doComment(Context context, final OnCommentListener onCommentListener) {
        // Tapping outside the sheet or pressing back closes it without calling the listener.
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.DialogStyle_Comment);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        final EditText edtComment = (EditText) view.findViewById(R.id.etd_comment);
        final Button btnSend = (Button) view.findViewById(R.id.btn_send);

        edtComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String comment = s.toString().trim();
                // Because the text is trimmed first, input of only spaces such as "   " keeps the
                // button disabled.
                btnSend.setEnabled(!TextUtils.isEmpty(comment));
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String commentContent = edtComment.getText().toString().trim();
                if (!TextUtils.isEmpty(commentContent)) {
                    // The sheet is dismissed before the listener runs, and onCommentListener must
                    // not be null.
                    dialog.dismiss();
                    onCommentListener.onComment(commentContent);
                } else {
                    Toast.makeText(context, context.getString(R.string.comment_hint), Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    public interface OnCommentListener {
        void onComment(String content);
    }
}
