package com.melvetix.gb.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.melvetix.gb.helper.M;
import com.melvetix.gb.items.ItemInfo;
import com.melvetix.gb.open_target.target_control;
import java.util.List;

public class Adapter_Recycler extends RecyclerView.Adapter<Adapter_Recycler.ViewHolder> {

    private List<ItemInfo> itemInfo;
    private Context mContext;
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            System.out.println(getPosition()); // 클릭한 열 (이때 왼쪽상단이 1)
            // The list index is one less than the clicked position, so position 1 opens
            // itemInfo[0].
            ItemInfo itemInfos = itemInfo.get(getPosition() - 1);
            String wr_id = itemInfos.getID();
            String board = itemInfos.getBoard();
            itemInfos.getSubject();
            String target_skin = itemInfos.getTarget();
            // The target screen reads the extras under these exact key names.
            Intent intent = new Intent(mContext, target_control.class);

            intent.putExtra("bo_name",itemInfos.getBotable_name());
            intent.putExtra("bo_table",board);
            intent.putExtra("wr_id", wr_id);
            intent.putExtra("target_skin", target_skin);
            intent.putExtra("image_array",itemInfos.getImagearray());
            intent.putExtra("string_array",itemInfos.getStringarray());
            intent.putExtra("subject",itemInfos.getSubject());
            intent.putExtra("background",itemInfos.getFile2());
            intent.putExtra("link1",itemInfos.getLink1());


            // Points at the same board and post as the extras above. "bbs/" is appended directly,
            // so the profile app URL must already end with a slash.
            String target_url_web=M.getProfile_app_url(mContext)+"bbs/board.php?bo_table="
                    +board+"&wr_id="+wr_id+"&p=y";
            intent.putExtra("CALLBACK_URL",target_url_web);
            mContext.startActivity(intent);

        }
    }
}
