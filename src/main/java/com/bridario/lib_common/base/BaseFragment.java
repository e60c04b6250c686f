package com.bridario.lib_common.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments; they are hosted by a BaseActivity.
 */
public class BaseFragment extends Fragment {

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
}
