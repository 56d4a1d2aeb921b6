/*
 * Lists the replay's promotional images in a borderless dialog, reusing the more panel's layout
 * with an inline adapter. The list is read from the SDK each time the view is created. Each row is
 * a bare image. A tap posts the item to the activity-scoped view model and closes the dialog, so
 * the item reaches the replay screen after this dialog is gone.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicLayoutMoreBinding;
import com.zalrerex.cloudlive.newclassiclive.playback.viewmodel.PlaybackViewModel;
import com.zalrerex.common.utils.DensityUtils;
import com.zalrerex.sdk.HtSdk;
import com.zalrerex.sdk.module.PopupItem;

import java.util.List;

/**
 * 推广列表: the replay's promotional images. A tap shows that one in the screen's popup dialog
 * (through the view model) and closes the list.
 */
public class PlaybackPopupListDialogFragment extends DialogFragment {

    public static PlaybackPopupListDialogFragment newInstance() {
        return new PlaybackPopupListDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the dialog's frame and title; the look comes from the custom theme.
        setStyle(STYLE_NO_FRAME, R.style.CustomDialogFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NewClassicLayoutMoreBinding binding = NewClassicLayoutMoreBinding.inflate(inflater, container, false);
        // Scoped to the activity, so a value posted here reaches the replay screen's observers
        // rather than a model private to this dialog.
        PlaybackViewModel viewModel = ViewModelProviders.of(requireActivity()).get(PlaybackViewModel.class);
        // The adapter indexes this reference directly for both its size and its binding.
        List<PopupItem> popupList = HtSdk.getInstance().getPlayBackPopupList();
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerview.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // No layout file is used for the rows. adjustViewBounds, full width and
                // wrap-content height together let each image set its row height from its aspect
                // ratio.
                ImageView imageView = new ImageView(parent.getContext());
                imageView.setAdjustViewBounds(true);
                int padding = (int) DensityUtils.dip2px(parent.getContext(), 8);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // view.
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                PopupItem popupItem = popupList.get(position);
                // Glide ties the load to the row view, and loading into the same view replaces the
                // earlier request when the row is recycled.
                Glide.with(holder.itemView).load(popupItem.image).into((ImageView) holder.itemView);
                holder.itemView.setOnClickListener(v -> {
                    // setValue must run on the main thread; click callbacks run there.
                    viewModel.popupItemLiveData.setValue(popupItem);
                    // The dialog closes even after state is saved, instead of throwing.
                    dismissAllowingStateLoss();
                });
            }

            @Override
            public int getItemCount() {
                return popupList.size();
            }
        });
        return binding.getRoot();
    }
}
