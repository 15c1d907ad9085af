/*
 * Shows a centered confirmation dialog for buying (type 1) or selling (type 2) a hot item. The
 * trade figures arrive as fragment arguments, and init reads and normalises them. On each start,
 * setTextContent builds a message from those figures, colours the total and the goods label, and
 * puts a candy icon just before the total. For a sell with a fee above zero it also fills in
 * average cost, current price, profit and fee. Confirm posts HOT_TRADE_CODE with the type. Cancel
 * and the close icon log a buy or sell cancel event to AppLog, and every button then dismisses the
 * dialog.
 */
package com.velverio.main.views.game.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.tracker.Tracker;
import com.velverio.common.utils.BitmapUtil;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.bean.HotInfo;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.ArithUtils;
import com.velverio.main.utils.DimenUtil;
import com.velverio.main.utils.EventBusUtils;
import com.velverio.main.utils.NumberFormatUtils;

import org.json.JSONObject;

public class ConfirmationDialogFragment extends BaseDialogFragment implements View.OnClickListener {


    Button btn_confirm,btn_cancel;

    TextView tv_content,tv_current_price,tv_profit_fee,tv_average_cost,tv_profit;

    String totalAmount;

    //选择个数
    String amount,name,fee,hotNo;

    int type;

    LinearLayout linear_trade_info;
    HotInfo hotInfo;
    ImageView iv_delete;



