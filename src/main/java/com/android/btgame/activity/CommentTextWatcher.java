/*
 * Keeps the comment box within activity.maxLength; after each edit it updates the "n/200" counter
 * and, when the text is too long, deletes the character before the cursor and puts the cursor
 * back.
 */
package com.android.btgame.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CommentTextWatcher implements TextWatcher {
    final GameCommentActivity activity;

    CommentTextWatcher(GameCommentActivity activity) {
        this.activity = activity;
    }

    private CharSequence lastText; // 记录每次输入框文字改变后的文字
    private int selectionStart; // 光标开始位置
    private int selectionEnd; // 光标结束位置


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The sequence passed here is the text after the edit, so afterTextChanged compares the
        // new length with the limit.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The denominator is fixed at 200 whatever maxLength holds.
        activity.countText.setText(s.length() + "/200");
        selectionStart = activity.commentEdit.getSelectionStart();
        selectionEnd = activity.commentEdit.getSelectionEnd();
        /*
         * 如果文字长度大于 maxLength
         * 则就删掉光标位置的前一个字符，
         * 这里你要记得光标是一直在移动的。
         */
        if (lastText.length() > activity.maxLength) {
            // Removes the range from one before the cursor start up to the cursor end, e.g. with
            // the cursor at 201 and no selection it removes the character at index 200.
            s.delete(selectionStart - 1, selectionEnd);
            // The end position is kept before setText so the cursor can be restored where it was.
            int tempSelection = selectionEnd;
            activity.commentEdit.setText(s);
            activity.commentEdit.setSelection(tempSelection);
        }
    }
}
