package com.velverio.main.views.game.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.bytedance.applog.tracker.Tracker;
import com.velverio.main.R;
import com.velverio.main.bean.EventMessage;
import com.velverio.main.constant.EventCode;
import com.velverio.main.utils.EventBusUtils;

import java.util.Random;

/**
 * Dialog that cannot be closed by the user. It fills a progress bar over a random one to three
 * seconds, then posts event GAME_REAL_TRADE_BACK_CODE with the type and closes itself.
 */
public class MatchingDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    ProgressBar progress;

    PbCountDownTimer pbCountDownTimer = null;
    String type;

    public static MatchingDialogFragment newInstance(String type) {
        MatchingDialogFragment fragment = new MatchingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init() {
        // Needs the arguments set by newInstance; when they are absent getArguments() returns null
        // and this line throws.
        type = getArguments().getString("type");
    }


    public void initData() {
        progress = getDialog().findViewById(R.id.progress);
        // nextInt(3) yields 0 to 2, so the wait is 1, 2 or 3 seconds.
        startTimer(new Random().nextInt(3) + 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dialog_matching;
    }


    @Override
    protected void setDialogWidth() {
        super.setDialogWidth();
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCancelable(false);//false点击不会消失
        getDialog().setCanceledOnTouchOutside(false);

        // swallow the back key so the dialog cannot be closed while matching
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog,
                                 int keyCode, KeyEvent event) {
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    return true;
                } else
                    return false;
            }
        });
        setDialogWidth();
        // This runs on every onStart, so each return to the dialog restarts the timer with a new
        // random length.
        initData();
    }

    private void startTimer(int seconds) {
        // The max is in milliseconds to match millisUntilFinished; 2 seconds give a max of 2000.
        progress.setMax(seconds * 1000);
        // Any previous timer is cancelled before it is replaced, so two timers never drive the bar
        // or post the event twice.
        if (pbCountDownTimer == null) {
            pbCountDownTimer = new PbCountDownTimer(seconds * 1000, 100);
        } else {
            pbCountDownTimer.cancel();
            pbCountDownTimer = null;
            pbCountDownTimer = new PbCountDownTimer(seconds * 1000, 100);
        }
        pbCountDownTimer.start();
    }

    private void stopTimer() {
        if (pbCountDownTimer != null) {
            pbCountDownTimer.cancel();
            pbCountDownTimer = null;
        }
    }

    /**
     * A timer left running in the background would dismiss after the state is saved; onStart
     * starts it again on return.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops onTick and onFinish from touching the bar or dismissing after the
        // view is gone.
        stopTimer();
    }


    public class PbCountDownTimer extends CountDownTimer {
        public PbCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows elapsed time: with max 2000 and 1500 ms left, progress is 500.
            progress.setProgress((int) (progress.getMax() - millisUntilFinished));
        }

        @Override
        public void onFinish() {
            EventBusUtils.post(new EventMessage<String>(EventCode.GAME_REAL_TRADE_BACK_CODE, type));
            dismiss();
        }
    }

    @Override
    public int getGravityId() {
        return Gravity.CENTER;
    }

    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
    }
}
