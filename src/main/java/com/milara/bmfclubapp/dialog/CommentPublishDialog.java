/*
 * Dialog with a text field, cancel and confirm that publishes a comment or reply. The course id,
 * type, parent comment id and reply targets come in as arguments, and initData copies them into
 * fields, using 0 when absent. Confirm hands them and the typed text to the activity-scoped
 * CommentViewModel's publishComment and dismisses. Because the ViewModel belongs to the activity,
 * other screens observing it, such as CommentInfoDialogFragment, see the result.
 */
package com.milara.bmfclubapp.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseDialogFragment;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.KeyboardHelper;
import com.milara.bmfclubapp.vm.CommentViewModel;

/**
 * 课程的评论/回复发表对话框
 */
public class CommentPublishDialog extends BaseDialogFragment<CommentViewModel> {
    /**
     * All are ints that stay 0 unless arguments set them; CommentInfoDialogFragment passes 0 for
     * both reply fields when answering the top comment.
     */
    private int courseId, courseType, parentCommentId, replyUid, replyCommentId;
    EditText contentEditText;

    public static CommentPublishDialog newInstance(int courseId, int courseType,
                                                   int parentCommentId, int replyUid, int replyCommentId) {
        CommentPublishDialog dialog = new CommentPublishDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("course_type", courseType);
        bundle.putInt("course_id", courseId);
        bundle.putInt("parent_comment_id", parentCommentId);
        bundle.putInt("reply_uid", replyUid);
        bundle.putInt("reply_commId", replyCommentId);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * The text is sent as typed. Dismissing right after is fine because the ViewModel outlives
     * this dialog.
     */
    private void onSubmitClick(View view) {
        viewModel.publishComment(courseType, courseId, 0, parentCommentId,
                replyUid, replyCommentId, contentEditText.getText().toString());
        dismiss();
    }

    @Override
    public CommentViewModel createViewModel() {
        return new ViewModelProvider(requireActivity()).get(CommentViewModel.class);
    }

    @Override
    public void initData() {
        // With no arguments every field keeps its default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseType = bundle.getInt("course_type", 0);
            courseId = bundle.getInt("course_id", 0);
            parentCommentId = bundle.getInt("parent_comment_id", 0);
            replyUid = bundle.getInt("reply_uid", 0);
            replyCommentId = bundle.getInt("reply_commId", 0);
        }
    }

    @Override
    public void initView(View rootView) {
        rootView.findViewById(R.id.cancelButton)
                .setOnClickListener(v -> onCancelClick(v));
        contentEditText = rootView.findViewById(R.id.contentEditText);
        // The keyboard is opened for the input with a delay rather than at once.
        KeyboardHelper.showKeyboardDelayed(contentEditText, true);
        rootView.findViewById(R.id.confirmButton)
                .setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    public int getDialogHeight() {
        // A fixed 150dp height, converted to pixels for the device density.
        return DensityUtils.dp2px(context, 150);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input_comment;
    }
}
