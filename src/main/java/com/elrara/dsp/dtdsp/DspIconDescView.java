/*
 * Native ad view that shows an icon, a title and a description from an AbsNativeEntity.
 * initContentView inflates the layout and looks up the three child views, and onRender then fills
 * them, with the icon loaded through AdImageLoader. Rendering reports an exposure right away and
 * registers a click listener on the whole view that reports clicks to the same entity.
 */
package com.elrara.dsp.dtdsp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrara.dsp.dtdsp.baseEntity.AbsNativeEntity;
import com.elrara.dsp.dtdsp.render.AbsAdView;
import com.elrara.dsp.dtdsp.util.image.AdImageLoader;

/**
 * 广告view
 */
public class DspIconDescView extends AbsAdView<AbsNativeEntity> {

    private ImageView icon;

    private TextView title;

    private TextView desc;

    private View contentView;

    public DspIconDescView(Context context) {
        super(context);
    }

    public DspIconDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DspIconDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initContentView() {
        contentView = setContentView(R.layout.layout_dt_icon_desc_ad_view);
        icon = (ImageView) contentView.findViewById(R.id.dt_icon_desc_img_picture);
        title = (TextView) contentView.findViewById(R.id.dt_icon_desc_title_txt);
        desc = (TextView) contentView.findViewById(R.id.dt_icon_desc_txt);

    }

    @Override
    protected int getAdDataType() {
        return DspAdConfigCenter.AD_DATA_TYPE_ICON_DESC;
    }

    @Override
    protected void onRender(final AbsNativeEntity entity) {
        // A null entity leaves the view as it was, so the old text and any earlier click listener
        // stay in place.
        if (entity != null) {
            AdImageLoader.getInstance().load(getContext(), entity.getIcon(), icon);
            title.setText(entity.getTitle());
            desc.setText(entity.getDesc());
            // 绑定曝光
            entity.onExposured(this);
            // Each render replaces the previous listener, so clicks are reported only to the most
            // recently rendered entity.
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 绑定点击
                    entity.onClick(DspIconDescView.this);
                }
            });
        }
    }
}
