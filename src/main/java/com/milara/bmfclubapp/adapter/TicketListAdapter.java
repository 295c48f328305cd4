/*
 * Renders an activity's tickets as cards, each showing its place in the list, a used mark, the
 * ticket text and a QR code built from a signed payload that holds the activity and ticket ids.
 */
package com.milara.bmfclubapp.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.data.bean.ActivityTicketBean;
import com.milara.bmfclubapp.utils.DensityUtils;
import com.milara.bmfclubapp.utils.HtmlUtils;
import com.milara.bmfclubapp.utils.LogUtils;
import com.milara.bmfclubapp.utils.QrCodeGenerator;

public class TicketListAdapter extends BaseQuickAdapter<ActivityTicketBean, BaseViewHolder> {
  public TicketListAdapter() {
    super(R.layout.layout_ticket_item);
  }

  @Override protected void convert(BaseViewHolder helper, ActivityTicketBean item) {
    // Layout positions start at zero, so the third of five tickets reads "3/5"; the used mark
    // shows only for ticket state 1.
    int index = helper.getLayoutPosition() + 1;
    helper.setText(R.id.ticket_count,
        String.valueOf(index) + "/" + String.valueOf(getDefItemCount()))
        .setVisible(R.id.ticket_used, item.getTicketState() == 1);
    // The two ids are formatted into a JSON object, signed with a fixed key, and appended as the
    // data query value to a base address; the QR bitmap is sized from 120 dp converted to pixels.
    String encoded = HtmlUtils.sign(String.format("{\"act_id\":\"%d\",\"tid\":\"%d\"}", item.getActId(), item.getId()),
        "YOUR_SECRET_KEY_");
    String key = "http://web-h5.a.example/".substring(0,23) + "?data=" + encoded;
    Bitmap bitmap =
        QrCodeGenerator.generate(helper.itemView.getContext(), key, DensityUtils.dp2px(helper.itemView.getContext(),
            120));

    // Integer division by 1000, so 518400 bytes logs as "518k".
    LogUtils.logInfo("QRCodeSize:"+ bitmap.getByteCount()/1000 + "k");

    ImageView iv = helper.getView(R.id.ticket_code);
    iv.setImageBitmap(bitmap);
    TextView message = helper.getView(R.id.ticket_name);
    message.setText(item.getTicketContent().toString().trim());
  }
}
