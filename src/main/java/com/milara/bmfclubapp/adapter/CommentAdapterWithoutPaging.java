/*
 * Binds comments from a plain list into the same row layout as the paged comment adapter, with the
 * same steps: the reply object is mapped to a typed bean through one Gson instance, then the row
 * is filled. The like view is registered for child clicks.
 */
package com.milara.bmfclubapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import app.glide.GlideRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.CommentInfoBean;
import com.milara.bmfclubapp.utils.DateUtils;

/**
 * 评论列表，无分页库
 */
public class CommentAdapterWithoutPaging extends BaseQuickAdapter<CommentInfoBean, BaseViewHolder> {
    private final Gson gson;

    public CommentAdapterWithoutPaging() {
        // Only the layout is given, so the adapter starts with no data until a list is supplied.
        super(R.layout.item_comment);
        // Registers the like text so clicks on it reach the child click listener.
        addChildClickViewIds(R.id.tv_comment_item_like);
        gson = new Gson();
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentInfoBean item) {
        Object replyComment = item.getReplyComment();
        CommentInfoBean.ReplyCommentBean replyComm = null;
        // 被回复的评论以未映射的 JSON 对象返回，需再转换一次
        if (replyComment instanceof LinkedTreeMap) {
            // Maps the loose reply object to ReplyCommentBean by writing it to JSON and reading it
            // back. Any value that is not a LinkedTreeMap leaves the reply hidden.
            String comment = gson.toJson(replyComment);
            replyComm = gson.fromJson(comment, CommentInfoBean.ReplyCommentBean.class);
        }

        // Time is scaled from seconds to milliseconds. The reply count is hidden when 0, and the
        // quoted line is hidden when no reply bean was built.
        helper.setText(R.id.tv_comment_item_name, item.getCommUsername())
                .setText(R.id.tv_comment_item_time,
                        DateUtils.formatDate(item.getCreateTime() * 1000L,
                                DateUtils.getThreadFormat("MM-dd  HH:mm")))
                .setText(R.id.tv_comment_item_like, item.getLikedNum())
                .setText(R.id.tv_comment_item_content, item.getCommContent())
                .setText(R.id.tv_comment_item_reply_count, item.getSonCommentCount() + "条回复")
                .setGone(R.id.tv_comment_item_reply_count, item.getSonCommentCount() == 0)
                .setText(R.id.tv_comment_reply, replyComm == null ? "" :
                        String.format("|  @%s：%s",
                                replyComm.getReplyUsername(),
                                replyComm.getCommContent()))
                .setGone(R.id.tv_comment_reply, replyComm == null);
        TextView tvLike = helper.getView(R.id.tv_comment_item_like);
        // likedStatus 1 selects the filled like icon; any other value shows the outline one.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                item.getLikedStatus() == 1 ? R.drawable.ic_like_sel_s : R.drawable.ic_like_s, 0);

        GlideRequests.withView(helper.itemView).load(item.getCommUserPortrait())
                .placeholder(R.drawable.user_head_default)
                .circleCrop()
                .into((ImageView) helper.getView(R.id.iv_comment_item_avatar));
    }
}
