/*
 * Shows a list of playback speeds in an attached popup and reports the one tapped. The popup only
 * wires its layout to a SpeedAdapter. The adapter holds the list and draws the rows. On a tap it
 * writes the selection into the beans, redraws, passes the bean's title and speed to the
 * OnSpeedClickListener, and then runs the chosen callback, which here dismisses the popup. The
 * setters can be called before the popup is shown, since they go straight to the adapter.
 */
package com.zalrerex.cloudlive.newclassiclive.playback.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.AttachPopupView;
import com.zalrerex.cloudlive.newclassiclive.R;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicItemSpeedBinding;
import com.zalrerex.cloudlive.newclassiclive.databinding.NewClassicLayoutMoreBinding;
import com.zalrerex.cloudlive.newclassiclive.playback.bean.SpeedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The speed list over the portrait speed button. A tap marks that speed as the only chosen one,
 * tells the listener and closes the popup.
 */
public class SpeedAttachPopup extends AttachPopupView {
    /**
     * Created with the popup rather than in onCreate, so list and listener given before the view
     * is built are kept and shown once it binds.
     */
    private final SpeedAdapter speedAdapter = new SpeedAdapter();

    public SpeedAttachPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The speed list is a plain list, the same as the more panel's.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.new_classic_layout_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Reuses the more panel's binding; only its root and recyclerview are touched.
        NewClassicLayoutMoreBinding binding = NewClassicLayoutMoreBinding.bind(getChildAt(0));
        // CC in the alpha place is 204 of 255, so the panel is black at about 80% opacity.
        binding.getRoot().setBackgroundColor(Color.parseColor("#CC000000"));
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerview.setAdapter(speedAdapter);
        // Set as the chosen callback, dismiss runs after the speed listener, so the popup closes
        // only once the new speed has been passed on.
        speedAdapter.setOnChosenListener(this::dismiss);
    }

    /**
     * Keeps the caller's list, which the landscape speed dialog shares.
     */
    public void setSpeedData(List<SpeedBean> speedData) {
        speedAdapter.setSpeedData(speedData);
    }

    public void setOnSpeedClickListener(OnSpeedClickListener listener) {
        speedAdapter.setOnSpeedClickListener(listener);
    }

    /**
     * For redrawing after the shared beans' selection changed outside this popup.
     */
    public void notifyDataSetChanged() {
        speedAdapter.notifyDataSetChanged();
    }

    public interface OnSpeedClickListener {
        /**
         * Gets the tapped bean's title and speed as they are, with no conversion.
         */
        void onSpeedClick(String title, float speed);
    }

    /**
     * The rows of a speed list, shared with SpeedLandDialogFragment: the chosen speed shows in
     * blue.
     */
    public static class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.ViewHolder> {
        /**
         * Starts empty, so getItemCount is 0 until setSpeedData is called.
         */
        private List<SpeedBean> speedData = new ArrayList<>();
        private OnSpeedClickListener onSpeedClickListener;
        private Runnable onChosenListener;

        public void setSpeedData(List<SpeedBean> speedData) {
            this.speedData = speedData;
            notifyDataSetChanged();
        }

        public void setOnSpeedClickListener(OnSpeedClickListener listener) {
            onSpeedClickListener = listener;
        }

        /**
         * Runs after a speed is chosen, once the listener has heard of it.
         */
        public void setOnChosenListener(Runnable listener) {
            onChosenListener = listener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(NewClassicItemSpeedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            SpeedBean bean = speedData.get(position);
            holder.binding.tvSpeed.setText(bean.getTitle());
            // Selection state and colour are set on every bind, so a recycled row never keeps the
            // blue of a speed it showed before.
            holder.binding.tvSpeed.setSelected(bean.isSelected());
            holder.binding.tvSpeed.setTextColor(bean.isSelected() ? Color.parseColor("#4196EB") : Color.WHITE);
            // The click handler captures this bind's bean; when the row is rebound, the handler is
            // replaced along with the bean.
            holder.binding.tvSpeed.setOnClickListener(v -> {
                for (SpeedBean item : speedData) {
                    // Compared by identity, so only the tapped instance stays selected even if
                    // another bean is equal to it; with three rows and the third tapped, the flags
                    // end false, false, true.
                    item.setSelected(item == bean);
                }
                // Redrawn before the callbacks, so every row already shows the new colour when the
                // listener and the chosen callback run.
                notifyDataSetChanged();
                if (onSpeedClickListener != null) {
                    onSpeedClickListener.onSpeedClick(bean.getTitle(), bean.getSpeed());
                }
                if (onChosenListener != null) {
                    onChosenListener.run();
                }
            });
        }

        @Override
        public int getItemCount() {
            return speedData.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Kept so that binding a row reaches tvSpeed without a view lookup.
             */
            final NewClassicItemSpeedBinding binding;

            ViewHolder(NewClassicItemSpeedBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
