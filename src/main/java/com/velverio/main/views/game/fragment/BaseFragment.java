/*
 * Fragment base: onCreateView inflates getLayoutId() into mRootView and only then calls init, so
 * init can look up views in mRootView. If isRegisteredEventBus returns true, the fragment also
 * registers with the default EventBus there, and it is unregistered again in onDestroyView.
 */
package com.velverio.main.views.game.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velverio.main.bean.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the game fragments: inflates getLayoutId() into mRootView, then runs init() each time
 * the view is created, and registers with EventBus while the view exists when asked to.
 */
public abstract class BaseFragment extends Fragment {
    protected View mRootView;
    protected Context mContext;

    public abstract int getLayoutId();

    public abstract void init();

    protected boolean isRegisteredEventBus() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        init();
        // The isRegistered check skips a second registration, which EventBus would reject for a
        // subscriber that is already registered.
        if (isRegisteredEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event) {
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
