package com.lib.base.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that BaseActivity adds and removes.
 */
public class BaseFragment extends Fragment {
}
