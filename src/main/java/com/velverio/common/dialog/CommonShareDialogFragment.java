/*
 * Builds the share dialog's content each time its view is created: one item per share type from
 * MobBean.getLiveShareTypeList, then a last "link" item. Each item shows its icon and name, and a
 * tap dismisses the dialog before it reports the type string. The dialog shares nothing itself;
 * what each type does is left to the listener.
 */
package com.velverio.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velverio.common.R;
import com.velverio.common.mob.MobBean;
import com.velverio.common.mob.MobShareUtil;

import java.util.List;

/**
 * A row of share types and "link"; a tap closes the dialog and hands the type to the listener.
 */
public class CommonShareDialogFragment extends DialogFragment {

    private ActionListener mActionListener;

    public void setActionListener(ActionListener actionListener) {
        mActionListener = actionListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_common_share, container, false);
        LinearLayout row = view.findViewById(R.id.share_row);
        // The link entry is appended to this list, so the returned list has to accept add.
        List<MobBean> list = MobBean.getLiveShareTypeList(MobShareUtil.TYPES);
        // Built here with only a type and a name, after all the share types.
        MobBean link = new MobBean();
        link.setType("link");
        link.setName(R.string.share_link);
        list.add(link);
        for (final MobBean bean : list) {
            // Inflated against row without attaching, then added in the loop, so the items appear
            // in list order.
            View item = inflater.inflate(R.layout.item_share, row, false);
            ((ImageView) item.findViewById(R.id.icon)).setImageResource(bean.getIcon1());
            ((TextView) item.findViewById(R.id.name)).setText(bean.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // With no listener set, a tap only closes the dialog.
                    if (mActionListener != null) {
                        mActionListener.onItemClick(bean.getType());
                    }
                }
            });
            row.addView(item);
        }
        return view;
    }

    public interface ActionListener {
        void onItemClick(String type);
    }
}
