/*
 * Lists the selectable network lines from the SDK and switches to the one the user taps. On view
 * creation the recycler view and adapter are set up, and then the list is requested
 * asynchronously. A tap switches the network using the chosen CDN's first operator. On success it
 * updates the detection host, refreshes the list and closes the parent dialog. The fragment is
 * meant to live inside a DialogFragment, which both the close icon and a successful switch
 * dismiss.
 */
package com.zalrerex.cloudlive.newclassiclive.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicFragmentNetworkChoiceBinding;
import com.zalrerex.cloudlive.newclassiclive.live.adapter.NetWorkChoiceAdapter;
import com.zalrerex.cloudlive.newclassiclive.utils.NetWorkDetectionManager;
import com.zalrerex.common.utils.ToastUtil;
import com.zalrerex.liblog.ZalreRexLogger;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.event.OnGetNetworkChoicesCallback;
import com.zalrerex.sdk.event.OnSetNetworkCallback;
import com.zalrerex.sdk.module.CDNItem;
import com.zalrerex.sdk.module.NetItem;
import com.zalrerex.sdk.module.NetWorkEntity;
import com.zalrerex.widget.recycleview.SpaceItemDecoration;
import com.zalrerex.widget.util.DensityUtil;

import java.util.ArrayList;

public class NetWorkChoiceFragment extends Fragment {
    private NewClassicFragmentNetworkChoiceBinding mBinding;
    private NetWorkChoiceAdapter adapter;

    public static NetWorkChoiceFragment newInstance() {
        NetWorkChoiceFragment fragment = new NetWorkChoiceFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a container, so the root view is not attached here.
        mBinding = NewClassicFragmentNetworkChoiceBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before getNetWorkList runs, because the list callback fills the
        // adapter.
        init();
        initAdapter();
        getNetWorkList();
    }

    private void init() {
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Closes the host dialog rather than this fragment. A parent that is not a DialogFragment
     * makes the cast throw, and without a parent nothing happens.
     */
    final void dismiss() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            ((DialogFragment) parentFragment).dismiss();
        }
    }

    private void initAdapter() {
        adapter = new NetWorkChoiceAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        mBinding.recyclerView.setAdapter(adapter);
        // Sets item spacing of 22 dp and 16 dp, converted to pixels.
        mBinding.recyclerView.addItemDecoration(new SpaceItemDecoration(
                DensityUtil.dip2px(requireActivity(), 22),
                DensityUtil.dip2px(requireActivity(), 16)
                , true).setEdgeSpace(1));
        adapter.setOnNetworkSelectedListener(new NetWorkChoiceAdapter.OnNetworkSelectedListener() {
            @Override
            public void onNetworkSelected(int position, CDNItem cdnItem) {
                ArrayList<NetItem> operators = cdnItem.getOperators();
                // Only the first operator is used. A null or empty operator list passes null to
                // setNetwork.
                NetItem netItem = operators == null || operators.isEmpty() ? null : operators.get(0);
                HtSdk.getInstance().setNetwork(position, netItem, new OnSetNetworkCallback() {
                    @Override
                    public void onSwitchSuccess() {
                        // getContext() is null once the fragment is detached, so a late callback
                        // then does nothing.
                        if (getContext() != null) {
                            ToastUtil.show(getContext(), "已切换到 线路" + (position + 1));
                            // The detection host follows the new CDN, and the list is refreshed
                            // before the dialog is closed.
                            NetWorkDetectionManager.getInstance().setHost(cdnItem.getHost());
                            getNetWorkList();
                            dismiss();
                        }
                    }

                    @Override
                    public void onSwitchError(String msg) {
                        if (getContext() != null) {
                            ToastUtil.show(getContext(), msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Called on view creation and after every successful switch. A null result is ignored, and
     * errors are only logged, so the list keeps its previous contents.
     */
    final void getNetWorkList() {
        HtSdk.getInstance().getNetworkList(new OnGetNetworkChoicesCallback() {
            @Override
            public void onGetChoicesSuccess(NetWorkEntity networkEntity) {
                if (networkEntity == null) {
                    return;
                }
                if (adapter != null) {
                    adapter.setNetWorkEntity(networkEntity);
                }
            }

            @Override
            public void onGetChoicesError(String msg) {
                ZalreRexLogger.d("onGetChoicesError" + msg);
            }
        });

    }


}
