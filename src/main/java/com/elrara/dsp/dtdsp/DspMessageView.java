/*
 * Message-style native ad view with a picture, a description and an action button label.
 * initContentView inflates the layout, finds the child views and schedules a height fix for the
 * picture. onRender fills the views from an AbsNativeEntity, reports an exposure at once and sends
 * clicks anywhere on the view to the entity.
 */
package com.elrara.dsp.dtdsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.render.AbsAdView;
import com.elrara.dsp.dtdsp.util.image.AdImageLoader;

public class DspMessageView extends AbsAdView<AbsNativeEntity> {

    private TextView desc;

    private TextView actionButton;

    ImageView picture;

    private View contentView;

    public DspMessageView(Context context) {
        super(context);
    }

    public DspMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DspMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initContentView() {
        contentView = setContentView(R.layout.layout_dt_message_view);
        desc = (TextView) contentView.findViewById(R.id.dt_message_view_desc);
        actionButton = (TextView) contentView.findViewById(R.id.dt_message_view_action_btn);
        picture = (ImageView) contentView.findViewById(R.id.dt_message_view_img_picture);
        initPicture();
    }

    private void initPicture() {
        // post runs the resize later on the UI thread, after layout has had a chance to run,
        // because getWidth returns 0 before the view is laid out.
        picture.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = picture.getLayoutParams();
                int w = picture.getWidth();
                // The height becomes 60% of the width using integer math. For example, a width of
                // 725 gives 725*6 = 4350, and 4350/10 = 435. Multiplying first avoids the larger
                // loss from w/10*6.
                lp.height = w * 6 / 10;
                picture.setLayoutParams(lp);
            }
        });
    }

    @Override
    protected int getAdDataType() {
        return DspAdConfigCenter.AD_DATA_TYPE_MESSAGE;
    }

    @Override
    protected void onRender(final AbsNativeEntity entity) {
        // A null entity leaves the old content and click listener untouched.
        if (entity != null) {
            actionButton.setText(entity.getBtnText());
            desc.setText(entity.getDesc());
            AdImageLoader.getInstance().load(getContext(), entity.getPic(), picture);
            entity.onExposured(this);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.onClick(DspMessageView.this);
                }
            });
        }
    }
}