    /**
     * Each value goes in under its own key, and init reads each one back under that same key. The
     * total is stored under "totalAmunt", so both sides have to keep that spelling. HotInfo
     * travels as a Serializable.
     */
    public static ConfirmationDialogFragment newInstance(String totalAmount, String amount,
                                                         int type, String name, String fee, String hotNo,HotInfo hotInfo) {

        ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("totalAmunt", totalAmount);
        bundle.putString("amount", amount);
        bundle.putString("name", name);
        bundle.putString("fee", fee);
        bundle.putInt("type", type);
        bundle.putString("hotNo",hotNo);
        bundle.putSerializable("hotInfo",hotInfo);

        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    public void init() {
        // The total is formatted once here, so setTextContent and its indexOf searches work on the
        // formatted string.
        totalAmount=getArguments().getString("totalAmunt");
        totalAmount= NumberFormatUtils.formatNumer1(totalAmount);
        amount=getArguments().getString("amount");
        name=getArguments().getString("name");
        fee=getArguments().getString("fee");
        hotInfo= (HotInfo) getArguments().getSerializable("hotInfo");
        // The fee is cut to a whole number by a cast, so "12.7" becomes "12". Every later use of
        // fee, in the text, the subtraction and the fee label, sees the whole-number form.
        fee=(int)Double.parseDouble(fee)+"";

        type=getArguments().getInt("type");
        hotNo=getArguments().getString("hotNo");
    }

    public void initData() {
        tv_current_price=getDialog().findViewById(R.id.tv_current_price);
        tv_average_cost=getDialog().findViewById(R.id.tv_average_cost);
        tv_profit=getDialog().findViewById(R.id.tv_profit);
        tv_profit_fee=getDialog().findViewById(R.id.tv_profit_fee);
        linear_trade_info=getDialog().findViewById(R.id.linear_trade_info);
        tv_content=getDialog().findViewById(R.id.tv_content);
        iv_delete=getDialog().findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(this);
        btn_cancel=getDialog().findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        btn_confirm=getDialog().findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);

        setTextContent();
    }
    /**
     * Type 1 puts the total and the goods label into the buy text. Type 2 first takes the fee off
     * the total, then picks the sell text with or without a fee. For any other type the content
     * stays empty.
     */
    private void setTextContent(){
        // A copy, so that each onStart takes the fee off the total once, not again.
        String totalAmount=this.totalAmount;
        String content="";
        // goodsContent joins the name and the count, for example name "Rose" and amount "3" give
        // "Rose x3". That exact string is later searched for so it can be coloured.
        String goodsContent=name+" x"+amount;
        if (type==1){
            content=String.format(getResources().getString(R.string.game_new_confirm_buy_desc),totalAmount,goodsContent);

        }else if (type==2){

            // The net total is cast to an int, so with a total of "100" and a fee of "12" the
            // local total becomes "88". The spans below search for this net value, not the gross
            // one.
            totalAmount=(int)Double.parseDouble(ArithUtils.sub(totalAmount,fee))+"";
            // The trade-info block is made visible only when a fee is charged. Its four labels are
            // filled only when hotInfo was passed in.
            if (Double.parseDouble(fee)>0){
                content=String.format(getResources().getString(R.string.game_new_confirm_sell_desc),goodsContent,totalAmount,fee);
                linear_trade_info.setVisibility(View.VISIBLE);
                if (hotInfo!=null){
                    tv_average_cost.setText(NumberFormatUtils.formatNumerOne(hotInfo.getCost()));

                    // Profit is (market price − cost) × amount. For example, a market price of 10,
                    // a cost of 7 and an amount of 3 give 9.
                    tv_profit.setText(NumberFormatUtils.formatNumerOne(ArithUtils.mul(ArithUtils.sub(hotInfo.getMarket_price(),hotInfo.getCost()+""),amount)));
                    tv_current_price.setText(NumberFormatUtils.formatNumerOne(hotInfo.getMarket_price()));
                    tv_profit_fee.setText(NumberFormatUtils.formatNumerOne(fee));

                }

            }else {
                content=String.format(getResources().getString(R.string.game_new_confirm_sell_desc1),goodsContent,totalAmount);

            }

        }


        SpannableString pointContent=new SpannableString(content);
        int index=0;
        Bitmap bm = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.candy_icon);
        // The candy bitmap is scaled to 18×18 dp before it is wrapped in the ImageSpan that is
        // placed after the loop.
        ImageSpan span= new  ImageSpan(mContext, BitmapUtil.imageScale(bm, DimenUtil.dip2px(18,mContext), DimenUtil.dip2px(18,mContext)));
        //显示中间部分的样式
        for (int i=0;i<3;i++){
            int endIndex;
            switch (i){
                case 0:
                    index=content.indexOf(totalAmount);
                    endIndex=index+totalAmount.length();
                    break;
                case 1:
                    index=content.indexOf(goodsContent);
                    endIndex=index+goodsContent.length();
                    break;
                default:
                    index=0;
                    endIndex=0;
                    break;
            }
            // The ClickableSpan serves only to colour its range red-orange without an underline;
            // its onClick does nothing. Pass 0 covers the first match of the total, pass 1 covers
            // the first match of goodsContent, and pass 2 adds an empty span at position 0.
            pointContent.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#FFF85746"));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {

                }
            }, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // The icon replaces the single character two places before the first match of the total.
        // For example, if the total starts at index 10, the icon covers index 8. The format
        // strings must therefore leave a placeholder character there, and the total must appear at
        // index 2 or later.
        int index_amount=0;
        if (type==1){
            index_amount=content.indexOf(totalAmount);
        }else if (type==2){
            index_amount=content.indexOf(totalAmount);
        }

        //显示中间图片
        pointContent.setSpan(span, index_amount-2, index_amount-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tv_content.setText(pointContent);


    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_trade_comfirm;
    }

    @Override
    protected void setDialogWidth() {
        super.setDialogWidth();
    }

    /**
     * initData runs on every start, so the listeners are set again and the message is rebuilt from
     * the fields that init prepared.
     */
    @Override
    public void onStart() {
        super.onStart();
        setDialogWidth();
        initData();
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The type is posted so that the subscriber can tell a confirmed buy from a
                // confirmed sell.
                EventBusUtils.post(new EventMessage(EventCode.HOT_TRADE_CODE,type));
                dismiss();
                break;
            case R.id.btn_cancel:
            case R.id.iv_delete:
                //1是买入，2是卖出

                if (type==1){
                    JSONObject eventParam=new JSONObject();
                    // If a put fails, the exception is swallowed and the event is still sent with
                    // whatever keys were already added. Types other than 1 and 2 log nothing
                    // before the dismiss.
                    try {
                        eventParam.put("platform", "android");
                        eventParam.put("hot_id", hotNo);
                        eventParam.put("type", "cancel");
                    }catch (Exception e){

                    }

                    AppLog.onEventV3("buy_hot_confirm", eventParam);
                }else if (type==2){
                    JSONObject eventParam=new JSONObject();
                    try {
                        eventParam.put("platform", "android");
                        eventParam.put("hot_id", hotNo);
                        eventParam.put("type", "cancel");
                    }catch (Exception e){

                    }

                    AppLog.onEventV3("sell_hot_confirm", eventParam);
                }
                dismiss();
                break;
        }


    }



    @Override
    public int getGravityId() {
        return Gravity.CENTER;
    }
}
