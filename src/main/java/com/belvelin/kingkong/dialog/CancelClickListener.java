/*
 * Asks for confirmation before deleting, in a prompt that outside taps do not close; only the
 * right-hand confirm button calls the dialog's del, which posts the task id.
 */
package com.belvelin.kingkong.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final TimeTaskDialog dialog;

    CancelClickListener(TimeTaskDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TansDialog.Builder builder = new TansDialog.Builder(dialog.getContext());
        builder.setCanBeCancledOutside(false).
                setTextLeft("取消")
                .setTextRight("确认")
                .setRightOnClickListener(() -> dialog.del());
        builder.setTitle("提示")
                .setContent("确认是否删除。");
        builder.show();
    }
}
